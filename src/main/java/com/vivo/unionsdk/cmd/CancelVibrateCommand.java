package com.vivo.unionsdk.cmd;

/** Stops the vibration the game started. */
public class CancelVibrateCommand extends BaseCommand {
}
