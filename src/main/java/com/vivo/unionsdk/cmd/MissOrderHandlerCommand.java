package com.vivo.unionsdk.cmd;

/** Registers this game for missed-order notices. */
public class MissOrderHandlerCommand extends BaseCommand {
}
