/*
 * Moves data between the SDK and the process-wide WebView CookieManager, which is the only state
 * these methods share. syncCookies reads two values from a page's cookies. It rebuilds a signed
 * parameter set from device ids, product name and uptime, and writes it back as cookies.
 * reportBasicParams uses that result, or unsigned parameters when no cookies exist, and adds
 * platform and app fields before writing to a fixed cookie URL. The reading side turns a URL's
 * cookies, or a JSON object, into a name-to-value map. OrderConfig and SessionInfo objects are
 * built from that map.
 */
package com.vivo.unionsdk.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.unionsdk.auth.LoginSession;
import com.vivo.unionsdk.SdkConstants;
import com.vivo.unionsdk.cache.CachedIdInfo;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.pay.OrderConfig;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import strings.protect.runtime.text.decoder.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ConfigParser {
   // Rebuilds the parameter cookies from two values already stored in the cookies of the given URL.
   public static boolean syncCookies(Context context, String url) {
      // Returns false for a null context, a URL outside the whitelist, or a URL with no cookies.
      if (context != null && UrlWhitelist.isAllowedUrl(url)) {
         CookieManager cookieManager = CookieManager.getInstance();
         String cookie = cookieManager.getCookie(url);
         if (TextUtils.isEmpty(cookie)) {
            return false;
         } else {
            // The header is split into entries and each entry into name and value. An entry that
            // does not split into exactly two parts is skipped. Only the name is trimmed, and a
            // later entry with the same name overwrites an earlier one. A value that is never
            // found stays "", not null.
            String[] entries = cookie.split(StringDecoder.decode(new byte[0], 118));
            String firstValue = "";
            String secondValue = "";

            for (String entry : entries) {
               if (!TextUtils.isEmpty(entry)) {
                  String[] pair = entry.split(StringDecoder.decode(new byte[0], 177));
                  if (pair.length == 2) {
                     if (TextUtils.equals(pair[0].trim(), ResourceStringDecoder.decode(new byte[0], 123))) {
                        firstValue = pair[1];
                     } else if (TextUtils.equals(pair[0].trim(), StringDecoder.decode(new byte[0], 221))) {
                        secondValue = pair[1];
                     }
                  }
               }
            }

            // When the URL contains this marker, the cookies are written to a fixed URL instead of
            // the page URL.
            if (url.contains(ResourceStringDecoder.decode(new byte[0], 173))) {
               url = ResourceStringDecoder.decode(new byte[0], 255);
            }

            // Returns true once cookies were found, whether or not either value matched.
            Map<String, String> params = buildParams(context, firstValue, secondValue);
            writeCookies(url, params);
            return true;
         }
      } else {
         return false;
      }
   }

   public static void reportBasicParams(Context context, String url) {
      if (context != null && UrlWhitelist.isAllowedUrl(url)) {
         HashMap params = new HashMap();
         // When syncing succeeds, the signed parameters were already written by syncCookies, so
         // params stays empty here. Only the fields below are then written. When it fails, params
         // are built with null values.
         if (!syncCookies(context, url)) {
            params = buildParams(context, null, null);
         }

         String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
         params.put(ResourceStringDecoder.decode(new byte[0], 13), sdkInt);
         String release = Build.VERSION.RELEASE;
         params.put(StringDecoder.decode(new byte[0], 19), release);
         String packageName = context.getPackageName();
         params.put(StringDecoder.decode(new byte[0], 87), packageName);
         // The query value is added only for URLs that contain the marker and whose query holds
         // the tested key.
         if (!TextUtils.isEmpty(url) && url.contains(ResourceStringDecoder.decode(new byte[0], 240))) {
            Map queryMap = UrlHelpers.getUriQueryMap(url);
            if (queryMap != null && queryMap.containsKey(StringDecoder.decode(new byte[0], 149))) {
               Object queryValue = queryMap.get(StringDecoder.decode(new byte[0], 3));
               params.put(StringDecoder.decode(new byte[0], 88), queryValue);
            }
         }

         String zero = String.valueOf(0);
         params.put(StringDecoder.decode(new byte[0], 128), zero);
         String packageVersion = Helpers.formatPackageVersion(context);
         params.put(StringDecoder.decode(new byte[0], 132), packageVersion);
         String channelInfo = ChannelInfoManager.getInstance().getChannelInfo();
         params.put(StringDecoder.decode(new byte[0], 55), channelInfo);
         String deviceBrand;
         // One of two fixed values, chosen by whether Helpers reports a vivo device.
         if (Helpers.isVivoMobile()) {
            deviceBrand = StringDecoder.decode(new byte[0], 179);
         } else {
            deviceBrand = StringDecoder.decode(new byte[0], 107);
         }

         params.put(ResourceStringDecoder.decode(new byte[0], 173), deviceBrand);
         String extraKey = StringDecoder.decode(new byte[0], 105);
         String extraValue = ResourceStringDecoder.decode(new byte[0], 32);
         params.put(extraKey, extraValue);
         // These cookies go to a fixed URL, not to the page URL passed in.
         String cookieUrl = StringDecoder.decode(new byte[0], 0);
         writeCookies(cookieUrl, params);
      }

   }

   public static OrderConfig parseOrderConfig(String url) {
      // Each of the three fields is null when its cookie is missing.
      Map<String, String> cookieMap = parseCookieMap(url);
      return new OrderConfig(cookieMap.get(ResourceStringDecoder.decode(new byte[0], 59)), cookieMap.get(ResourceStringDecoder.decode(new byte[0], 208)), cookieMap.get(StringDecoder.decode(new byte[0], 70)));
   }

   public static SessionInfo parseSessionInfo(String url) {
      return parseSession(parseCookieMap(url));
   }

   /** The login the web page hands over: its members are the account's cookies. */
   public static SessionInfo parseSession(String json) {
      // Empty or invalid JSON gives an empty map, so every field of the session stays null.
      return parseSession(jsonToMap(json));
   }

   /** The account's cookies as one cookie header ("name=value; ..."), to keep them for the next login. */
   public static String parseCookie(String json) {
      // Entries are joined in HashMap iteration order, so their order is not fixed. For example,
      // {"a":"1","b":"2"} may give "a=1; b=2" or "b=2; a=1". Empty or invalid JSON gives "".
      StringBuilder header = new StringBuilder();
      for (Map.Entry<String, String> entry : jsonToMap(json).entrySet()) {
         if (header.length() > 0) {
            header.append("; ");
         }
         header.append(entry.getKey()).append('=').append(entry.getValue());
      }
      return header.toString();
   }

   /** Keeps the secret the account page hands over with the logged-in account's session. */
   public static void setAccountSecret(Context context, String secret) {
      // Does nothing when no user is logged in.
      SessionInfo session = LoginSession.getInstance().getUserInfo();
      if (session != null) {
         session.setExtraId(secret);
      }
   }

   /**
    * Every member is stored in string form through optString, so a number 5 becomes "5". A parse
    * failure is logged and an empty map is returned.
    */
   private static Map<String, String> jsonToMap(String json) {
      Map<String, String> map = new HashMap<>();
      if (TextUtils.isEmpty(json)) {
         return map;
      }
      try {
         JSONObject object = new JSONObject(json);
         Iterator<String> keys = object.keys();
         while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
         }
      } catch (JSONException e) {
         LOG.e("ConfigParser", "bad login json", e);
      }
      return map;
   }

   /**
    * Missing cookies leave the matching field null.
    */
   private static SessionInfo parseSession(Map<String, String> cookieMap) {
      String openId = cookieMap.get(ResourceStringDecoder.decode(new byte[0], 112));
      String userId = cookieMap.get(StringDecoder.decode(new byte[0], 104));
      String name = cookieMap.get(StringDecoder.decode(new byte[0], 218));
      String token = cookieMap.get(StringDecoder.decode(new byte[0], 204));
      String displayName = cookieMap.get(StringDecoder.decode(new byte[0], 229));
      StringBuilder message = new StringBuilder();
      message.append(ResourceStringDecoder.decode(new byte[0], 121));
      message.append(name);
      message.append(ResourceStringDecoder.decode(new byte[0], 193));
      message.append(userId);
      message.append(StringDecoder.decode(new byte[0], 132));
      message.append(token);
      message.append(ResourceStringDecoder.decode(new byte[0], 218));
      message.append(openId);
      LOG.d(ResourceStringDecoder.decode(new byte[0], 72), message.toString());
      SessionInfo session = new SessionInfo();
      session.setToken(token);
      session.setUsername(name);
      session.setUid(userId);
      session.setOpenId(openId);
      // The display name is set only when it differs from the user name. For example, if both are
      // "abc", it stays unset.
      if (TextUtils.equals(displayName, name)) {
         return session;
      } else {
         session.setDisplayName(displayName);
         return session;
      }
   }

   /**
    * Device ids come first, then the encoded product name, the two cookie values and the uptime
    * since boot. The signature is computed over the map as it stands, then added, so it does not
    * cover itself. Fields that reportBasicParams adds later are not signed, so any new signed
    * field must be put before this call.
    */
   private static HashMap<String, String> buildParams(Context context, String firstValue, String secondValue) {
      HashMap<String, String> params = new HashMap<>();
      addDeviceIds(params, context);
      String productName = SdkConstants.encode(Device.getProductName());
      params.put(ResourceStringDecoder.decode(new byte[0], 157), productName);
      String encodedSecond = SdkConstants.encode(secondValue);
      params.put(StringDecoder.decode(new byte[0], 180), encodedSecond);
      String encodedFirst = SdkConstants.encode(firstValue);
      params.put(ResourceStringDecoder.decode(new byte[0], 181), encodedFirst);
      String elapsedTime = SdkConstants.encode(String.valueOf(SystemClock.elapsedRealtime()));
      params.put(ResourceStringDecoder.decode(new byte[0], 35), elapsedTime);
      String signature = ParamSigner.buildSignedUrl(context, params);
      params.put(StringDecoder.decode(new byte[0], 239), signature);
      return params;
   }

   /**
    * Parsed the same way as in syncCookies, but every well-formed pair is kept. A repeated name
    * keeps its last value.
    */
   private static Map<String, String> parseCookieMap(String url) {
      String cookie = getCookieValue(url);
      Map<String, String> cookieMap = new HashMap<>();
      if (TextUtils.isEmpty(cookie)) {
         return cookieMap;
      } else {
         for (String entry : cookie.split(ResourceStringDecoder.decode(new byte[0], 55))) {
            if (!TextUtils.isEmpty(entry)) {
               String[] pair = entry.split(ResourceStringDecoder.decode(new byte[0], 203));
               if (pair.length == 2) {
                  cookieMap.put(pair[0].trim(), pair[1]);
               }
            }
         }

         return cookieMap;
      }
   }

   private static void addDeviceIds(HashMap<String, String> params, Context context) {
      int sdkInt = Build.VERSION.SDK_INT;
      // On API 28 and up, the id fields are always present. The cached id is used only for a
      // CachedIdInfo, and the other id comes from getVaid. With no id info, both fields are empty
      // strings. Below API 28, no id field is added.
      if (sdkInt >= 28) {
         IdInfo idInfo = Device.getDeviceAvalidIds(context);
         String encodedId;
         if (idInfo != null) {
            if (idInfo instanceof CachedIdInfo) {
               encodedId = SdkConstants.encode(((CachedIdInfo)idInfo).getCachedId());
               params.put(ResourceStringDecoder.decode(new byte[0], 177), encodedId);
            } else {
               params.put(ResourceStringDecoder.decode(new byte[0], 11), "");
            }

            encodedId = SdkConstants.encode(idInfo.getVaid());
            params.put(StringDecoder.decode(new byte[0], 78), encodedId);
         } else {
            params.put(ResourceStringDecoder.decode(new byte[0], 73), "");
            params.put(StringDecoder.decode(new byte[0], 102), "");
         }
      }

      // The IMEI is added only when a non-null context has the preference set (default false) and
      // the API level is below 29.
      if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ResourceStringDecoder.decode(new byte[0], 217), false) && sdkInt < 29) {
         String imei = SdkConstants.encode(Device.getImei(context));
         params.put(ResourceStringDecoder.decode(new byte[0], 95), imei);
      }

   }

   private static void writeCookies(String url, Map<String, String> params) {
      // A null URL or a null or empty map writes nothing. Otherwise each entry becomes its own
      // setCookie call, built as key, separator, value and suffix. Cookies are not flushed here.
      if (url != null && params != null && params.size() > 0) {
         CookieManager cookieManager = CookieManager.getInstance();
         cookieManager.setAcceptCookie(true);

         for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            StringBuilder cookie = new StringBuilder();
            cookie.append(key);
            cookie.append(ResourceStringDecoder.decode(new byte[0], 222));
            cookie.append(value);
            cookie.append(ResourceStringDecoder.decode(new byte[0], 192));
            cookieManager.setCookie(url, cookie.toString());
         }
      }

   }

   /**
    * On API 21 and up, removal runs through removeAllCookies with no callback; older levels use
    * removeAllCookie. flush then persists the empty store.
    */
   @TargetApi(21)
   public static void clearCookies() {
      CookieManager cookieManager = CookieManager.getInstance();
      if (Build.VERSION.SDK_INT >= 21) {
         cookieManager.removeAllCookies(null);
      } else {
         cookieManager.removeAllCookie();
      }

      cookieManager.flush();
   }

   public static String getCookieValue(String url) {
      // CookieManager returns null when the URL has no cookies, and callers treat null and empty
      // alike.
      String cookie = CookieManager.getInstance().getCookie(url);
      return cookie;
   }
}
