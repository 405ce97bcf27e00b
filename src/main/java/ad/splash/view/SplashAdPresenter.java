/*
 * Presents a splash ad behind the public ad API, keeping everything in one shared SplashState that
 * the loader, reporter, validator and listeners all read. Most getters read the current AdItem
 * from that state and return -1, an empty array, an empty string or an empty map when no item is
 * loaded. The four load entry points call loadInternal with different flag pairs, and the two show
 * entry points call showInternal, which stores the container and hands the state to adLoader.
 * Failures pass through onAdFailed, which notifies the load listener on the main thread and then
 * calls releaseAll.
 */
package ad.splash.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.api.AdApi;
import ad.sdk.callback.AdLoadListener;
import ad.sdk.callback.AdResult;
import ad.sdk.event.AdEventListener;
import ad.sdk.state.AdStateListener;
import ad.sdk.util.ToastUtil;
import ad.splash.config.AdPosition;
import ad.splash.fee.FeeInfo;
import ad.splash.model.AdItem;
import ad.splash.model.AdListener;
import ad.splash.slot.SlotRegistry;
import ad.splash.task.AdTaskManager;
import ad.splash.view.contract.AdController;
import ad.splash.view.contract.AdDisplay;
import app.image.decode.CacheRegistry;
import app.image.decode.Logger;
import app.image.decode.MainThread;
import app.image.decode.ObjectUtil;

