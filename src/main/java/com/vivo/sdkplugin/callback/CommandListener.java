/*
 * Listener that receives the integer result of a command sent to the service.
 */
package com.vivo.sdkplugin.callback;

/**
 * 发往服务的命令的结果（回调 50202）
 */
public interface CommandListener {
    void onCommandResult(int result);
}
