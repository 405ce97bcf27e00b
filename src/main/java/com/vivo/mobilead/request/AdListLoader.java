/*
 * Builds the parameter map for an ad list request in the constructor and runs that request later,
 * when the loader is submitted as a Callable. The constructor merges the caller's extra
 * parameters, per-type fields, device, screen and network data into one map. It then wraps the map
 * in an EncryptedRequest whose parser turns the response into AdItem2 items. call() sends that
 * request once and reports the result or failure to the ListCallback.
 */
package com.vivo.mobilead.request;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.manager.AdSettingsManager;
import com.vivo.mobilead.manager.AdSizeManager;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.ConfigManager;
import com.vivo.mobilead.util.NetworkInfoHelper;
import com.vivo.mobilead.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.vivo.ad.device.DeviceInfoUtils;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdSize;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdListLoader implements Callable<List<AdItem2>>{
    private EncryptedRequest request;
    private ListCallback listener;

    public AdListLoader(String placementId, String assetsId, int adType, int requestWidth, int style, int materialMode, int pageIndex, String webView,
                        Map<String, String> otherParams, HashMap<String, String> jsonParams, ListCallback listener, int num,
                        int extReqId, String channel, String shakeId, int adReportMode, int splashMaxTime) {
        this.listener = listener;

        // Records the ad type through a static call at construction time, not when call() runs.
        ClickReporter.setAdType(adType);

        HashMap<String, String> mapParams = new HashMap();
        mapParams.put(StringDecryptor.decrypt(new byte[]{}, 233), placementId);
        mapParams.put(StringDecryptor.decrypt(new byte[]{}, 78), channel);
        // otherParams go in early, so any later put with the same key replaces the caller's value.
        if (otherParams != null) {
            mapParams.putAll(otherParams);
        }

        // Optional fields are left out when they hold their "unset" value: -1 for extReqId, null
        // or empty for shakeId, and 0 for adReportMode; splashMaxTime is always sent.
        if (extReqId != -1) {
            String extReqIdStr = String.valueOf(extReqId);
            mapParams.put(StringDecryptor.decrypt(new byte[]{}, 162), extReqIdStr);
        }
        if (!TextUtils.isEmpty(shakeId)) {
            mapParams.put(StringDecoder.decode(new byte[]{}, 44), shakeId);
        }
        if (adReportMode != 0) {
            mapParams.put(StringDecoder.decode(new byte[]{}, 234), String.valueOf(adReportMode));
        }
        mapParams.put(StringDecryptor.decrypt(new byte[]{}, 136), String.valueOf(splashMaxTime));
        // A null assetsId becomes "", so the map gets an empty value at the later put rather than
        // null.
        if (TextUtils.isEmpty(assetsId)) assetsId = "";
        // Adds one type-specific field: type 2 sends a stored preference value, defaulting to 1
        // when unset, plus a fixed value; type 4 sends requestWidth; type 5 sends num; every other
        // type sends the click type.
        switch (adType) {
            case 2:
                String nextAdsNum = String.valueOf(AdSettingsManager.getPreferences().getInt(StringDecryptor.decrypt(new byte[]{}, 140), 1));

                mapParams.put(StringDecryptor.decrypt(new byte[]{}, 183), nextAdsNum);
                mapParams.put(StringDecoder.decode(new byte[]{}, 30), StringDecryptor.decrypt(new byte[]{}, 162));

                break;
            case 4:
                mapParams.put(StringDecryptor.decrypt(new byte[]{}, 210), String.valueOf(requestWidth));
                break;
            case 5:
                mapParams.put(StringDecryptor.decrypt(new byte[]{}, 144), String.valueOf(num));
                break;
            default:
                String xmlRequestNum = String.valueOf(ClickReporter.getClickType());
                mapParams.put(StringDecoder.decode(new byte[]{}, 179), xmlRequestNum);

        }

        String clickTypeStr = String.valueOf(ClickReporter.getClickType());
        mapParams.put(StringDecryptor.decrypt(new byte[]{}, 165), clickTypeStr);

        String styleTypeStr = String.valueOf(style);
        mapParams.put(StringDecoder.decode(new byte[]{}, 161), styleTypeStr);
        mapParams.put(StringDecryptor.decrypt(new byte[]{}, 53), assetsId);

        // The JSON parameters are Base64-encoded and added only when their serialized form is
        // non-empty.
        String jsonStr = HttpUtils.toJsonString(jsonParams);
        if (!TextUtils.isEmpty(jsonStr)) {
            String jsonStrBase64 = HttpUtils.base64Encode(jsonStr);
            mapParams.put(StringDecoder.decode(new byte[]{}, 212), jsonStrBase64);
        }
        String userAgent = ConfigManager.getInstance().getUserAgent();
        mapParams.put(StringDecoder.decode(new byte[]{}, 169), userAgent);
        // Network info is added only on vivo phones and only when the config enables it.
        if (SystemUtils.isVivoPhone()) {
            if (ConfigManager.getInstance().isNetworkInfoEnabled()) {
                String networkInfo = NetworkInfoHelper.getInstance().getNetworkInfo(adType);
                mapParams.put(StringDecoder.decode(new byte[]{}, 116), networkInfo);
            }
        }

        // With no context, neither the ad size nor the device info is added, and the request is
        // still built.
        Context context = AdManager2.getInstance().getContext();
        if (context != null) {
            AdSize adSize = AdSizeManager.getInstance().getAdSize(context);
            if (adSize != null) {
                int adW = adSize.getWidth();
                int adH = adSize.getHeight();
                String adWStr = String.valueOf(adW);
                mapParams.put(StringDecryptor.decrypt(new byte[]{}, 214), adWStr);
                String adhStr = String.valueOf(adH);
                mapParams.put(StringDecoder.decode(new byte[]{}, 209), adhStr);
            }

            if(SystemUtils.isVivoPhone()){

                String deviceInfo = DeviceInfoUtils.getDeviceInfo(context);
                mapParams.put(StringDecryptor.decrypt(new byte[]{}, 37), deviceInfo);
            }
        }

        // Material mode is sent only for the combination style 2 with ad type 5; for example,
        // style 2 with type 4 omits it.
        if (2 == style && 5 == adType) {
            String materialModeStr = String.valueOf(materialMode);
            mapParams.put(StringDecryptor.decrypt(new byte[]{}, 111), materialModeStr);
        }
        String appId = AdManager2.getInstance().getAppId();
        mapParams.put(StringDecoder.decode(new byte[]{}, 199), appId);

        String pageIndexStr = String.valueOf(pageIndex);
        mapParams.put(StringDecryptor.decrypt(new byte[]{}, 55),pageIndexStr);

        String resWidthHeight = ScreenUtils.getScreenSize();
        mapParams.put(StringDecoder.decode(new byte[]{}, 206), resWidthHeight);
        // The parser gets adType and num, so it can shape the list to the requested type and
        // count; the request itself carries no callback, because results flow back through call().
        request = new EncryptedRequest(2, Constants.AD_REQUEST_URL, mapParams, null, new AdListParser(adType, num));
    }

    @Override
    public List<AdItem2> call() throws Exception {
        RetryingHttpRequest retryingHttpRequest = new RetryingHttpRequest(request);
        List<AdItem2> result = null;
        try {
            result = (List<AdItem2>) retryingHttpRequest.execute();
            if(listener != null) listener.onSuccess(result);
        } catch (RequestException e) {
            if(listener !=null) listener.onFailure(e.getErrorCode(),e.getErrorMessage());
        }
        return result;
    }
}
