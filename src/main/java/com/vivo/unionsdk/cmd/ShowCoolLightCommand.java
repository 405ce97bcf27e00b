/*
 * Command that sends the cool-light level to the service as text.
 */
package com.vivo.unionsdk.cmd;

/** Shows the cool light at a level. */
public class ShowCoolLightCommand extends BaseCommand {
    public void setLevel(int value) {
        addParam("level", String.valueOf(value));
    }
}
