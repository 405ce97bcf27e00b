/*
 * Gives ad items a fresh random trace id when their material meets one of three checks. The checks
 * run in order, and each later check applies only while the id is still empty.
 */
package com.vivo.mobilead.util.broadcast;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.MaterialResource;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class TraceIdUtil {
   /**
    * Returns a random UUID string with every occurrence of a StringDecoder-produced substring
    * removed.
    */
   public static String newId() {
      return UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{12}, 33), "");
   }

   public static void fillIds(AdItem2 adItem) {
      if (adItem != null && adItem.getMaterial() != null) {
         AdMaterial material = adItem.getMaterial();
         int type = material.getType();
         int id = material.getId();
         // A nonzero type or id always produces a new id, overwriting any id the item already had.
         // Example: type 0 and id 0 with a first resource value of 11 gives an id; a value of 10
         // gives none unless the flag is 1.
         if (type != 0 || id != 0) {
            adItem.setTraceId(newId());
         }

         if (TextUtils.isEmpty(adItem.getTraceId())) {
            List mlres = adItem.getMaterial().getResources();
            if (mlres != null && mlres.size() > 0) {
               MaterialResource resources = (MaterialResource)mlres.get(0);
               if (resources != null && resources.getValue() > 10) {
                  adItem.setTraceId(newId());
               }
            }
         }

         if (TextUtils.isEmpty(adItem.getTraceId()) && material.getFlag() == 1) {
            adItem.setTraceId(newId());
         }

      }
   }

   /**
    * A null or empty list is a no-op; null items are skipped inside fillIds.
    */
   public static void fillIdsForList(List<AdItem2> adItems) {
      if (adItems != null && !adItems.isEmpty()) {
         Iterator<AdItem2> it = adItems.iterator();

         while(it.hasNext()) {
            AdItem2 item = it.next();
            fillIds(item);
         }

      }
   }
}
