/*
 * Command that uses JumpCommand's jumpType key, but sends the enum constant's name instead of a
 * number.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

/** Opens a page of the client app (forum, secretary) by its jump type. */
public class JumpIndirectCommand extends BaseCommand {
    public void setParams(VivoConstants.JumpType jumpType) {
        addParam(JumpCommand.KEY_JUMP_TYPE, jumpType.name());
    }
}
