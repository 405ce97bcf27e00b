/*
 * Holds one tracking record: a content string with a tag, a timestamp, a status, a priority and a
 * storage row id. Ad details such as the model, title, app name, DSP id, retry count and play URL
 * are added through setters. The two-argument constructor starts a new record stamped with the
 * current time, while the six-argument constructor rebuilds a record from values already stored.
 * parseAdCode pulls a short code out of content and keeps it in adCode. The static buildUrl passes
 * each non-empty parameter to AdTaskManager.replaceParam and logs the result.
 */
package com.vivo.mobilead.cache;

import android.text.TextUtils;

import com.vivo.mobilead.manager.AdTaskManager;
import com.vivo.mobilead.model.ad.AdInfoModel;
import com.vivo.mobilead.util.LogUtil;

import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import app.core.Logger;

import org.json.JSONObject;

public class AdTrackInfo {

    private AdInfoModel model;

    private String code;

    private String dspId;

    private long timestamp;

    /**
     * Starts at 0; only setPendingState changes it.
     */
    private int pendingState = 0;

    private int status;

    private String content;

    private String tag;

    private int priority;

    /**
     * The short constructor sets this to -1; the long constructor or setRowId supplies any other
     * value.
     */
    private long rowId;

    private String title;

    private String appName;

    private String adCode;

    private int retryTimes;

    private String extra;

    /**
     * No member of this class changes this field, so isEnabled returns true for every instance.
     */
    private boolean enabled = true;

    private String playUrl;

    private int position;


    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Starts a new record with the current time, status 1, priority 0 and row id -1; the remaining
     * fields keep their defaults until set.
     */
    public AdTrackInfo(String content, String tag) {
        this.content = content;
        this.tag = tag;
        timestamp = System.currentTimeMillis();
        status = 1;
        priority = 0;
        rowId = -1;
    }

    /**
     * Takes every stored value as given, without the defaults of the short constructor.
     */
    public AdTrackInfo(String content, String tag, long timestamp, int status, int priority, long rowId) {
        this.content = content;
        this.tag = tag;
        this.timestamp = timestamp;
        this.status = status;
        this.priority = priority;
        this.rowId = rowId;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setModel(AdInfoModel model) {
        this.model = model;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getPendingState() {
        return pendingState;
    }

    public String getTag() {
        return tag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String parseAdCode() {
        String matchStr = StringDecryptor.decryptString(new byte[]{}, 109);
        // Null or empty content returns whatever adCode already holds, which is null if nothing
        // was parsed before.
        if (TextUtils.isEmpty(content)) {
            return adCode;
        }

        // The first decrypted marker only decides whether to parse; the position comes from a
        // second decrypted marker.
        if (content.contains(matchStr)) {
            int index = content.indexOf(StringDecryptor.decryptString(new byte[]{}, 234));
            // The code starts six characters after the marker and spans up to three characters:
            // index 10 gives substring(16, 19).
            int indexAdCode = index + 6;
            int indexEnd = index + 9;
            // Clamps the end to the content length: with index 10 and a length of 18, the end
            // becomes 18 and two characters are taken.
            if (indexEnd > content.length() - 1) {
                indexEnd = content.length();
            }
            adCode = content.substring(indexAdCode, indexEnd);
            LogUtil.d(StringDecryptor.decryptString(new byte[]{}, 176), StringDecryptor.decryptString(new byte[]{}, 71) + adCode);

        }
        // Content without the marker leaves adCode from any earlier call unchanged.
        return adCode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getRowId() {
        return rowId;
    }

    public String getAppName() {
        return appName;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public AdInfoModel getModel() {
        return model;
    }

    public void setPendingState(int pendingState) {
        this.pendingState = pendingState;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getContent() {
        return content;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    public String getDspId() {
        return dspId;
    }

    public String getCode() {
        return code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        // Never returns null: a null or empty extra gives an empty string.
        return TextUtils.isEmpty(extra) ? "" : extra;
    }

    @Override
    public String toString() {
        // Labels come from decrypted strings; model, playUrl, appName, position and enabled are
        // left out.
        return StringDecryptor.decryptString(new byte[]{}, 49) +
                rowId +
                StringDecryptor.decryptString(new byte[]{}, 244) +
                content +
                StringDecryptor.decryptString(new byte[]{}, 124) +
                timestamp +
                StringDecryptor.decryptString(new byte[]{}, 172) +
                status +
                StringDecryptor.decryptString(new byte[]{}, 221) +
                priority +
                StringDecryptor.decryptString(new byte[]{}, 191) +
                tag +
                StringDecryptor.decryptString(new byte[]{}, 109) +
                code +
                StringDecoder.decodeString(new byte[]{}, 239) +
                dspId +
                StringDecoder.decodeString(new byte[]{}, 153) +
                title +
                StringDecoder.decodeString(new byte[]{}, 201) +
                retryTimes +
                StringDecryptor.decryptString(new byte[]{}, 177) +
                pendingState +
                StringDecryptor.decryptString(new byte[]{}, 205) +
                adCode +
                StringDecryptor.decryptString(new byte[]{}, 209) +
                extra +
                StringDecryptor.decryptString(new byte[]{}, 60);
    }

    public static String buildUrl(String url, Map<String, String> params) {
        // Null params returns url unchanged and logs nothing.
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Null or empty values are skipped, so replaceParam is never called for their
                // keys.
                if (!TextUtils.isEmpty(value)) {
                    // Each call receives the url produced by the previous one, so the replacements
                    // build on each other in map iteration order.
                    url = AdTaskManager.replaceParam(url, key, value);
                }
            }
            // Logs the whole parameter map, empty values included, followed by the final url.
            JSONObject jsonObject = new JSONObject(params);
            Logger.log(StringDecoder.decodeString(new byte[]{}, 198), jsonObject.toString());
            Logger.log(StringDecoder.decodeString(new byte[]{}, 41), url);
        }
        return url;
    }
}
