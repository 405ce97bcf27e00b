/*
 * Content observer that forwards its stored type and key to a StatsManager on each change
 * notification, and logs an error when no reporter was given.
 */
package app.sdk.provider;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import android.database.ContentObserver;

import com.vivo.mobilead.provider.StatsManager;
import android.util.Log;

public class ChangeObserver extends ContentObserver {

     public StatsManager reporter;
     public  int type;
     public String key;

    public ChangeObserver(   StatsManager reporter,int type,String key){
        // With a null handler, onChange runs on the thread that delivers the notification instead
        // of being posted to a Looper.
        super(null);
        this.reporter = reporter;
        this.type =type;
        this.key  = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Reading the field once means the null check and the call use the same reference.
        StatsManager reporter = this.reporter;
        if(reporter!=null){
            reporter.sendMessage(type,key);
        }
        else{
            Log.e(StringDecoder.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 225));
        }
    }

}
