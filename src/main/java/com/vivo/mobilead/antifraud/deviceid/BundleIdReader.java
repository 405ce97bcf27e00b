/*
 * Fetches an id string by calling a named method on a content provider and reading the returned
 * Bundle. getId returns an empty string when the provider is absent, the status is not 0, or
 * anything throws. Above API 17 it goes through a ContentProviderClient that it closes after the
 * call; at 17 and below it calls the resolver directly.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * Reads an id from a content provider call that returns a bundle.
 */
public final class BundleIdReader extends IdProvider {
    private final Context context;

    public BundleIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        String result = "";
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 81));
        try {
            Bundle bundle = null;
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt  > 17) {
                ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(uri);
                if (client != null) {
                    bundle = client.call(StringDecryptor.decrypt(new byte[]{}, 143), null, null);
                    // close() replaces release() from API 24 on
                    if (sdkInt >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                bundle = this.context.getContentResolver().call(uri, StringDecryptor.decrypt(new byte[]{}, 32), null, null);
            }

            // A missing bundle and a missing status key both give -1, so only an explicit 0 reads
            // the id.
            int code = bundle != null? bundle.getInt(StringDecryptor.decrypt(new byte[]{}, 122), -1):-1;
            if (code == 0) {
                // getString can return null here, so the result is not always the empty default.
                result = bundle.getString(StringDecryptor.decrypt(new byte[]{}, 113));
            }
        } catch (Exception ignored) {
        }

        return result;
    }
}
