/*
 * Command carrying the game's extra tag and params string; the extra is what identifies its answer
 * later.
 */
package com.vivo.unionsdk.cmd;

/** A free command of the game; the answer comes back under its extra. */
public class VivoUnionCommand extends BaseCommand {
    public void setCommandParams(String extra, String params) {
        addParam("extra", extra);
        addParam("params", params);
    }
}
