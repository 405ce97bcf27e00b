/*
 * A single-method listener the SDK calls once an activity it follows has been destroyed.
 */
package com.vivo.mobilead.util;

/**
 * Told when an activity that the SDK follows is destroyed.
 */
public interface DestroyCallback {
    void onDestroy();
}
