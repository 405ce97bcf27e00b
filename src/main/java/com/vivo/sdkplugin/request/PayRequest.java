/*
 * Command whose only addition to BaseCommand is setPayParams, which passes the given map to
 * addParams.
 */
package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/**
 * 请求支付信息，结果由回调 50203 返回
 */
public class PayRequest extends BaseCommand {

    public void setPayParams(Map<String, String> params) {
        addParams(params);
    }
}
