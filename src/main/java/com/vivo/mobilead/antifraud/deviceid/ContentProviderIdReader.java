/*
 * Reads a device identifier from a content provider by querying a fixed URI and taking one named
 * column from the first row, and returns an empty string when no resolver or cursor is available.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public final class ContentProviderIdReader extends IdProvider {
    private Context context;

    public ContentProviderIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        Uri uri = Uri.parse(StringDecoder.decodeString(new byte[]{}, 18));
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return "";
        }
        // With a null projection and selection the query asks for every column and row, and the
        // wanted column is then found by its name.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        String result = "";
        if (cursor != null) {
            cursor.moveToNext();
            result = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 12)));
            cursor.close();
        }
        return result;
    }
}
