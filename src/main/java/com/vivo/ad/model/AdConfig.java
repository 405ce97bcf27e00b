/*
 * Wraps one ad's display settings object. cookieAccess and interactionType are read once in the
 * constructor, cards and hintList are parsed on first request and then cached, and every other
 * getter reads the JSON anew on each call. Because all reads use opt*, a missing or mistyped key
 * gives a default instead of throwing.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * How an ad is shown (settings from the server).
 */
// As the other models here, it reads the keys named after its own fields.
public class AdConfig {
    private final boolean cookieAccess;
    private final int interactionType;
    /**
     * The caller's object is kept as it is, not copied; the lazily read getters all read from it.
     */
    private final JSONObject json;
    /**
     * Null until getCards first runs. After that, the same list is returned on every call, so
     * changes a caller makes to it are seen by later calls.
     */
    private List<CardConfig> cards;
    private List<HintInfo> hintList;

    /**
     * json must not be null; AdItem2 passes an empty object when the key is absent.
     */
    public AdConfig(JSONObject json) {
        this.cookieAccess = json.optBoolean("cookieAccess");
        this.interactionType = json.optInt("interactionType");
        this.json = json;
    }

    /** Whether the ad's web page may keep third-party cookies. */
    public boolean isCookieAccessEnabled() {
        return cookieAccess;
    }

    // The reward video's settings; absent values take the video's defaults.

    /** 1: the skip dialog shows the end-card data of {@link #getEndCardData()}. */
    public int getEndCardType() {
        return json.optInt("endCardType");
    }

    public int getEndCardMode() {
        return json.optInt("endCardMode");
    }

    public String getEndCardData() {
        return json.optString("endCardData");
    }

    public List<CardConfig> getCards() {
        // A missing array gives an empty list, which is cached like a full one. Entries that are
        // not objects are skipped.
        if (cards == null) {
            cards = new ArrayList<>();
            JSONArray array = json.optJSONArray("cards");
            // The null test sits in the loop condition, so a missing array simply runs no
            // iterations.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    cards.add(new CardConfig(o));
                }
            }
        }
        return cards;
    }

    public List<HintInfo> getHintList() {
        // Built once in the same way as cards: non-object entries are skipped, and an empty result
        // is cached too.
        if (hintList == null) {
            hintList = new ArrayList<>();
            JSONArray array = json.optJSONArray("hintList");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    hintList.add(new HintInfo(o));
                }
            }
        }
        return hintList;
    }

    public boolean isMuted() {
        return json.optBoolean("muted");
    }

    /** Bit flags; bit 3 set: skipping plays on to the end. */
    public int getCloseConfig() {
        // Example: a value of 8 or 9 has bit 3 (value 8) set, while 7 does not.
        return json.optInt("closeConfig");
    }

    /** Percent of the video after which it counts as nearly ended. */
    public int getEndPercent() {
        // 80 is also returned when the key holds something that cannot be read as a number.
        return json.optInt("endPercent", 80);
    }

    /** Progress ticks between two checks that the video still advances. */
    public int getProgressInterval() {
        // Defaults to 5 ticks when absent.
        return json.optInt("progressInterval", 5);
    }

    public int getRewardTime() {
        return json.optInt("rewardTime");
    }

    /** Seconds of play that earn the reward. */
    public int getRewardSeconds() {
        // Defaults to 30 seconds when absent.
        return json.optInt("rewardSeconds", 30);
    }

    /** Seconds after which the end card's close button shows; 0 at once. */
    public long getAutoCloseSeconds() {
        return json.optLong("autoCloseSeconds");
    }

    public boolean isProgressVisible() {
        // The progress display stays on unless the key is explicitly false.
        return json.optBoolean("progressVisible", true);
    }

    /** When the show is reported: 0 on first progress, 1 on play, 2 on start, 3 when drawn. */
    public int getShowMode() {
        // An absent key gives 0, so the show is reported on first progress.
        return json.optInt("showMode");
    }

    /** Milliseconds the exposure report waits. */
    public long getShowDelay() {
        return json.optLong("showDelay");
    }

    /** Seconds until the close button shows (ZkView video). */
    public int getCloseTime() {
        return json.optInt("closeTime");
    }

    /** Seconds of play that earn the reward (ZkView video). */
    public int getRewardDuration() {
        // Defaults to 30 seconds, the same as getRewardSeconds, but read from its own key.
        return json.optInt("rewardDuration", 30);
    }

    /** Bit flags; bit 2 set: a tap anywhere on the video clicks the ad. */
    public int getClickStyle() {
        // Example: 4 (value of bit 2) and 5 both set bit 2, while 3 does not.
        return json.optInt("clickStyle");
    }

    public int getRetainStyle() {
        return json.optInt("retainStyle");
    }

    /** Not 0: the exposure report is delayed ({@link #getShowDelay()}). */
    public int getDspType() {
        return json.optInt("dspType");
    }

    /** Extra interaction hint shown on the ad: 0 none, else a "see more" hint that takes clicks. */
    public int getInteractionType() {
        // Fixed at construction, unlike most getters here, which read the JSON on every call.
        return interactionType;
    }
}
