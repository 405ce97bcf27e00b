/*
 * Carries a balance recharge's trans number, uid and extra info, and turns them into a string map
 * for the client. Every field is optional and is set through setters.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** A recharge of the vivo account balance, identified by its trans number. */
public class VivoRechargeInfo {
    private String transNo;
    private String uid;
    private String extInfo;

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Each field is put only when it is non-null, so an object with nothing set gives an empty
        // map.
        if (transNo != null) {
            params.put("transNo", transNo);
        }
        if (uid != null) {
            params.put("uid", uid);
        }
        if (extInfo != null) {
            params.put("extInfo", extInfo);
        }
        return params;
    }
}
