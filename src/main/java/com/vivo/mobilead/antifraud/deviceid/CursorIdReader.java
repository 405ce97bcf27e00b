/*
 * Queries a content provider and returns the first row's value from one named column. It returns
 * an empty string when the cursor is null, the column is absent, or anything throws.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * Reads an id from a content provider query.
 */
public final class CursorIdReader extends IdProvider {
    private Context context;

    public CursorIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        String result = "";
        try {
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 82));
            Cursor cursor = this.context.getContentResolver().query(uri, null, null, new String[]{},null);
            if (cursor != null) {
                // The return value is ignored; on an empty cursor getString throws, and the catch
                // returns an empty string.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 27));
                result = columnIndex >= 0?cursor.getString(columnIndex):"";

                cursor.close();
            }
            return result;
        } catch (Throwable ignored) {
            return "";
        }
    }
}
