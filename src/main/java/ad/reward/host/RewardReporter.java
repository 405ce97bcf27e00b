/*
 * Static helpers that send reward-ad show events for an AdSlot to ReportManager, each under its
 * own fixed event id, keeping no state.
 */
package ad.reward.host;

import ad.sdk.core.base.host.report.AdSlot;
import ad.sdk.core.base.host.report.ReportManager;

/**
 * Report helper with prebuild{@link AdSlot}
 */
public class RewardReporter {

    public static void reportPlayResult(AdSlot slot, boolean success, boolean reportSlot) {
        int state = success ? 2 : 1;
        // Both flags map to 2 when true and 1 when false, e.g. success=true, reportSlot=false
        // sends 2 and then 1.
        ReportManager.report(1401002, slot, state, reportSlot ? 2 : 1, null);
    }

    /**
     * 上报展现失败
     *
     * @param code 错误码
     */
    public static void reportShowError(AdSlot slot, int code) {
        ReportManager.reportWithValue(1401001, slot, code);
    }

    /**
     * 上报广告展现
     */
    public static void reportShow(AdSlot slot) {
        ReportManager.reportSimple(1401000, slot);
    }
}
