/*
 * Command carrying the hide delay, as text, and the tips string for the assist view.
 */
package com.vivo.unionsdk.cmd;

/** Hides the floating assist view after a delay. */
public class HideAssitViewCommand extends BaseCommand {
    public void setCommandParams(long delay, String tips) {
        addParam("delay", String.valueOf(delay));
        addParam("tips", tips);
    }
}
