/*
 * Wraps one loaded reward-video AdItem and turns a show request into either a reward-page activity
 * launch or a video route, reporting the show and its outcome through ReportManager and
 * RewardReporter. loadAndShow is the central path: it reports the show, reloads the item and its
 * sub-items when an AdLoader is set, and rejects a missing, already-started or expired item with a
 * fail code. If those checks pass, it marks the ad as loading and branches on adType. Failures
 * reach the EventBus on the main thread through notifyListener, where code 5002 is posted only
 * once per object id. The loading flag is the shared guard: once it is set, isValid turns false
 * and any further show fails.
 */
package ad.reward.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.base.contract.AdApi;
import ad.sdk.core.base.event.AdEvent;
import ad.sdk.core.base.event.EventBus;
import ad.sdk.core.base.host.api.AdTrackingInfo;
import ad.sdk.core.base.host.api.AdViewListener;
import ad.sdk.core.base.host.api.ResultCallback;
import ad.sdk.core.base.host.api.ServiceLocator;
import ad.sdk.core.base.host.callback.AdCallback;
import ad.sdk.core.base.host.config.AdConfigurator;
import ad.sdk.core.base.host.data.AdInfo;
import ad.sdk.core.base.host.data.AdItem;
import ad.sdk.core.base.host.data.loader.AdLoader;
import ad.sdk.core.base.host.global.AppContextHolder;
import ad.sdk.core.base.host.global.router.JumpRouter;
import ad.sdk.core.base.host.global.router.ServiceRouter;
import ad.sdk.core.base.host.model.AdLog;
import ad.sdk.core.base.host.model.AdPosition;
import ad.sdk.core.base.host.model.AdRequest;
import ad.sdk.core.base.host.report.AdSlot;
import ad.sdk.core.base.host.report.ReportManager;
import ad.sdk.core.base.host.service.LoaderService;
import ad.sdk.core.base.host.util.ActivityNames;
import app.image.decode.CacheRegistry;
import ad.sdk.core.base.host.util.ExpiryChecker;
import app.image.decode.Logger;
import app.image.decode.MainThread;
import ad.sdk.core.base.listener.AdListener;
import ad.sdk.core.base.log.SdkLog;
import ad.sdk.core.pi.listener.AdEventListener;

import yaq.gdtadv;

public class RewardVideoAd implements AdApi, AdViewListener {

    /**
     * Simple class name, used as the log tag in the jump methods.
     */
    public static final String TAG;
    public static final TypeToken<AdItem> TYPE_TOKEN;
    public AdItem adItem;
    /**
     * Object ids (or "" for a null AdInfo) for which a 5002 failure was already posted; it is read
     * and written only inside the main-thread runnable.
     */
    public Map<String, Boolean> shownKeys;
    /**
     * PAGE opens the reward page; any other value, null included, takes the video route in
     * loadAndShow.
     */
    public AdType adType;
    /**
     * Only whether it is empty matters; reportShown turns it into the request flag.
     */
    public String requestId;
    public AdTrackingInfo trackingInfo;
    public SessionController sessionController1;
    /**
     * Checked by ExpiryChecker to decide expiry, so it governs both isValid and the 5012 failure.
     */
    public long timestamp;
    /**
     * Set once a show passes its checks; while true, later shows fail with 4015 and isValid is
     * false. Volatile so reads on other threads see the write.
     */
    public volatile boolean loading;
    /**
     * When present, a show reloads the items and calls load, and getLoaderType reports 3 instead
     * of 0.
     */
    public AdLoader<AdItem> adLoader;
    public AdCallback callback;
    public EventBus eventBus;
    public AdLog adLog;
    public AdSlot adSlot;

    static {
        AdConfigurator.getInstance().register(AdPosition.REWARDVIDEOAD);
        TAG = RewardVideoAd.class.getSimpleName();
        TYPE_TOKEN = new TypeToken<AdItem>() {
        };
    }

    /**
     * Static accessor used by the anonymous Runnable in notifyListener.
     */
    public static EventBus getEventBus(RewardVideoAd rewardVideoAd) {
        return rewardVideoAd.eventBus;
    }

    public static Map getShownKeys(RewardVideoAd rewardVideoAd) {
        return rewardVideoAd.shownKeys;
    }

    @Override
    public int getAdTypeCode() {
        return adItem == null ? -1 : adItem.getAdTypeCode();
    }

