/*
 * Parses the optional dislikeReasons array into AdItem objects once, at construction, and pairs
 * them with a mutable AdState that starts as not disliked. AdItem2 extends this class, so every ad
 * carries both.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What every ad keeps for the "not interested" dialog: its reasons and whether the user already disliked it.
 */
// As the other models here, it reads the keys named after its own fields.
public class AdData {

    /**
     * Per-ad flag that stays false until setDisliked(true) is called.
     */
    public static class AdState {
        private boolean disliked;

        public boolean isDisliked() {
            return disliked;
        }

        public void setDisliked(boolean disliked) {
            this.disliked = disliked;
        }
    }

    private final ArrayList<AdItem> dislikeReasons = new ArrayList<>();
    private final AdState adState = new AdState();

    public AdData(JSONObject json) {
        // A null json or a missing array leaves the list empty, and non-object entries are
        // skipped.
        JSONArray reasons = json == null ? null : json.optJSONArray("dislikeReasons");
        if (reasons != null) {
            for (int i = 0; i < reasons.length(); i++) {
                JSONObject reason = reasons.optJSONObject(i);
                if (reason != null) {
                    dislikeReasons.add(new AdItem(reason));
                }
            }
        }
    }

    /**
     * The live list is returned, so changes a caller makes alter this ad's reasons.
     */
    public ArrayList<AdItem> getDislikeReasons() {
        return dislikeReasons;
    }

    public AdState getAdState() {
        return adState;
    }
}
