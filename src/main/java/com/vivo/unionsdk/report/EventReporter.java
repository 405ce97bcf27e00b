/*
 * Sends analytics events and a payment report for the calling app. Every event path builds a
 * string map and ends in ReportParamsBuilder.reportEvent. The shorter report overloads fill in the
 * session key, session token, app type or flag that the longer ones take. reportPay is different:
 * it posts its own map to the pay report URL. It then feeds the outcome back through reportStatus,
 * so each payment report is followed by a status event. Call init early so the ReportParamsBuilder
 * singleton is created with a context before events are built.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.sdkplugin.mask.SessionManager;
import com.vivo.unionsdk.SdkConstants;
import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResponse;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import strings.protect.runtime.text.decoder.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
   // Intentionally does nothing.
   public static void reportEmpty(Context context, String value) {
   }

   public static void reportStatus(Context context, boolean success, String detail) {
      reportStatusInternal(context, success, detail);
   }

   /**
    * Builds four positional values: the app version name, a status text chosen by success, the
    * caller's detail, and the connection type. It reports them under one fixed event id. If the
    * version lookup throws, nothing is reported. Exceptions from the later steps are swallowed, so
    * a status report never raises into its caller, such as the payment listener.
    */
   private static void reportStatusInternal(Context context, boolean success, String detail) {
      String eventId = StringDecoder.decode(new byte[0], 138);
      String[] values;

      try {
         values = new String[4];
         values[0] = Helpers.getAppVersionName(context, context.getPackageName());
      } catch (Exception e) {
         return;
      }

      String status;
      if (success) {
         status = StringDecoder.decode(new byte[0], 9);
      } else {
         status = StringDecoder.decode(new byte[0], 137);
      }

      try {
         values[1] = status;
         values[2] = detail;
         values[3] = NetworkUnit.getConnectionType(context);
         report(context, eventId, values);
      } catch (Exception e) {
      }

   }

   /** The game connected to the client app's service. */
   public static void reportLaunch(Context context) {
      // Sends a single value, the formatted package version, so it is stored under the first
      // numbered key.
      report(context, "sdk_launch", Helpers.formatPackageVersion(context));
   }

   public static void init(Context context) {
      // Called only for its side effect of creating the builder singleton with this context.
      ReportParamsBuilder.getInstance(context);
   }

   public static void report(Context context, String eventId, String... values) {
      // An empty event id or a null context drops the event silently.
      if (!TextUtils.isEmpty(eventId) && context != null) {
         HashMap<String, String> params = new HashMap<>();
         params.put(ResourceStringDecoder.decode(new byte[0], 95), eventId);

         // Values are stored under a common key prefix numbered from 1.
         for(int index = 1; index <= values.length; ++index) {
            params.put(StringDecoder.decode(new byte[0], 2) + index, values[index - 1]);
         }

         report(params, context);
      }

   }

   /**
    * Takes the key and token from the session of the calling package, or leaves both null when
    * there is none. It adds the app type from SdkController and always passes flag true.
    */
   public static void report(HashMap<String, String> params, Context context) {
      String packageName = context.getPackageName();
      SessionInfo session = SessionManager.getInstance().getSessionByPackage(packageName);
      String key = null;
      String sessionToken;
      if (session != null) {
         key = session.getKey();
         sessionToken = session.getSessionToken();
      } else {
         sessionToken = null;
      }

      int appType = SdkController.getAppType(context, packageName);
      report(params, context, appType, packageName, key, sessionToken, true);
   }

   /**
    * Goes through the flag overload below, so the session token is null.
    */
   public static void report(HashMap<String, String> params, Context context, int appType, String packageName, String key) {
      report(params, context, appType, packageName, key, true);
   }

   public static void report(HashMap<String, String> params, Context context, int appType, String packageName, String key, String sessionToken) {
      report(params, context, appType, packageName, key, sessionToken, true);
   }

   public static void report(HashMap<String, String> params, Context context, int appType, String packageName, String key, String sessionToken, boolean flag) {
      ReportParamsBuilder.reportEvent(params, context, appType, packageName, key, sessionToken, flag);
   }

   /**
    * Same as the full overload, with a null session token.
    */
   public static void report(HashMap<String, String> params, Context context, int appType, String packageName, String key, boolean flag) {
      ReportParamsBuilder.reportEvent(params, context, appType, packageName, key, null, flag);
   }

   /**
    * The map starts with the common fields from fillParams. It adds the product name, a fixed
    * pair, the app id and the channel info. The transaction and CP order numbers are added only
    * when they are non-empty.
    */
   public static void reportPay(final Context context, VivoPayInfo payInfo) {
      HashMap<String, String> params = new HashMap<>();
      ReportParamsBuilder.fillParams(params, context);
      String productName = Device.getProductName();
      params.put(StringDecoder.decode(new byte[0], 174), productName);
      params.put(ResourceStringDecoder.decode(new byte[0], 86), StringDecoder.decode(new byte[0], 118));
      String appId = payInfo.getAppId();
      params.put(StringDecoder.decode(new byte[0], 196), appId);
      if (!TextUtils.isEmpty(payInfo.getTransNo())) {
         String transNo = payInfo.getTransNo();
         params.put(ResourceStringDecoder.decode(new byte[0], 235), transNo);
      }

      if (!TextUtils.isEmpty(payInfo.getCpOrderNo())) {
         String cpOrderNo = payInfo.getCpOrderNo();
         params.put(ResourceStringDecoder.decode(new byte[0], 240), cpOrderNo);
      }

      String channelInfo = ChannelInfoManager.getInstance().getChannelInfo();
      params.put(ResourceStringDecoder.decode(new byte[0], 26), channelInfo);
      params.put(StringDecoder.decode(new byte[0], 194), StringDecoder.decode(new byte[0], 255));
      DataLoader.load(SdkConstants.PAY_REPORT_URL, params, new DataLoadListener() {
         @Override
         public void onDataLoadFailed(LoadError error) {
            // A failed load reports failure with the loader's error message as detail.
            EventReporter.reportStatus(context, false, error.getMessage());
         }

         @Override
         public void onDataLoadSucceeded(DataResponse response) {
            String detail;
            // Only a non-null response with code 200 counts as success; its detail is the current
            // channel info. A null response fails with an empty detail. Any other response fails
            // with its data as detail.
            if (response != null && response.getCode() == 200) {
               detail = ChannelInfoManager.getInstance().getChannelInfo();
               EventReporter.reportStatus(context, true, detail);
            } else {
               if (response == null) {
                  detail = "";
               } else {
                  detail = (String)response.getData();
               }

               EventReporter.reportStatus(context, false, detail);
            }

         }
      }, new DataParser() {
         @Override
         public DataResponse parseData(JSONObject json) throws JSONException {
            DataResponse response;
            // A null JSON object yields a null response, which the success callback then reports
            // as a failure. Code and data are set only when their keys are present; otherwise
            // DataResponse keeps whatever it holds by default.
            if (json != null) {
               response = new DataResponse();
               if (json.has(ResourceStringDecoder.decode(new byte[0], 226))) {
                  response.setData(json.getString(StringDecoder.decode(new byte[0], 113)));
               }

               if (json.has(StringDecoder.decode(new byte[0], 129))) {
                  response.setCode(json.getInt(StringDecoder.decode(new byte[0], 193)));
               }
            } else {
               response = null;
            }

            return response;
         }
      });
   }
}