    public final int getLoaderType() {
        // Feeds the last digit of the value sent by reportShown, e.g. 3 with a loader.
        return adLoader != null ? 3 : 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void showAd(final Activity activity) {
        // A null activity fails with 4001 before loadAndShow runs, so no show event is reported;
        // the failure reaches listeners asynchronously.
        if (activity == null) {
            SdkLog.e("传入参数错误：showAD传入参数activity为空");
            failWith(4001);
            return;
        }
        // Passes false because an Activity context can start activities without
        // FLAG_ACTIVITY_NEW_TASK.
        loadAndShow(activity, false);
    }

    @Override
    public AdTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    @Override
    public void onCacheResult(int result) {
        // Without an item the result is dropped; otherwise it is stored under the item's position
        // id.
        if (adItem != null) {
            CacheRegistry.cacheValue(adItem.getPositionId(), result);
        }
    }

    public void showRewardVideo() {
        // Uses the application context, so it passes true to add FLAG_ACTIVITY_NEW_TASK, which
        // Android requires when starting an activity from a non-Activity context.
        loadAndShow(AppContextHolder.getInstance().getContext(), true);
    }

    public void onSkip(String valueOf) {
    }

    /**
     * 获取Token
     */
    public String[] getIdArray() {
        // Always a one-element array, holding "" when no item is loaded.
        return new String[]{adItem == null ? "" : adItem.getAdToken()};
    }

    /**
     * 获取附加Token
     */
    public String[] getExtraTokens() {
        return new String[]{adItem == null ? "" : adItem.getExtraToken()};
    }

    @Override
    public void setAdListener(AdListener adListener) {

    }

    @Override
    public void setEventListener(AdEventListener eventListener) {

    }

    /**
     * 获取过期时间
     *
     * @return 过期时间，单位为毫秒
     */
    public int getTimeoutMillis() {
        // Converts seconds to milliseconds, e.g. 30 becomes 30000; 0 without an item.
        return (adItem == null ? 0 : adItem.getTimeoutSeconds() * 1000);
    }

    /**
     * 是否已经调用loadAD
     */
    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * 是否可用
     * <p>
     * 可用意味着没过期，没展示
     */
    @Override
    public boolean isValid() {
        return !isLoading() && !isExpired();
    }

    @Override
    public void destroy() {
        // Releases the session first, then forwards operation 0 with a null trace id through
        // invokeNative.
        sessionController1.release();
        invokeNative(null, 0);
    }

    public boolean isPlayable() {
        return adItem != null && adItem.isPlayable();
    }

    /**
     * 获取错误码
     */
    public int getFailCode() {
        return adItem == null ? -1 : adItem.getFailCode();
    }

    /**
     * 获取加载状态
     */
    public int getLoadState() {
        return adItem == null ? -1 : adItem.getLoadState();
    }

    /**
     * 广告位ID
     */
    public String getSlotId() {
        return adItem == null ? null : adItem.getSlotId();
    }

    /**
     * 广告请求
     */
    public AdRequest getAdRequest() {
        // Obtained through gdtadv for this instance and cast; loadAndShow calls this once for the
        // item reloads and again for load.
        return (AdRequest) gdtadv.getobjresult(336, 0, this);
    }

    /**
     * 广告扩展信息
     */
    @Override
    public Map<String, Object> getAdExtras() {
        // Without an item a fresh empty HashMap is returned instead of null.
        return adItem != null ? adItem.getAdExtras() : new HashMap<String, Object>();
    }

    /**
     * 获取广告加载的时间
     */
    @Deprecated
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 标记检测是否过期
     *
     * @return true 已经过期
     * false 没有过期
     */
    public final boolean isExpired() {
        return ExpiryChecker.isExpired(timestamp);
    }

    /**
     * 展示广告
     */
    public void loadAndShow(final Context context, final boolean jumpToVideo) {
        // Reported before any check, so a show that then fails still counts as a show event.
        RewardReporter.reportShow(adSlot);
        // The top item and each nested item from 0 to getItemCount()-1 are passed to loadItem with
        // the same request, callback, log and slot.
        if (adItem != null && adLoader != null) {
            AdRequest request = getAdRequest();
            adLoader.loadItem(adItem, request, callback, adLog, null, adSlot);
            for (int index = 0; index < adItem.getItemCount(); index++) {
                AdItem item = (AdItem) adItem.getItem(index);
                adLoader.loadItem(item, request, callback, adLog, null, adSlot);
            }
        }
        // Checks run in order and the first match wins: missing item 4014, already started 4015,
        // expired 5012; an expired item that is also loading gets 4015.
        int failCode = 0;
        if (adItem == null) {
            failCode = 4014;
        } else if (loading) {
            failCode = 4015;
        } else if (isExpired()) {
            failCode = 5012;
        }
        // The same code goes both to the listener and to the show-error report.
        if (failCode != 0) {
            failWith(failCode);
            RewardReporter.reportShowError(adSlot, failCode);
            return;
        }
        // Set before opening so that a repeated call fails with 4015.
        loading = true;
        if (adLoader != null) {
            adLoader.load(getAdRequest(), callback, adLog, adSlot);
        }
        if (adType != AdType.PAGE) {
            jumpToRewardVideo(adItem, context, jumpToVideo);
            throw null;
        }
        // The page route returns normally even if the activity fails to start, so reportShown
        // still runs.
        jumpToRewardPage(adItem, context, jumpToVideo);
        reportShown();
    }

    /**
     * 失败
     */
    public final void failWith(int failCode) {
        // Passes a null AdInfo, so a 5002 sent this way is keyed under "".
        notifyListener(null, failCode);
    }

    /**
     * 在主线程中通知失败，5002 按广告对象去重
     */
    public final void notifyListener(final AdInfo info, final int failCode) {
        // Posted to the main thread so that the EventBus check and the shownKeys map are both
        // handled there.
        MainThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is posted while no EventBus is set.
                if (RewardVideoAd.getEventBus(RewardVideoAd.this) != null) {
                    // Only 5002 is de-duplicated; every other code is posted each time.
                    if (failCode == 5002) {
                        String key;
                        if (info != null) {
                            Boolean shown = Boolean.TRUE;
                            Map map = RewardVideoAd.getShownKeys(RewardVideoAd.this);
                            key = info.getObjectId();
                            // An object id already marked returns without posting.
                            if (shown.equals(map.get(key))) {
                                return;
                            }
                        } else {
                            // A null info skips the lookup, so a 5002 without info is posted every
                            // time while "" is still recorded.
                            key = "";
                        }
                        RewardVideoAd.getShownKeys(RewardVideoAd.this).put(key, Boolean.TRUE);
                    }
                    // Event type 107 carries the fail code as its value.
                    RewardVideoAd.getEventBus(RewardVideoAd.this)
                            .post(new AdEvent(107, failCode));
                }
            }
        });
    }

    public final void loadFromService(AdItem item) {
        // Looks up the LoaderService for the item's object id and starts a load with a
        // ResultCallback bound to this ad.
        ServiceLocator.locate(item.getObjectId(), LoaderService.class).getLoader()
                .load(new ResultCallback<Void>(this) {
                });
        throw null;
    }

    /**
     * 视频广告打开
     */
    public final void jumpToRewardVideo(AdItem item, Context context, boolean jumpToVideo) {
        Logger.logInfo(TAG, "jumpToRewardVideo");
        // Dispatches this ad through the JumpRouter found for the item's object id before the
        // service load starts.
        ServiceRouter.find(item.getObjectId(), JumpRouter.class).dispatch(this);
        loadFromService(item);
        throw null;
    }

    /**
     * 激励页打开逻辑
     *
     * @param jumpToVideo 以新任务方式跳转
     */
    public final void jumpToRewardPage(AdItem item, Context context, boolean jumpToVideo) {
        Logger.logInfo(TAG, "jumpToRewardPage");
        Intent intent = new Intent();
        // The target activity class comes from ActivityNames; the extras tell it to act as the
        // reward page for this app id and object id.
        intent.setClassName(context, ActivityNames.getActivityClassName());
        intent.putExtra("gdt_activity_delegate_name", "rewardPage");
        intent.putExtra("appid", item.getAppId());
        // Records the current time in milliseconds at the moment the intent is built.
        intent.putExtra("clickStartTime", System.currentTimeMillis());
        intent.putExtra("objectId", item.getObjectId());
        // Called before startActivity, so the router opens the item even when the launch then
        // fails.
        ServiceRouter.find(item.getObjectId(), JumpRouter.class).open(item);
        if (jumpToVideo) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any exception from startActivity returns quietly and skips the dispatch below.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            return;
        }
        // Reached only after a successful launch.
        ServiceRouter.find(item.getObjectId(), JumpRouter.class).dispatch(this);
    }

    /**
     * 汇报
     */
    public final void reportShown() {
        AdInfo item = this.adItem;
        // With no item there is nothing to report.
        if (item == null) {
            return;
        }

        boolean isShown = item.isReady();
        if (!isShown) {
            System.currentTimeMillis();
            AppContextHolder.getInstance().getConfig()
                    .getInt("skrvltstg", adItem.getPositionId(), 60000);
            throw null;
        }

        boolean hasRequestId = !TextUtils.isEmpty(requestId);
        // The sent value is requestFlag*100 + loader type, e.g. a request id with a loader gives
        // 203 and neither gives 100.
        int requestFlag = hasRequestId ? 2 : 1;
        int loaderType = getLoaderType();
        ReportManager.report(1020053, adSlot, 1, requestFlag * 100 + loaderType, null);
        // isShown is true here, so the play result state is 2; the second flag follows whether a
        // request id exists.
        RewardReporter.reportPlayResult(adSlot, isShown, hasRequestId);
    }

    /**
     * 交给 native 层处理
     */
    public final void invokeNative(String traceId, int operation) {
        // Forwards this ad, the trace id and the operation to gdtadv; destroy calls it with null
        // and 0.
        gdtadv.getVresult(335, 0, this, traceId, operation);
    }
}
