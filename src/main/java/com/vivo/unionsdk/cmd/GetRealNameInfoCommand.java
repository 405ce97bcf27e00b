package com.vivo.unionsdk.cmd;

/** Asks for the player's real-name state and age range. */
public class GetRealNameInfoCommand extends BaseCommand {
}
