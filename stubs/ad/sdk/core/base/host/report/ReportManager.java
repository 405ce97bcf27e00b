// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd and RewardReporter: the SDK's reports go to the game's
// app.image.report.ReportManager (the same report queue).
package ad.sdk.core.base.host.report;

import app.image.report.ReportCallback;

public class ReportManager {

    public static void report(int eventId, AdSlot slot, int value1, int value2, Object callback) {
        app.image.report.ReportManager.send(eventId, slot, value1, value2,
                callback instanceof ReportCallback ? (ReportCallback) callback : null);
    }

    public static void reportWithValue(int eventId, AdSlot slot, int value) {
        app.image.report.ReportManager.send(eventId, slot, value, null, null);
    }

    public static void reportSimple(int eventId, AdSlot slot) {
        app.image.report.ReportManager.send(eventId, slot, null, null, null);
    }
}
