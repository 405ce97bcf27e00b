// Stand-in for the outside ad SDK's initialiser (adview.AdSdkManager): only the callback type
// that the game's InitCallback2 implements.
package adview;

public class AdSdkManager {

    /** Told when the SDK has finished starting. */
    public interface InitCallback {
        void onInitDone();
    }
}
