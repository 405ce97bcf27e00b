/*
 * Asks the server whether a package's channel is available, sending the package name and an auth
 * token. It reduces every outcome to one integer plus an optional message for ResultCallback: 1
 * available, 0 not available, -2 server or coded load error, -1 other load failure.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResponse;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONObject;

public class ChannelDataRequest {

    public static void requestChannelData(String packageName, String authToken, final ChannelInfoManager.ResultCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 208), authToken);
        params.put(StringDecryptor.decryptString(new byte[]{}, 129), packageName);
        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                // A load error with a nonzero code maps to -2. A null error or code 0 maps to -1,
                // so callers can tell a failed request apart from one that failed without a code.
                if (error != null && error.getCode() != 0) {
                    callback.onResult(-2, null);
                } else {
                    callback.onResult(-1, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(DataResponse resp) {
                // This cast holds because the parser below always builds a ChannelResponse.
                ChannelResponse channelResp = (ChannelResponse) resp;
                if (channelResp.isSuccess()) {
                    int result = channelResp.isAvailable()?1:0;
                    callback.onResult(result, channelResp.getMessage());
                } else {
                    // The server answered but reported failure, which is treated like a coded
                    // error, with the server's message passed along.
                    callback.onResult(-2, channelResp.getMessage());
                }
            }
        };
        DataParser parser = new DataParser() {
            @Override
            public DataResponse parseData(JSONObject json) {
                // The three fields are read through JsonParser helpers, not with throwing
                // JSONObject getters.
                ChannelResponse resp = new ChannelResponse();
                resp.setCode(JsonParser.getInt(json, StringDecryptor.decryptString(new byte[]{}, 10)));
                resp.setMessage(JsonParser.getString(json, StringDecryptor.decryptString(new byte[]{}, 98)));
                resp.setAvailable(JsonParser.getBoolean(json, StringDecryptor.decryptString(new byte[]{}, 42)));
                return resp;
            }
        };
        DataLoader.load(StringDecryptor.decryptString(new byte[]{}, 165), params, listener, parser);
    }
}
