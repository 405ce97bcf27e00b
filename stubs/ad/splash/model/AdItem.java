// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: one loaded splash ad; it keeps what is set.
package ad.splash.model;

import java.util.HashMap;
import java.util.Map;

public class AdItem {
    public int adType;
    public boolean adReady;
    public int adSize;
    public String adNetwork;
    public String adKey;
    public int adStatus;
    public String adUrl;
    public String adId;
    public final Map<String, Object> extras = new HashMap<>();

    public int getAdType() {
        return adType;
    }

    public boolean isAdReady() {
        return adReady;
    }

    public int getAdSize() {
        return adSize;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdKey() {
        return adKey;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAdId() {
        return adId;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
