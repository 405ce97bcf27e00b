/*
 * Reads and writes values through content providers whose URIs are chosen by an integer type code.
 * queryByType handles types 0 to 5 and returns one string from the first row; bulkInsertByType
 * handles types 6 and 7 and reports whether any rows went in. Several types build the URI by
 * appending appId to a fixed prefix. Both methods use the Context given at construction and log
 * failures instead of throwing them.
 */
package com.vivo.mobilead.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ContentUriClient {

    private Context context;

    public ContentUriClient(Context context) {
        this.context = context;
    }

    /**
     * Queries the content URI selected by type and returns the value of the first row, or null.
     */
    public String queryByType(int type, String appId) {
        Uri uri = null;
        // Types 1, 2 and 4 append appId; an unknown type leaves uri null, so the method returns
        // null without touching the resolver.
        switch (type) {
            case 0:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[0],184));
                break;
            case 1:
                uri = Uri.parse(StringDecoder.decode(new byte[0],81) + appId);
                break;
            case 2:
                uri = Uri.parse(StringDecoder.decode(new byte[0],19) + appId);
                break;
            case 3:
                uri = Uri.parse(StringDecoder.decode(new byte[0],23));
                break;
            case 4:
                uri = Uri.parse(StringDecoder.decode(new byte[0],234) + appId);
                break;
            case 5:
                uri = Uri.parse(StringDecoder.decode(new byte[0],150));
                break;
            default:
                break;
        }
        if (uri == null) {
            return null;
        }
        String result = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read, from a column looked up by a fixed name; any further
                // rows are ignored, and an empty cursor leaves result null.
                if (cursor.moveToNext()) {
                    result =
                            cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[0],29)));
                }
            } else {
                DebugLog.logInfo(StringDecryptor.decryptString(new byte[0],53),
                        StringDecoder.decode(new byte[0],200));
            }
        } catch (Exception e) {
            // An exception from the query or the read is logged, and result stays null.
            DebugLog.logError(StringDecoder.decode(new byte[0],247),
                    StringDecoder.decode(new byte[0],49));
        } finally {
            // Closing in finally releases the cursor on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public boolean bulkInsertByType(int type, String appId, ContentValues[] values) {
        Uri uri = null;
        // Only types 6 and 7 are writable, and both append appId; any other type returns false.
        switch (type) {
            case 6:
                uri = Uri.parse(StringDecryptor.decryptString(new byte[0],215) + appId);
                break;
            case 7:
                uri = Uri.parse(StringDecoder.decode(new byte[0],110) + appId);
                break;
                default:
                    break;
        }
        if (uri == null) {
            return false;
        }
        try {
            int num = context.getContentResolver().bulkInsert(uri, values);
            DebugLog.logInfo(StringDecoder.decode(new byte[0],53),
                    StringDecryptor.decryptString(new byte[0],203) + num);
            // True when the provider reports a non-zero row count; zero rows, like an exception,
            // yields false.
            return num != 0;
        } catch (Exception e) {
            DebugLog.logError(StringDecryptor.decryptString(new byte[0],226),
                    StringDecoder.decode(new byte[0],4));
        }
        return false;
    }

}
