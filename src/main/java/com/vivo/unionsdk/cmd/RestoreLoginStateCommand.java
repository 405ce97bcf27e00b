/*
 * Command that writes SessionInfo fields into its params. The own session goes under the plain
 * keys and the parent session under "parent_" keys, so one command can carry both.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.mask.SessionInfo;

/** Hands the service the login this client still holds (and its parent login) after a reconnect. */
public class RestoreLoginStateCommand extends BaseCommand {
    public void setCommandPrams(SessionInfo sessionInfo) {
        putSession("", sessionInfo);
    }

    public void addParentParam(SessionInfo parent) {
        putSession("parent_", parent);
    }

    /**
     * The prefix keeps the two sets apart. For example, the own openId is sent as "openId" and the
     * parent's as "parent_openId", along with username, token, uid and sessionId.
     */
    private void putSession(String prefix, SessionInfo info) {
        addParam(prefix + "openId", info.getOpenId());
        addParam(prefix + "username", info.getUsername());
        addParam(prefix + "token", info.getToken());
        addParam(prefix + "uid", info.getUid());
        addParam(prefix + "sessionId", info.getSessionId());
    }
}
