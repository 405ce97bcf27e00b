/*
 * Outgoing logout request whose reason code travels as a decimal string, so 20001 is sent as
 * "20001".
 */
package com.vivo.unionsdk.cmd;

/** Asks the service to log the player out, with the reason (20000 exit, 20001 no activity left, 20002 logout done). */
public class ClientRequestLogoutCommand extends BaseCommand {
    public void setCommandParams(int value) {
        addParam("reason", String.valueOf(value));
    }
}
