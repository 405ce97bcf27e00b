/*
 * Static helpers for Base64 text without line breaks, a blank-string test, reading a file into a
 * string and turning a ReportData into a JSON object with one key per field.
 */
package com.vivo.mobilead.antifraud.codec;

import android.util.Base64;

import com.vivo.mobilead.antifraud.identity.ReportData;
import com.vivo.mobilead.request.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64, JSON and file helpers of the anti-fraud module.
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static String encode(byte[] data) {
        // NO_WRAP keeps the output on one line, with no newline inserted every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] data) throws IOException {
        if (data == null) {
            // A null array raises a checked IOException instead of a NullPointerException inside
            // encode.
            throw new IOException("no data");
        }
        return encode(data);
    }

    public static String encodeBase64String(String text) {
        if (text == null) {
            return null;
        }
        // Null passes through as null; the bytes use the platform default charset.
        return encode(text.getBytes());
    }

    public static boolean isBlank(String text) {
        // Whitespace-only text counts as blank, because trim removes leading and trailing spaces
        // and control characters.
        return text == null || text.trim().length() == 0;
    }

    public static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The bytes become text in the platform default charset, and the finally block closes
            // the stream even when reading throws.
            return new String(HttpUtils.readAllBytes(in));
        } finally {
            in.close();
        }
    }

    public static JSONObject toJson(ReportData data) throws JSONException {
        JSONObject json = new JSONObject();
        // org.json's put removes a key whose value is null, so null fields are left out of the
        // result.
        json.put("reportId", data.getReportId());
        json.put("reportType", data.getReportType());
        json.put("reportTag", data.getReportTag());
        json.put("reportVersion", data.getReportVersion());
        json.put("osVersion", data.getOsVersion());
        json.put("deviceModel", data.getDeviceModel());
        json.put("appName", data.getAppName());
        json.put("appId", data.getAppId());
        json.put("oaid", data.getOaid());
        json.put("vaid", data.getVaid());
        json.put("aaid", data.getAaid());
        json.put("stackTrace", data.getStackTrace());
        return json;
    }
}
