/*
 * Central entry point of the ad bridge: it starts the ad SDK from AdParams2 and passes Activity
 * pause, resume, destroy, touch and back-press events through. It also opens, loads, closes and
 * clears timed-out ads described by AdData, including splash ads, given either as an AdData or as
 * unit id, code, service and url strings. Its state is a set of per-kind agent fields, a splash
 * AdData, a first-splash flag and a String-to-AdData map, and InitCallback2 and LifecycleCallbacks
 * each hold an AdManager.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdParams2;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class AdManager {

    static {
        UOrV.classes2Init0(618);
    }

    private AdData splashParam;
    private final int RESUME = 1;
    /**
     * Starts true for every new AdManager instance.
     */
    private boolean isFirstSplash = true;
    /**
     * Created with the instance, so it is never null. Keys are unique, so storing a second AdData
     * under the same string replaces the first, and a lookup of an absent key returns null.
     */
    private Map<String,AdData> adParamMap = new HashMap<>();

    /*
     * SDK初始化
     *
     * @params AdParams2 广告SDK启动参数
     * */
    public native void initSDK(AdParams2 adParams2);

    public native boolean init();

    public static native AdManager getInstance();

    /*
     * Act-Activity.onPause接口透传
     * */
    public native void onPause();

    /*
     * Act-Activity.onResume接口透传
     * */
    public native void onResume();

    /*
     * Act-Activity.onDestroy接口透传
     * */
    public native void onDestroy();

    /*
     * Act-Activity.onDispatchTouchEvent接口透传
     * */
    public native void dispatchTouchEvent(MotionEvent me);

    /*
     * Act-Activity.onBackPressed接口透传
     * */
    public native boolean onBackPressed();

    /*
     * 打开开屏广告
     *
     * @params AdData 开屏广告数据
     * */
    public native void openSplash(AdData adData, String url);

    /*
     * 打开开屏广告
     * */
    public native void openSplash(String unitId, String code, String service, String url);

    /*
     * 打开广告
     *
     * @params AdData 广告数据
     * @params AdViewHost 广告容器
     * */
    public native void openAD(AdData adData, AdViewHost adHost);

    /*
     * 加载广告
     *
     * @params AdData 广告数据
     * */
    public native void loadAD(AdData adData);

    /*
     * 关闭广告
     *
     * @params AdData 广告数据
     * */
    public native void closeAD(AdData adData);

    /*
     * 清除已超时广告
     *
     * @params AdData 广告数据
     * */
    public native void clearTimeOutAd(AdData adData);

    /**
     * Private agent references with no Java setter or getter in this class; each holds null until
     * it is assigned.
     */
    private FeeInfo mVivoAgent;
    private FileValidator mVivoNativeAgent;
    private InterstitialAdBridge mVivoPlaqueAgent;
    private RewardVideoAgent mVivoVideoAgent;
    private SplashAdBridge mVivoSplashAgent;
    private static AdManager mInstance;
    private IconAdBridge mVivoIconAgent;
    private PaySubResultCallback mVivoNativeMAgent;

    /**
     * Public and not final, so any code can reassign it; its value is computed once, by
     * StringDecoder.decode, when the class is initialized.
     */
    public static String TAG = StringDecoder.decode(new byte[] { 9, 96, 22, 121, 56, 92, 17, 112, 30, 127, 24, 125, 15 }, 95);
}
