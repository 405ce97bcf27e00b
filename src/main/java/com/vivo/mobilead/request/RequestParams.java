/*
 * Builds request query strings and fills a caller's map with device, app and session values for a
 * request. replaceParams walks a map and passes each non-null key to appendParam. appendParam
 * either adds one encoded pair through buildParam, or adds a first part and sends the remainder
 * back through parseParams and replaceParams, so those methods can recurse into each other.
 * fillDeviceInfo reads the device and several singleton managers, and most device entries depend
 * on AdManager having a context. checkAdStatus supplies one code for that map and may clear a
 * shared pending-report flag in AdStatus. filterParams copies a chosen subset of keys.
 */
package com.vivo.mobilead.request;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.AdSettingsManager;
import com.vivo.mobilead.util.AdStatus;
import com.vivo.mobilead.util.ConfigManager;
import com.vivo.mobilead.util.DeviceInfoProvider;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.ScreenUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import obfuscation.strings.runtime.codec.decoder.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class RequestParams {

    /**
     * A zero-length array that getKeys returns; the same instance is handed out on every call.
     */
    private static String[] EMPTY = {};

    /**
     * Returns baseUrl unchanged when either argument is null. Entries are applied in the map's
     * iteration order, which for a HashMap is not insertion order, so parameter order in the
     * result can differ between maps with equal contents. Entries with a null key are skipped, and
     * a null value is passed on to appendParam.
     */
    public static String replaceParams(String baseUrl, Map<String, String> params) {
        String url = baseUrl;
        if (url != null && params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null) {
                    url = appendParam(url, key, value);
                }
            }

            // Once every entry is appended, a url containing this marker is returned as is;
            // otherwise the single rewrite below runs.
            if (url.contains(StringDecoder.decode(new byte[]{}, 235))) {
                return url;
            }

            // replaceFirst treats its first argument as a regular expression and rewrites only the
            // first match.
            url = url.replaceFirst(ResourceStringDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 15));
        }

        return url;
    }

    /**
     * A null key leaves url untouched. If encoding the key or value throws, the stack trace is
     * printed and the raw text is used instead.
     */
    private static String buildParam(String url, String key, String value) {
        if (key == null) {
            return url;
        } else {
            try {
                key = URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, 12));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null value is not encoded, and the concatenation below writes it as the text
            // "null".
            if (value != null) {
                try {
                    value = URLEncoder.encode(value, ResourceStringDecoder.decode(new byte[]{}, 21));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The same leading separator is added on every call, whatever url already contains.
            return url + StringDecoder.decode(new byte[]{}, 225) + key + StringDecoder.decode(new byte[]{}, 238) + value;
        }
    }

    /**
     * Never returns null: null or blank input gives an empty map. Each regex match supplies group
     * 1 as key and group 2 as value, so the pattern needs at least two groups or m.group(2)
     * throws. A key matched twice keeps its last value, because put overwrites.
     */
    private static Map<String, String> parseParams(String param) {
        Map<String, String> paramMap = new HashMap();
        if (param != null && param.trim().length() > 0) {
            Pattern p = Pattern.compile(ResourceStringDecoder.decode(new byte[]{}, 238));
            Matcher m = p.matcher(param);

            while (m.find()) {
                paramMap.put(m.group(1), m.group(2));
            }
        }

        return paramMap;
    }

    // A value that splits into several parts keeps its first part; the remainder is parsed as further parameters.
    public static String appendParam(String url, String key, String value) {
        // TextUtils.isEmpty covers both null and "", so either kind of key leaves url unchanged.
        if (TextUtils.isEmpty(key)) {
            return url;
        } else {
            String[] vPart = null;
            // A null or blank value leaves vPart null, which sends it down the single-pair path.
            if (value != null && value.trim().length() > 0) {
                // split takes a regular expression and drops trailing empty strings. A value made
                // of text followed only by the separator therefore splits into one part, and the
                // whole value, separator included, is encoded as one pair.
                vPart = value.split(ResourceStringDecoder.decode(new byte[]{}, 130));
            }

            // With parts p0 and more, key=p0 is appended first. The text after p0 plus exactly one
            // character is then parsed into a map and appended through replaceParams, which can
            // recurse again. If the value starts with the separator, p0 is empty and parsing
            // starts at index 1.
            return vPart != null && vPart.length > 1 ? replaceParams(buildParam(url, key, vPart[0]), parseParams(value.substring(vPart[0].length() + 1))) : buildParam(url, key, value);
        }
    }

    /**
     * Does nothing for a null map and overwrites any existing entries with the same keys. The
     * whole body is one try block, so an exception from any call stops filling at that point,
     * keeps the entries already put, and is only printed.
     */
    public static void fillDeviceInfo(Map<String, String> params) {
        if (params != null) {
            try {
                String osKey = StringDecoder.decode(new byte[]{}, 35);
                params.put(osKey, urlEncode(Build.VERSION.RELEASE));
                String osSdkKey = ResourceStringDecoder.decode(new byte[]{}, 180);
                params.put(osSdkKey, urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
                String brandKey = ResourceStringDecoder.decode(new byte[]{}, 100);
                params.put(brandKey, urlEncode(String.valueOf(Build.MANUFACTURER)));
                String timestampKey = ResourceStringDecoder.decode(new byte[]{}, 253);
                params.put(timestampKey, urlEncode(String.valueOf(System.currentTimeMillis())));
                String modelKey = StringDecoder.decode(new byte[]{}, 225);
                // Unlike most neighbouring entries, this value is stored as returned rather than
                // URL-encoded, as are the density, orientation, channel, network name and carrier
                // name values.
                params.put(modelKey, SystemUtils.getProductName());
                Context context = AdManager.getInstance().getContext();
                // Without a context, every entry in this block is skipped, including the ad status
                // code.
                if (context != null) {
                    String screenWidthKey = StringDecoder.decode(new byte[]{}, 147);
                    params.put(screenWidthKey, urlEncode(String.valueOf(DeviceInfoProvider.getInstance(context).getScreenWidth())));
                    String screenHeightKey = ResourceStringDecoder.decode(new byte[]{}, 67);
                    params.put(screenHeightKey, urlEncode(String.valueOf(DeviceInfoProvider.getInstance(context).getScreenHeight())));
                    String screenSizeKey = ResourceStringDecoder.decode(new byte[]{}, 164);
                    params.put(screenSizeKey, urlEncode(DeviceInfoProvider.getInstance(context).getScreenSize()));
                    String densityKey = ResourceStringDecoder.decode(new byte[]{}, 192);
                    params.put(densityKey, String.valueOf(DeviceInfoProvider.getInstance(context).getScreenDensity()));
                    String orientationKey = ResourceStringDecoder.decode(new byte[]{}, 249);
                    params.put(orientationKey, String.valueOf(DeviceInfoProvider.getInstance(context).getScreenOrientation()));
                    String connectionTypeKey = ResourceStringDecoder.decode(new byte[]{}, 122);
                    // The context is fetched again from AdManager here instead of reusing the
                    // local variable.
                    String connectionType = urlEncode(String.valueOf(NetworkUtils.getConnectionType(AdManager.getInstance().getContext())));
                    params.put(connectionTypeKey, connectionType);
                    String hardwareNameKey = ResourceStringDecoder.decode(new byte[]{}, 188);
                    params.put(hardwareNameKey, urlEncode(DeviceInfoProvider.getInstance(context).getHardwareName()));
                    String channelKey = ResourceStringDecoder.decode(new byte[]{}, 116);
                    params.put(channelKey, ConfigManager.getInstance().getChannel());
                    // The device id and advertising id are added only when non-empty, so the key
                    // is absent rather than present with an empty value.
                    String deviceId = DeviceInfoProvider.getInstance(context).getDeviceId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        String deviceIdKey = StringDecoder.decode(new byte[]{}, 158);
                        params.put(deviceIdKey, urlEncode(deviceId));
                    }

                    String advertisingId = ConfigManager.getInstance().getAdvertisingId();
                    if (!TextUtils.isEmpty(advertisingId)) {
                        String advertisingIdKey = ResourceStringDecoder.decode(new byte[]{}, 7);
                        params.put(advertisingIdKey, urlEncode(advertisingId));
                    }

                    String networkNameKey = StringDecoder.decode(new byte[]{}, 141);
                    params.put(networkNameKey, DeviceInfoProvider.getInstance(context).getNetworkName());
                    String networkTypeKey = StringDecoder.decode(new byte[]{}, 240);
                    params.put(networkTypeKey, String.valueOf(DeviceInfoProvider.getInstance(context).getNetworkType()));
                    String rootStateKey = ResourceStringDecoder.decode(new byte[]{}, 39);
                    params.put(rootStateKey, String.valueOf(DeviceInfoProvider.getInstance(context).getRootState()));
                    String carrierNameKey = StringDecoder.decode(new byte[]{}, 168);
                    params.put(carrierNameKey, DeviceInfoProvider.getInstance(context).getCarrierName());
                    String adStatusKey = ResourceStringDecoder.decode(new byte[]{}, 224);
                    params.put(adStatusKey, String.valueOf(checkAdStatus(context)));
                }

                String versionCodeKey = StringDecoder.decode(new byte[]{}, 101);
                // These values are fixed literals, written the same way on every call regardless
                // of the device.
                params.put(versionCodeKey, String.valueOf(6244));
                String sourceKey = StringDecoder.decode(new byte[]{}, 13);
                params.put(sourceKey, StringDecoder.decode(new byte[]{}, 32));
                String levelKey = ResourceStringDecoder.decode(new byte[]{}, 95);
                params.put(levelKey, String.valueOf(3));
                String vendorKey = StringDecoder.decode(new byte[]{}, 92);
                params.put(vendorKey, StringDecoder.decode(new byte[]{}, 17));
                String mediaTypeKey = ResourceStringDecoder.decode(new byte[]{}, 135);
                params.put(mediaTypeKey, urlEncode(String.valueOf(AdManager.getInstance().getMediaType())));
                // Starts empty and stays empty without a context, which forces the fallback below.
                String userId = "";
                if (context != null) {
                    userId = ConfigManager.getInstance().getUserId();
                }

                // Falls back to the stored user id; the permission flag is only reported in this case.
                if (TextUtils.isEmpty(userId) || StringDecoder.decode(new byte[]{}, 79).equals(userId)) {
                    // The stored id is used even if it is itself empty. A null id makes urlEncode
                    // catch the resulting exception and return null, which is then stored.
                    userId = AdSettingsManager.getInstance().getUserId();
                    if (context != null) {
                        int result;
                        // API 23 and later use checkSelfPermission; older releases check the
                        // permission against this process's pid and uid.
                        if (Build.VERSION.SDK_INT >= 23) {
                            result = context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 217));
                        } else {
                            result = context.checkPermission(StringDecoder.decode(new byte[]{}, 193), Process.myPid(), Process.myUid());
                        }

                        // Zero is PackageManager.PERMISSION_GRANTED, so 1 means granted and 0
                        // means any other result.
                        int permissionGranted = result == 0 ? 1 : 0;
                        String permissionKey = ResourceStringDecoder.decode(new byte[]{}, 101);
                        params.put(permissionKey, String.valueOf(permissionGranted));
                    }
                }

                String userIdKey = ResourceStringDecoder.decode(new byte[]{}, 74);
                params.put(userIdKey, urlEncode(userId));
                String appPackageKey = ResourceStringDecoder.decode(new byte[]{}, 226);
                params.put(appPackageKey, urlEncode(ConfigManager.getInstance().getAppPackage()));
                // getScreenOnTime is called twice, and the entry is left out when it returns zero.
                if (ScreenUtils.getScreenOnTime() != 0L) {
                    String screenOnTimeKey = ResourceStringDecoder.decode(new byte[]{}, 2);
                    params.put(screenOnTimeKey, String.valueOf(ScreenUtils.getScreenOnTime()));
                }

                String mediaName = ConfigManager.getInstance().getMediaName();
                if (!TextUtils.isEmpty(mediaName)) {
                    String mediaNameKey = ResourceStringDecoder.decode(new byte[]{}, 105);
                    params.put(mediaNameKey, mediaName);
                }

                String mediaId = ConfigManager.getInstance().getMediaId();
                // The sim state is added only when the media id is non-empty and a context exists.
                if (!TextUtils.isEmpty(mediaId)) {
                    String mediaIdKey = StringDecoder.decode(new byte[]{}, 215);
                    params.put(mediaIdKey, urlEncode(mediaId));
                    if (context != null) {
                        String simStateKey = StringDecoder.decode(new byte[]{}, 109);
                        params.put(simStateKey, String.valueOf(DeviceInfoProvider.getInstance(context).getSimState()));
                    }
                }

                String sdkVersionNameKey = StringDecoder.decode(new byte[]{}, 1);
                params.put(sdkVersionNameKey, ConfigManager.getInstance().getSdkVersionName());
                String sessionIdKey = StringDecoder.decode(new byte[]{}, 60);
                params.put(sessionIdKey, ConfigManager.getInstance().getSessionId());
                String installIdKey = ResourceStringDecoder.decode(new byte[]{}, 90);
                params.put(installIdKey, ConfigManager.getInstance().getInstallId());
                String requestCountKey = StringDecoder.decode(new byte[]{}, 179);
                params.put(requestCountKey, String.valueOf(ConfigManager.getInstance().getRequestCount()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Any exception is swallowed and the input is returned unchanged. This includes the
     * NullPointerException URLEncoder throws for a null input, so null comes back as null.
     */
    private static String urlEncode(String param) {
        try {
            param = URLEncoder.encode(param, StringDecoder.decode(new byte[]{}, 57));
        } catch (Exception e) {
        }

        return param;
    }

    /**
     * Returns a new map holding only the requested names found in setParams; a null or empty input
     * yields an empty map. A key present with a null value is still copied, because containsKey is
     * true for it. For example, setParams {a=1, b=2} with names [b, c] gives {b=2}, and a repeated
     * name just writes the same entry again.
     */
    public static Map<String, String> filterParams(Map<String, String> setParams, String[] parmNames) {
        Map<String, String> paramsMap = new HashMap();
        if (setParams != null && !setParams.isEmpty() && parmNames != null && parmNames.length > 0) {
            String[] names = parmNames;
            int count = parmNames.length;

            for (int index = 0; index < count; ++index) {
                String parmName = names[index];
                if (setParams.containsKey(parmName)) {
                    paramsMap.put(parmName, setParams.get(parmName));
                }
            }
        }

        return paramsMap;
    }

    public static String[] getKeys() {
        return EMPTY;
    }

    // Returns the status code sent with the device info.
    private static int checkAdStatus(Context context) {
        // Checks run in a fixed order and the first match decides the code, from 0 to 7. Code 0 is
        // returned when a remote config exists and ads are disabled in it.
        if (ConfigManager.getInstance().hasRemoteConfig() && !ConfigManager.getInstance().isAdEnabled()) {
            LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 13), ResourceStringDecoder.decode(new byte[]{}, 20));
            return 0;
        } else if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(ResourceStringDecoder.decode(new byte[]{}, 50)) != 0 && context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 157)) != 0) {
            LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 25), ResourceStringDecoder.decode(new byte[]{}, 251));
            return 1;
        } else if (AdStatus.isBlocked(context)) {
            LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 84), ResourceStringDecoder.decode(new byte[]{}, 181));
            return 2;
        } else if (AdStatus.getAppId(context).isEmpty()) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 40), ResourceStringDecoder.decode(new byte[]{}, 208));
            return 3;
        } else if (4 == AdStatus.status) {
            LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 255));
            return 4;
        } else if ((AdStatus.status == 5 || AdStatus.status == 6) && AdStatus.pendingStatusReport) {
            AdStatus.pendingStatusReport = false;
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 145), AdStatus.status == 5 ? ResourceStringDecoder.decode(new byte[]{}, 155) : StringDecoder.decode(new byte[]{}, 4));
            return AdStatus.status;
        } else {
            // Code 7 is returned when none of the earlier checks match.
            LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 145));
            return 7;
        }
    }
}
