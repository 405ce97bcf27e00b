package com.vivo.unionsdk.cmd;

/** Registers this game for the secretary's notices. */
public class RegisterSecretaryCommand extends BaseCommand {
}
