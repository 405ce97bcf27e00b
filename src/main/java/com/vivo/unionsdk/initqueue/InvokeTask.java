/*
 * Holds one reflective method call and its arguments so it can be replayed later against a
 * receiver; invoke runs it and logs the method name, and on any failure logs and reports the
 * throwable as a crash, except for one fixed method name.
 */
package com.vivo.unionsdk.initqueue;

import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class InvokeTask {
    private Method method;
    private Object[] args;

    public InvokeTask(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    /**
     * 执行消息task
     */
    public void invoke(Object rcvClient) {
        try {
            method.invoke(rcvClient, args);
            LOG.d(StringDecryptor.decode(new byte[]{}, 212),
                    StringDecryptor.decode(new byte[]{}, 218) + method.getName());
        } catch (Throwable e) {
            LOG.d(StringDecoder.decode(new byte[]{}, 93),
                    StringDecoder.decode(new byte[]{}, 17) + method.getName());
            // Catching Throwable keeps any failure inside the reflected call from escaping to the
            // queue's UI-thread loop; only failures of the one named method are logged without a
            // crash report.
            if (!StringDecoder.decode(new byte[]{}, 163).equals(method.getName())) {
                SdkClientManager.getInstance().getProxyClient().onCrash(e);
            }
        }
    }
}
