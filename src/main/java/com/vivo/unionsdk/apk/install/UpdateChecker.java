/*
 * Builds a request from device and plugin details, sends it through DataLoader, and turns the JSON
 * reply into an ApkUpdateInfo that the caller receives only when an update is wanted. fetchUpdate
 * fills a parameter map, then hands DataLoader two objects: a parser that builds the ApkUpdateInfo
 * and a listener that receives it. The listener compares that result with the plugin version read
 * before the request was sent. The callback gets only updates newer than that version, for
 * packages PluginStore does not report as installed. Failures and skipped results are only logged.
 */
package com.vivo.unionsdk.apk.install;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResponse;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.plugin.model.PluginInfo;
import com.vivo.unionsdk.plugin.model.PluginStore;
import com.vivo.unionsdk.plugin.model.update.info.ApkUpdateInfo;
import com.vivo.unionsdk.report.ReportParamsBuilder;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONObject;

public class UpdateChecker {

    /**
     * Receives an ApkUpdateInfo only after the listener's version, installed-package and
     * needUpdate checks have all passed.
     */
    public interface UpdateCallback {
        void onUpdateResult(ApkUpdateInfo info);
    }

    public static void fetchUpdate(final Context context, final UpdateCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The unique id, product name, OS release, SDK level and connection type are read at call
        // time, so each request reflects the device state when fetchUpdate runs.
        String snn = ReportParamsBuilder.getInstance(context).getUniqueId();
        params.put(StringDecoder.decode(new byte[]{}, 73), snn);

        String model = Device.getProductName();
        params.put(StringDecryptor.decryptString(new byte[]{}, 200), model);
        params.put(StringDecryptor.decryptString(new byte[]{}, 61),
                StringDecoder.decode(new byte[]{}, 236));

        String osVersion = Build.VERSION.RELEASE;
        params.put(StringDecoder.decode(new byte[]{}, 109), osVersion);

        String sdk = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecoder.decode(new byte[]{}, 99), sdk);

        String net = NetworkUnit.getConnectionType(context);
        params.put(StringDecoder.decode(new byte[]{}, 163), net);

        // The request code is always the fixed value 4771, sent as text.
        String pcode = String.valueOf(4771);
        params.put(StringDecoder.decode(new byte[]{}, 245), pcode);

        // The plugin info is read once here and captured by the listener, so the version
        // comparison uses the value from request time, not from when the reply arrives; with no
        // plugin info, the core version is sent as "0".
        final PluginInfo pluginInfo = PluginStore.getInstance(context).getPluginInfo();
        String core = String.valueOf(pluginInfo != null ? pluginInfo.versionCode : 0L);
        params.put(StringDecryptor.decryptString(new byte[]{}, 132), core);

        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                // The cast relies on the parser below, which builds an ApkUpdateInfo on every
                // path.
                ApkUpdateInfo updateInfo = (ApkUpdateInfo) response;
                // Skip when the installed plugin is already at least as new.
                if (pluginInfo != null && pluginInfo.versionCode >= updateInfo.versionCode) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 72),
                            StringDecoder.decode(new byte[]{}, 198));
                    return;
                }
                // A package that PluginStore already reports as installed is dropped even when its
                // version is newer.
                if (PluginStore.getInstance(context).isInstalled(updateInfo.packageName)) {
                    String msg = StringDecoder.decode(new byte[]{}, 163) + updateInfo.packageName;
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 246), msg);
                    return;
                }
                // Only a reply whose update flag is true reaches the callback; for example,
                // installed version 3 against offered version 5 of a package not yet installed
                // still goes nowhere if the flag is false.
                if (updateInfo.needUpdate) {
                    callback.onUpdateResult(updateInfo);
                } else {
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 153),
                            StringDecryptor.decryptString(new byte[]{}, 75));
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                // A failed load is logged and the callback is not called.
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 171),
                        StringDecryptor.decryptString(new byte[]{}, 178));
            }
        };

        DataParser parser = new DataParser() {
            @Override
            public DataResponse parseData(JSONObject jo) {
                ApkUpdateInfo info = new ApkUpdateInfo();
                // A null body yields an ApkUpdateInfo whose update flag is false and whose other
                // fields keep their defaults, which keeps it from reaching the callback through
                // the needUpdate check.
                if (jo == null) {
                    info.needUpdate = false;
                    return info;
                }
                info.needUpdate = JsonParser.getBoolean(jo, StringDecoder.decode(new byte[]{}, 142));
                info.packageName = JsonParser.getString(jo, StringDecoder.decode(new byte[]{}, 229));
                info.versionCode = JsonParser.getInt(jo, StringDecoder.decode(new byte[]{}, 179));
                info.downloadUrl = JsonParser.getString(jo, StringDecryptor.decryptString(new byte[]{}, 178));
                info.id = JsonParser.getLong(jo, StringDecoder.decode(new byte[]{}, 155));
                info.signature = JsonParser.getString(jo, StringDecryptor.decryptString(new byte[]{}, 66));
                return info;
            }
        };

        // The request goes to a fixed endpoint with the parameter map built above, and DataLoader
        // is given the parser and listener together.
        String url = StringDecoder.decode(new byte[]{}, 247);
        DataLoader.load(url, params, listener, parser);
    }
}
