/*
 * Command carrying the assist view's x and y position and the full-screen flag, all as text, plus
 * the tips string.
 */
package com.vivo.unionsdk.cmd;

/** Shows the floating assist view at a position. */
public class ShowAssitViewCommand extends BaseCommand {
    public void setCommandParams(int x, int y, boolean fullScreen, String tips) {
        addParam("x", String.valueOf(x));
        addParam("y", String.valueOf(y));
        addParam("fullScreen", String.valueOf(fullScreen));
        addParam("tips", tips);
    }
}