public class SplashAdPresenter implements AdApi,
        AdController<AdListener>, AdDisplay {
    public static final String TAG;

    public static boolean enabled;

    static {
        // Runs once when the class is first initialized, before TAG and enabled are assigned.
        FeeInfo.getInstance().register(AdPosition.SPLASH);
        TAG = SplashAdPresenter.class.getSimpleName();
        enabled = true;
    }

    /**
     * Shared state passed to AdReporter, adLoader and RequestValidator; it holds the listeners,
     * container, slot id, delay, data and task id.
     */
    public SplashState adState;
    public AdCallback adCallback;
    public AdInfo adInfo;
    public ShowChecker showChecker;
    public AdTimer adTimer;
    public SplashLoader adLoader;
    public SplashAdStub stub;
    /**
     * Only read here as the last argument to AdReporter.reportFailure.
     */
    public boolean reloading;
    public RequestValidator loader;

    /**
     * Static accessor used by the anonymous Runnable in onAdFailed to reach adState.
     */
    public static SplashState getAdState(SplashAdPresenter presenter) {
        return presenter.adState;
    }

    @Override
    public int getCurrentAdType() {
        AdItem item = adState.getAdItem();
        if (item == null) {
            return -1;
        } else {
            return item.getAdType();
        }
    }

    @Override
    public void loadAd() {
        loadInternal(true, false, null);
    }

    public boolean isReady() {
        AdItem item = adState.getAdItem();
        if (item == null) {
            return false;
        } else {
            return item.isAdReady();
        }
    }

    /**
     * showAd passes isLoadAd true and showInto passes false; the value must equal
     * adState.showFlag. For example, showInto(container) with showFlag true yields error 5024,
     * which is reported and sent to onAdFailed.
     */
    public final void showInternal(boolean isLoadAd, ViewGroup container) {
        if (container == null) {
            ToastUtil.show("展示广告容器不能为空");
            return;
        }

        AdItem adItem = adState.getAdItem();
        if (adItem == null || adInfo.isDismissed()) {
            ToastUtil.show("加载广告后再调用 show 接口");
            return;
        }

        if (adInfo.isShowing()) {
            ToastUtil.show("请勿重复调用 show 接口");
            return;
        }

        if (!adInfo.canShow()) {
            return;
        }

        // Prepared before the error checks so reportError can use the prepared state.
        AdReporter.prepare(adState);

        int errorCode = 0;
        // The flag mismatch is checked first, so it wins over an expired cache and only one code
        // is reported.
        if (isLoadAd != adState.showFlag) {
            errorCode = 5024;
        } else if (isCacheExpired()) {
            errorCode = 5012;
        }

        if (errorCode != 0) {
            AdReporter.reportError(adState, errorCode);
            onAdFailed(errorCode);
            return;
        }

        // Stored before adLoader.load so the loader can find the container in adState.
        adState.container = container;
        adLoader.load(adState, this);
        showChecker.start();
    }

    public final void failUnsupported() {
        adState.throwUnsupported();
        throw null;
    }

    /**
     * Flag pairs by caller: loadAd (true, false), preload (false, false), loadAndShow (true,
     * true), preloadAndShow (false, true); a container is required only when isAutoDisplay is
     * true.
     */
    public final void loadInternal(boolean isLoadAd, boolean isAutoDisplay, ViewGroup container) {
        if (isAutoDisplay && container == null) {
            ToastUtil.show("加载并展示容器不能为空");
            return;
        }

        if (adInfo.isUnsupported()) {
            failUnsupported();
            throw null;
        }
    }

    public int getAdSize() {
        AdItem item = adState.getAdItem();
        if (item == null) {
            return -1;
        } else {
            return item.getAdSize();
        }
    }

    public String[] getAdNetworks() {
        AdItem item = adState.getAdItem();
        if (item == null) {
            return new String[]{};
        } else {
            return new String[]{item.getAdNetwork()};
        }
    }

    public String[] getAdKeys() {
        AdItem item = adState.getAdItem();
        if (item == null) {
            return new String[]{};
        } else {
            return new String[]{item.getAdKey()};
        }
    }

    @Override
    public void setOnLoadListener(AdLoadListener listener) {
        adState.loadListener = listener;
    }

    @Override
    public void preload() {
        loadInternal(false, false, null);
    }

    @Override
    public void loadAndShow(ViewGroup parent) {
        loadInternal(true, true, parent);
    }

    @Override
    public void preloadAndShow(ViewGroup parent) {
        loadInternal(false, true, parent);
    }

    /**
     * Acts only when adInfo.isCurrent(); otherwise the failure is dropped without notifying or
     * releasing anything.
     */
    public final void onAdFailed(int error) {
        Logger.logFormat(TAG, "fail %s", error);
        // The session id is read before any release and is only passed on for error 4011.
        int cancelId = adInfo.getSessionId();
        if (adInfo.isCurrent()) {
            if (error == 4011) {
                AdReporter.reportFailure(adState, cancelId, reloading);
            }

            if (adState.loadListener != null) {
                // The listener callback is posted to the main thread with result code 101 and the
                // failure code.
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        SplashAdPresenter.getAdState(SplashAdPresenter.this).loadListener.onResult(new AdResult(101, error));
                    }
                });
            }

            releaseAll();
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        showInternal(true, container);
    }

    @Override
    public void showInto(ViewGroup container) {
        showInternal(false, container);
    }

    @Override
    public void startRequest() {
        // This local shadows the field loader; it is set up, validated and released within this
        // call and never stored.
        RequestValidator loader = new RequestValidator();
        loader.setup(adState, this);
        loader.validate();
        loader.release();
    }

    public int getAdStatus() {
        AdItem item = adState.getAdItem();
        if (item == null) {
            return -1;
        } else {
            return item.getAdStatus();
        }
    }

    @Override
    public void setAdData(byte[] data) {
        // Null or empty arrays are ignored, keeping whatever data was set before.
        boolean valid = data != null && data.length > 0;
        if (valid) {
            adState.adData = data;
        }
    }

    public String getAdUrl() {
        AdItem item = adState.getAdItem();
        if (item == null) {
            return "";
        } else {
            return item.getAdUrl();
        }
    }

    public void setAdSlotId(String slotId) {
        adState.slotId = slotId;
        SlotRegistry.getInstance().register(slotId);
    }

    /**
     * Accepts its argument but only shows a toast; no state changes.
     */
    public void setAllowSkip(boolean allow) {
        ToastUtil.show("注意！开屏V+功能已废弃，调用不生效");
    }

    public void setCustomSkipView(View skipView) {
        ToastUtil.show("注意！开屏自定义跳过功能已废弃，调用不生效");
    }

    public void clearSkipView() {
        ToastUtil.show("注意！开屏V+功能已废弃，调用不生效");
    }

    @Override
    public void setCallback(AdEventListener callback) {
        adState.eventListener = callback;
    }

    @Override
    public void setDelay(int delay) {
        // Zero leaves the previous delay in place; any other value, including a negative one, is
        // stored.
        if (delay == 0) {
            return;
        }

        adState.delay = delay;
    }

    @Override
    public void dismiss(int direction) {
        DimenUtil.apply(direction);
    }

    /**
     * The price is cached under the current item's ad id, and only while an item exists.
     */
    @Override
    public void reportPrice(int price) {
        AdItem item = adState.getAdItem();
        if (item != null) {
            CacheRegistry.cacheValue(item.getAdId(), price);
        }
    }

    @Override
    public void setListener(AdStateListener listener) {
        adState.listener = listener;
    }

    @Override
    public Map<String, Object> getAdExtras() {
        AdItem item = adState.getAdItem();
        if (item != null) {
            return item.getExtras();
        } else {
            return new HashMap<>();
        }
    }

    /**
     * The task is cancelled by adState.taskId first, and adState is released last, after every
     * collaborator.
     */
    public final void releaseAll() {
        AdTaskManager.getInstance().cancel(adState.taskId);
        adLoader.release();
        adTimer.release();
        showChecker.release();
        adCallback.release();
        loader.release();
        stub.release();
        adState.release();
    }

    @Override
    public boolean isValid() {
        return !isCacheExpired();
    }

    /**
     * The cache counts as expired when adState.adObject is empty per ObjectUtil.isEmpty; isValid
     * returns the opposite, and showInternal fails with 5012.
     */
    public final boolean isCacheExpired() {
        return ObjectUtil.isEmpty(adState.adObject);
    }

    /**
     * Shows a toast and always returns null.
     */
    public Bitmap getLogoBitmap() {
        ToastUtil.show("注意！开屏V+功能已废弃，调用不生效");
        return null;
    }
}
