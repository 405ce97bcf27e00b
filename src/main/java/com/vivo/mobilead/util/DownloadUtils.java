/*
 * Reads an ad's download type and answers whether a button click or a card click should start the
 * app download at once. A null item or ad info counts as type 0, so both checks then answer false.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;

/**
 * Whether a click on an app ad starts its download at once: download type 1 lets the button do
 * it, type 2 the button and the card.
 */
public class DownloadUtils {

    public static boolean isButtonAutoDownload(AdItem2 adItem) {
        int type = downloadType(adItem);
        return type == 1 || type == 2;
    }

    public static boolean isCardAutoDownload(AdItem2 adItem) {
        return downloadType(adItem) == 2;
    }

    private static int downloadType(AdItem2 adItem) {
        AdInfo info = adItem == null ? null : adItem.getAdInfo();
        return info == null ? 0 : info.getDownloadType();
    }
}
