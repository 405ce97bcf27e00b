package com.vivo.unionsdk.cmd;

/** Asks for the community login of the player. */
public class RequestCommunityCommand extends BaseCommand {
}
