/*
 * Report record with an id, an event type, data and extra text, filled through setters and turned
 * into a JSONObject by toJson.
 */
package com.vivo.mobilead.cache;

import com.vivo.mobilead.util.LogUtil;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONObject;

public class ReportPayload {

    private String reportId;

    private String eventType;

    private String reportData;

    private String reportExtra;

    /**
     * Data and extra start as empty strings, while id and event type stay null until set.
     */
    public ReportPayload() {
        reportData = "";
        reportExtra = "";
    }

    public void setReportData(String reportData) {
        this.reportData = reportData;
    }

    public void setReportExtra(String reportExtra) {
        this.reportExtra = reportExtra;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * 转化为Json包含的参数
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json removes a key whose value is null, so an unset id or event type is left out
            // of the object.
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 163), reportId);
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 176), eventType);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 6), reportData);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 75), reportExtra);
            return jsonObject;
        } catch (Exception e) {
            // On failure the error is logged and null is returned, so callers must check the
            // result.
            LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 233), StringDecoder.decodeString(new byte[]{}, 197) + e);
            return null;
        }
    }

}
