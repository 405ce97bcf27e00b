/*
 * Reads and writes through the ContentResolver, picking a content URI by an integer method code
 * and, for some codes, appending the caller's param. Unknown codes, failures and empty results end
 * as false or null rather than exceptions.
 */
package app.sdk.provider;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * 通过ContentProvider读写数据;
 */
public class ProviderAccess {

    public Context context;

    public ProviderAccess(Context context){
        this.context = context;
    }

    /**
     * Codes 6 and 7 pick a URI prefix and append param; any other code returns false without
     * calling the resolver. The result is true only when the provider reports a nonzero
     * inserted-row count.
     */
    public boolean bulkInsert(int method, String param,ContentValues[] infos){
         Uri uri = null;
         switch (method){
              case  6:
                        uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 90) + param);
                        break;
             case  7:
                        uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 166) + param);
                        break;
         }
        if(uri == null ){
            return  false;
        }
        try {
             int result = context.getContentResolver().bulkInsert(uri, infos);
            Log.d(StringDecryptor.decryptString(new byte[]{}, 32), StringDecryptor.decryptString(new byte[]{}, 237) + result);
            if(result!=0){
                 return  true;
            }
         }catch(Exception e) {
             // Resolver errors, such as a missing provider, are logged here and fall through to
             // false.
             Log.e(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 182));
         }
        return  false;
    }

    /**
     * Codes 0, 3 and 5 use a fixed URI and ignore param, codes 1, 2 and 4 append param, and other
     * codes return null. The value comes from one named column of the first row only.
     */
    public String queryString(int method, String param) {
          Uri uri = null;
          switch (method){
            case 0:
                  uri = Uri.parse(StringDecoder.decode(new byte[]{}, 23));
                    break;
              case 5:
                  uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 60));
                    break;
              case 4:
                  uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 34) + param);
                  break;
              case 3:
                  uri = Uri.parse(StringDecoder.decode(new byte[]{}, 206));
                  break;
              case  2:
                  uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 131) + param);
                  break;
              case 1:
                  uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 239) + param);
                  break;
          }
        if(uri == null){
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            String result = null;
            if (cursor != null) {
                // 只读取第一行
                if (cursor.moveToNext()) {
                    // If the column is absent, getColumnIndex gives -1 and getString then throws,
                    // which the catch turns into null.
                    String id = cursor.getString(cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 27)));
                    result = id;
                }
            } else {
                Log.d(StringDecryptor.decryptString(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 37));
            }
            return result;
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 57));
            return null;
        } finally {
            // Runs on every path, including the return inside try, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
