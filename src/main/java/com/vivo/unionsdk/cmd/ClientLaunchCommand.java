/*
 * Outgoing launch command with channelInfo and packageVersion params; a null argument leaves that
 * param out.
 */
package com.vivo.unionsdk.cmd;

/** Tells the service that the game started: its channel and package version. */
public class ClientLaunchCommand extends BaseCommand {
    public void setParams(String channelInfo, String packageVersion) {
        addParam("channelInfo", channelInfo);
        addParam("packageVersion", packageVersion);
    }
}
