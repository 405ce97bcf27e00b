/*
 * Outgoing login command; afterLogout is always sent as "true" or "false", while a null loginInfo
 * is left out.
 */
package com.vivo.unionsdk.cmd;

/** Tells the service that the game took a login; after a logout request when asked. */
public class ClientLoginCommand extends BaseCommand {
    public void setCommandParams(String loginInfo, boolean afterLogout) {
        addParam("loginInfo", loginInfo);
        addParam("afterLogout", String.valueOf(afterLogout));
    }
}
