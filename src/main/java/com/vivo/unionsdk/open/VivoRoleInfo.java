/*
 * Immutable role snapshot fixed in the constructor. It is the type ISdkClient.reportRoleInfo
 * takes, and it flattens into a five-entry string map.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** The game role the player plays, reported to the client app. */
public class VivoRoleInfo {
    private final String roleId;
    private final String roleLevel;
    private final String roleName;
    private final String serviceAreaId;
    private final String serviceAreaName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId,
                        String serviceAreaName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.serviceAreaId = serviceAreaId;
        this.serviceAreaName = serviceAreaName;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Unlike the other info classes, null fields are still put here, so all five keys are
        // always present, possibly with null values.
        params.put("roleId", roleId);
        params.put("roleLevel", roleLevel);
        params.put("roleName", roleName);
        params.put("serviceAreaId", serviceAreaId);
        params.put("serviceAreaName", serviceAreaName);
        return params;
    }
}
