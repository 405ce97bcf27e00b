/*
 * Command that adds the given map of request values to BaseCommand through addParams and does
 * nothing else.
 */
package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.HashMap;

/**
 * 请求服务器认证 token、sign、ticket、uid，结果由回调 50202 返回
 */
public class ServerRequest extends BaseCommand {

    public void setParams(HashMap<String, String> params) {
        addParams(params);
    }
}
