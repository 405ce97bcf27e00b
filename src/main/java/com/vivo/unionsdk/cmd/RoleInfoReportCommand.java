/*
 * Command whose params are exactly the map that VivoRoleInfo.toMapParams returns.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

/** Reports the role the player plays. */
public class RoleInfoReportCommand extends BaseCommand {
    public void setCommandParams(VivoRoleInfo roleInfo) {
        addParams(roleInfo.toMapParams());
    }
}
