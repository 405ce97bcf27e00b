/*
 * Single-method callback the cookie restore calls once it has finished.
 */
package com.vivo.unionsdk.auth;

/** Called when the saved cookies are back in the web view (or there were none). */
public interface SyncCallback {
    void complete();
}
