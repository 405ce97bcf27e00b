/*
 * Tracks payment orders whose results the app did not receive, and hands recovered results to a
 * MissOrderEventHandler. An HTTP query built by requestMissOrders returns a JSON array that its
 * parser passes to parseOrderResults; that method turns each entry into an OrderResultInfo,
 * replaces cachedOrderIds with their transNo values, and calls the handler. hasCachedOrder later
 * checks id lists against that cache. reportCompleteOrders and uploadOrders each send up to 100
 * ids joined into one string. The cache is a plain ArrayList shared by these methods, with no
 * locking.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.unionsdk.SdkConstants;
import com.vivo.unionsdk.auth.LoginSession;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResponse;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.report.ReportParamsBuilder;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderManager {
    private Context context;

    private MissOrderEventHandler orderHandler;

    /**
     * Transaction numbers from the last non-empty parsed batch. updateCachedOrders replaces the
     * whole list, and hasCachedOrder reads it.
     */
    private final List<String> cachedOrderIds = new ArrayList<String>();

    public MissOrderManager(Context context, MissOrderEventHandler orderHandler) {
        this.context = context;
        this.orderHandler = orderHandler;
    }

    /**
     * Joins at most the first 100 ids, skipping null or empty entries, and puts a separator from
     * StringDecoder only between kept ids: ["a", "", "b"] gives a, separator, b. Returns null for
     * a null or empty list, and an empty string if all of the first 100 are empty; both callers
     * treat either result as nothing to send.
     */
    private String joinOrderIds(List<String> orderIds) {

        if (orderIds != null && !orderIds.isEmpty()) {

            // Entries past index 99 are dropped, not sent in a later call.
            int len = Math.min(orderIds.size(), 100);

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < len; i++) {
                String orderId = orderIds.get(i);
                if (!TextUtils.isEmpty(orderId)) {
                    if (sb.length() > 0) {
                        sb.append(StringDecoder.decode(new byte[]{}, 178));
                    }
                    sb.append(orderIds.get(i));
                }
            }

            return sb.toString();
        }

        return null;
    }

    /**
     * Returns true when any given id is also cached. An empty cache or a null or empty argument
     * gives false without calling disjoint; an exception from disjoint is logged and also gives
     * false.
     */
    public boolean hasCachedOrder(List<String> orderIds) {
        if (cachedOrderIds.size() == 0 || (orderIds == null || orderIds.size() == 0)) {
            return false;
        }

        try {
            return !Collections.disjoint(orderIds, cachedOrderIds);
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 36), StringDecryptor.decryptString(new byte[]{}, 230), e);
        }

        return false;
    }

    /**
     * Sends a SendCompleteOrderCommand tagged with this app's package name, or does nothing when
     * joinOrderIds yields null or an empty string.
     */
    public void reportCompleteOrders(List<String> orderIds){
        String orderIdStr = joinOrderIds(orderIds);

        if (!TextUtils.isEmpty(orderIdStr)) {
            SendCompleteOrderCommand sendCompleteOrderCommand = new SendCompleteOrderCommand();
            sendCompleteOrderCommand.setParams(orderIdStr);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), sendCompleteOrderCommand);
        }
    }

    /**
     * A null list leaves the old cache as it was. Otherwise the cache is cleared before adding, so
     * it holds only the latest batch, duplicates included.
     */
    public void updateCachedOrders(List<String> orderIds) {
        try {
            if (orderIds != null) {
                cachedOrderIds.clear();
                cachedOrderIds.addAll(orderIds);
            }
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 10), StringDecryptor.decryptString(new byte[]{}, 97), e);
        }
    }

    /**
     * Posts the joined ids and the caller's orders string, together with device, version, package
     * and session fields, to REPORT_ORDERS_URL. The parser ignores the response body and both
     * callbacks only log, so the caller learns nothing of the outcome.
     */
    public void uploadOrders(List<String> orderIds, String orders) {
        String orderIdStr = joinOrderIds(orderIds);

        if (TextUtils.isEmpty(orderIdStr)) {
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        ReportParamsBuilder.addDeviceIds(params, context);

        String versionName = Helpers.formatPackageVersion(context);
        params.put(StringDecryptor.decryptString(new byte[]{}, 212), versionName);

        params.put(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 82));

        String pkgName = context.getPackageName();
        params.put(StringDecoder.decode(new byte[]{}, 36), pkgName);

        // The IMEI field is added only below Android 10 (Q); from Q on the request carries no such
        // field.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            params.put(StringDecoder.decode(new byte[]{}, 15), imei);
        }

        String model = Device.getProductName();
        params.put(StringDecoder.decode(new byte[]{}, 204), model);

        params.put(StringDecoder.decode(new byte[]{}, 105), orderIdStr);

        // The open id from getKey is added only when a logged-in user exists; otherwise the
        // request is sent without it.
        SessionInfo mLoginUserInfo = LoginSession.getInstance().getUserInfo();
        if (mLoginUserInfo != null) {
            String openId = mLoginUserInfo.getKey();
            params.put(StringDecoder.decode(new byte[]{}, 186), openId);
        }

        params.put(StringDecryptor.decryptString(new byte[]{}, 68), orders);

        DataLoader.load(SdkConstants.REPORT_ORDERS_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.d(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 175));
            }

            @Override
            public void onDataLoadSucceeded(DataResponse data) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 142), StringDecryptor.decryptString(new byte[]{}, 59));
            }
        }, new DataParser() {
            @Override
            public DataResponse parseData(JSONObject jsonObject) {
                DataResponse response = new DataResponse();
                return response;
            }
        });
    }

    /**
     * Sends the command and returns; no result is handled in this method.
     */
    public void queryMissOrders() {
        QueryOrderCommand queryOrderCommand = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), queryOrderCommand);
    }

    /**
     * miss order request
     */
    public void requestMissOrders(String orderId, String signature) {
        HashMap<String, String> params = new HashMap<String, String>();

        ReportParamsBuilder.addDeviceIds(params, context);

        String versionName = Helpers.formatPackageVersion(context);
        params.put(StringDecoder.decode(new byte[]{}, 161), versionName);

        params.put(StringDecryptor.decryptString(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 242));

        String pkgName = context.getPackageName();
        params.put(StringDecryptor.decryptString(new byte[]{}, 166), pkgName);

        // Same Android version rule as in uploadOrders: IMEI only below Q.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            params.put(StringDecryptor.decryptString(new byte[]{}, 13), imei);
        }

        String model = Device.getProductName();
        params.put(StringDecoder.decode(new byte[]{}, 23), model);

        SessionInfo mLoginUserInfo = LoginSession.getInstance().getUserInfo();
        if (mLoginUserInfo != null) {
            String openId = mLoginUserInfo.getKey();
            params.put(StringDecoder.decode(new byte[]{}, 175), openId);
        }

        params.put(StringDecoder.decode(new byte[]{}, 8), signature);

        DataLoader.load(SdkConstants.QUERY_MISS_ORDERS_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.d(StringDecoder.decode(new byte[]{}, 93), StringDecryptor.decryptString(new byte[]{}, 32));
            }

            @Override
            public void onDataLoadSucceeded(DataResponse data) {
                LOG.d(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 84));
            }
        }, new DataParser() {
            @Override
            public DataResponse parseData(JSONObject jsonObject) throws JSONException {
                // A missing or non-array value makes getJSONArray throw JSONException out of
                // parseData. The array is serialised back to a string and parsed again by
                // parseOrderResults.
                JSONArray ordersList = jsonObject.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 244));

                if (ordersList == null) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 30), StringDecryptor.decryptString(new byte[]{}, 56));
                    return null;
                }

                parseOrderResults(ordersList.toString());

                // Results reach the app through orderHandler rather than a DataResponse, and
                // onDataLoadSucceeded only logs.
                return null;
            }
        });
    }

    /**
     * Nothing is parsed and the cache is untouched when orders is empty or no handler is set. Each
     * element is read as a JSON object with string fields. A missing field throws JSONException,
     * which is logged and abandons the whole batch before the report, cache or handler are
     * touched.
     */
    public void parseOrderResults(String orders) {

        if (TextUtils.isEmpty(orders)) {
            return;
        }

        OrderResultInfo orderResultInfo;
        if (orderHandler != null) {
            try {
                List<OrderResultInfo> list = new ArrayList<OrderResultInfo>();
                // This local list shadows the field; it is handed to updateCachedOrders only after
                // the whole array parses.
                List<String> cachedOrderIds = new ArrayList<String>();
                JSONArray ordersArray = new JSONArray(orders);
                StringBuilder orderIds = new StringBuilder();
                for (int i = 0; i < ordersArray.length(); i++) {
                    JSONObject object = (JSONObject) ordersArray.get(i);
                    orderResultInfo = new OrderResultInfo.Builder()
                            .cpOrderNumber(object.getString(StringDecoder.decode(new byte[]{}, 199)))
                            .transNo(object.getString(StringDecryptor.decryptString(new byte[]{}, 143)))
                            .build();
                    list.add(orderResultInfo);
                    cachedOrderIds.add(orderResultInfo.getTransNo());

                    // Builds the event-report string from a third field. The separator is skipped
                    // after the last element, so three orders give x, sep, y, sep, z.
                    orderIds.append(object.getString(StringDecoder.decode(new byte[]{}, 141)));
                    if (i < ordersArray.length() - 1) {
                        orderIds.append(StringDecoder.decode(new byte[]{}, 129));
                    }
                }

                // An empty array returns here, so the previous cache stays and the handler is not
                // called.
                if (list.isEmpty()) {
                    return;
                }

                // Steps run in this order: the event report, then the cache update, then the
                // handler. A handler that calls hasCachedOrder therefore already sees the new ids.
                EventReporter.report(context,
                        StringDecryptor.decryptString(new byte[]{}, 151), new String[]{orderIds.toString()});

                updateCachedOrders(cachedOrderIds);
                orderHandler.process(list);
            } catch (JSONException e) {
                String message = e.getMessage();
                LOG.e(StringDecoder.decode(new byte[]{}, 173), message);
            }
        }
    }
}
