// Stand-in for the outside ad SDK's reward-video host (package ad.sdk.core.*), used by the game's
// ad.reward.host.RewardVideoAd: a result callback bound to its owner; the result is kept.
package ad.sdk.core.base.host.api;

public class ResultCallback<T> {
    private final Object owner;
    private T result;
    private boolean done;

    public ResultCallback(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }

    public void onResult(T result) {
        this.result = result;
        this.done = true;
    }

    public boolean isDone() {
        return done;
    }

    public T getResult() {
        return result;
    }
}
