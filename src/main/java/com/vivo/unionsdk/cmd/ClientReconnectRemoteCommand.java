package com.vivo.unionsdk.cmd;

/** Tells the service that this client is connected again. */
public class ClientReconnectRemoteCommand extends BaseCommand {
}
