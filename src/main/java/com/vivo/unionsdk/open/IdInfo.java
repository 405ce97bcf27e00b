/*
 * Gives access to the device's VAID.
 */
package com.vivo.unionsdk.open;

/** Device ids of the MIIT id service. */
public interface IdInfo {
    String getVaid();
}
