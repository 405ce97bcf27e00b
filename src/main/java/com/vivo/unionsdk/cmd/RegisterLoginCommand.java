/*
 * Command carrying the account, uid, login session and extra of the game's own login, each under a
 * key of the same name.
 */
package com.vivo.unionsdk.cmd;

/** Registers the login the game made with its own account system. */
public class RegisterLoginCommand extends BaseCommand {
    public void setCommandParams(String account, String uid, String loginSession, String extra) {
        addParam("account", account);
        addParam("uid", uid);
        addParam("loginSession", loginSession);
        addParam("extra", extra);
    }
}
