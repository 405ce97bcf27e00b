// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: routers registered per ad object id and type; an ad without one
// gets the default JumpRouter, which opens no page (the SDK's pages are not in this tree).
package ad.sdk.core.base.host.global.router;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.base.contract.AdApi;
import ad.sdk.core.base.host.data.AdItem;

public class ServiceRouter {
    private static final Map<String, Object> routers = new HashMap<>();

    public static synchronized <T> void register(String objectId, Class<T> type, T router) {
        routers.put(objectId + "/" + type.getName(), router);
    }

    public static synchronized <T> T find(String objectId, Class<T> type) {
        String key = objectId + "/" + type.getName();
        Object router = routers.get(key);
        if (router == null && type == JumpRouter.class) {
            router = new DefaultJumpRouter();
            routers.put(key, router);
        }
        return type.cast(router);
    }

    public static class DefaultJumpRouter implements JumpRouter {
        @Override
        public void dispatch(AdApi ad) {
        }

        @Override
        public void open(AdItem item) {
        }
    }
}
