// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: the log lines of one ad's loading.
package ad.sdk.core.base.host.model;

import java.util.ArrayList;
import java.util.List;

public class AdLog {
    private final List<String> lines = new ArrayList<>();

    public void add(String line) {
        lines.add(line);
    }

    public List<String> getLines() {
        return lines;
    }
}
