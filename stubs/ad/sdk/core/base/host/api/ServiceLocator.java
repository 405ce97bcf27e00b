// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: services registered per ad object id and type.
package ad.sdk.core.base.host.api;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    private static final Map<String, Object> services = new HashMap<>();

    public static synchronized <T> void register(String objectId, Class<T> type, T service) {
        services.put(objectId + "/" + type.getName(), service);
    }

    public static synchronized <T> T locate(String objectId, Class<T> type) {
        Object service = services.get(objectId + "/" + type.getName());
        if (service == null) {
            throw new IllegalStateException("no " + type.getSimpleName() + " for " + objectId);
        }
        return type.cast(service);
    }
}
