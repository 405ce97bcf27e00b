package com.vivo.unionsdk.cmd;

/** Tells the service that the game's configuration (orientation, size) changed. */
public class ConfigurationChangedCommand extends BaseCommand {
}
