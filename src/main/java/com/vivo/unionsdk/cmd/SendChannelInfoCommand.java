/*
 * Command carrying the channel info string under channelInfo; a null value is sent as the text
 * "null".
 */
package com.vivo.unionsdk.cmd;

/** Hands the game's channel info to the service. */
public class SendChannelInfoCommand extends BaseCommand {
    public void setParams(String value) {
        addParam("channelInfo", String.valueOf(value));
    }
}
