/*
 * Carries a numeric type and a data string; BroadcastDispatcher matches the data against listener
 * keys and uses the type to choose the replay sequence.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.Intent;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class BroadcastMessage {
   public int type;
   public String data;

   public BroadcastMessage(int type, String data) {
      this.type = type;
      this.data = data;
   }

   public int getType() {
      return this.type;
   }

   public String getData() {
      return this.data;
   }

   /**
    * With a null intent the fields stay 0 and null; a missing type extra also gives 0.
    */
   public BroadcastMessage(Intent intent) {
      if (intent != null) {
         this.type = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 53), 0);
         this.data = intent.getStringExtra(StringDecryptor.decryptString(new byte[]{}, 67));
      }

   }
}
