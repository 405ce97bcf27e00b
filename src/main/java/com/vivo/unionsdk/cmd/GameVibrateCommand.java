/*
 * Command that sends the vibration effect id to the service as text.
 */
package com.vivo.unionsdk.cmd;

/** Plays a vibration effect. */
public class GameVibrateCommand extends BaseCommand {
    public void setEffectID(int value) {
        addParam("effectId", String.valueOf(value));
    }
}
