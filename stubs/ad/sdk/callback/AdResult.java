// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: a load result, its type and its code.
package ad.sdk.callback;

public class AdResult {
    private final int type;
    private final int code;

    public AdResult(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
