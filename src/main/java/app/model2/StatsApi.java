package app.model2;

import android.content.Context;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;

import app.sdk.handler.base.registry.callback.Identifiable;
import ooO0.O0Oo.O0o0oO0.ad.AdData;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method is abstract with no default body, so adding, removing or retyping any member breaks
 * compilation of every implementing class. Keep signatures stable and add new behaviour beside the
 * old calls.
 */
public interface StatsApi {

    String queryValue(String key);

    void setUserId(String userId);

    void start();

    void stop();

    void setAppKey(String appKey);

    void reset();

    /**
     * The params map is a concrete HashMap, so callers holding another Map type must copy it
     * first.
     */
    void reportEvent(HashMap<String, String> params, String event, int type, String label, int value);

    void setAppId(String appId);

    void reportAmount(String event, String currency, float amount);

    /**
     * Twelve positional arguments, several adjacent ones sharing a type (amount and quantity are
     * ints; currency, productId and region are Strings). Swapped arguments still compile, so match
     * each call against this order.
     */
    void reportPurchase(String orderId, int amount, String currency, int quantity, String productId, int level, String region, String server, int category, String eventName, String description, int success);

    void refresh();

    int getVersionCode();

    void requestData(int type, SdkCallbacks.ResultCallback callback);

    void release();

    void setChannelId(String channelId);

    void setMaxItems(int max);

    void setGuildInfo(String guildId, String guildName, String guildRole);

    void bindIdentity(Identifiable identifiable);

    int getScreenWidth();

    void loadConfig(int type, SdkCallbacks.ResultCallback callback);

    String getDeviceId();

    int getScreenHeight();

    int getNetworkType();

    void setDeviceId(String deviceId);

    void reportLevel(String name, int level, int score, int duration);

    void setDebug(boolean debug);

    void setResolution(int width, int height);

    boolean isInstalled(String packageName);

    void pause();

    void resume();

    boolean hasFlag(int flag);

    void flush();

    /**
     * This takes a fallback value, unlike queryValue, getConfig and getParam, which take only the
     * key.
     */
    String getProperty(String key, String defaultValue);

    void reportProgress(int current, int total, int state, String message);

    int getInt(String key);

    void clearCache();

    /**
     * The argument list uses raw Map and the result is a bare Object. Callers cast the result
     * themselves, and a wrong cast fails at run time, not at compile time.
     */
    Object invoke(String method, List<Map> args);

    void setOaid(String oaid);

    void putValue(String key, String value);

    void reportResult(int code, int type, String message);

    String getVersionName();

    void reportStage(String name, int stage, int count, int duration);

    void clearTags();

    void reportShare(String platform, String title, String content, String url, String image, int result);

    /**
     * The int parameters value, count and duration are adjacent, as are the Strings label and
     * source, so their order must be checked by hand.
     */
    void reportAction(int type, String name, int value, int count, int duration, HashMap<String, String> extra, String label, String source);

    String getPackageName();

    void setCompress(int level, int minLength);

    void setUploadTimeout(int timeout);

    void clearEventCache();

    void reportPayment(String orderId, int type, double amount, int count);

    void reportConsume(String item, int count, double price);

    void setSource(String source);

    void clearSendRecord();

    void setUserToken(String userToken);

    void setExtra(String paramName, String paramValue);

    String getUserId();

    /**
     * The order is min then max, the same as setInterval.
     */
    void setRange(int min, int max);

    void onBackground();

    int getVisitCount();

    void resetVisitCount();

    String getSessionId();

    String getUserToken();

    void reportScore(String name, int level, float score);

    void onForeground();

    void setRegion(String region);

    void setLanguage(String language);

    void resetUser();

    void setPort(int port);

    void clearAuth();

    void reportAdEvent(int type, String adId, int position, int status, int duration, String source, String placement, String extra);

    boolean isOnline();

    void reportExchange(double amount, String currency, int count, double balance, int type);

    void setCategories(String one, String two);

    void reportWithParams(int type, HashMap<String, String> params);

    void setLogEnable(boolean enabled);

    void setTimezone(String timezone);

    void prepare();

    void flushCache();

    String getDeviceModel();

    void init();

    String getAppKey();

    void clearFile();

    String getConfig(String key);

    void cancel();

    /**
     * Both androidVersion and networkType are ints placed side by side, so swapping them compiles
     * without error. appVersion is a String, unlike the int from getVersionCode.
     */
    void reportError(String module, String method, int errorCode, String errorMessage, String stackTrace, String appVersion, int androidVersion, int networkType, String extra);

    /**
     * This returns an int, but setVipLevel takes a String, so callers must convert in one
     * direction.
     */
    int getVipLevel();

    void reportState(int state, String name, int value);

    void setVersion(String version);

    boolean isEncrypt();

    void setSession(String session);

    boolean hasSession();

    int getRetryCount();

    void resetSession();

    /**
     * Unlike setUploadTimeout, this takes String key and value. Any numeric meaning has to be
     * formatted into text by the caller.
     */
    void setTimeout(String key, String value);

    void stopTimer();

    void trackInstall(String appContext, String appId, String appKey, String accId);

    void setPackageName(String packageName);

    void reportDownload(int id, int progress, int status, String url);

    void setLogin(boolean isLogin, String account);

    void startTimer();

    void request(String url, String params, SdkCallbacks.ResultCallback callback);

    String getString(String key, String defaultValue);

    void reportRect(String name, int left, int top, int right, int bottom);

    void dismiss();

    void setStateListener(SdkCallbacks.StateListener listener);

    void setUserProperty(String key, String value);

    void setCollectionEnable(boolean isCollected);

    boolean isDebug();

    void reportRating(String name, int count, float rating);

    boolean hasPermission(String permission);

    void setFloatValue(int key, float value);

    void setServerUrl(String serverUrl);

    void reportCode(int code, String message);

    void setEventListener(SdkCallbacks.EventListener listener);

    int getCount(String key);

    void setStatsEnable(boolean isEnable);

    void onExit();

    void reportItem(int type, String itemId, String name, float price, int count);

    String getServerId();

    void reportStatus(int status, String message);

    boolean showAd(AdData adData);

    boolean check(String key, int value);

    void onLogout();

    void setAccount(String accNo);

    void onLogin();

    int getPageIndex();

    void resetPage();

    String getAppVersion();

    /**
     * This parameter has the same name as setAccount's. Only the method chosen decides where the
     * value goes.
     */
    void setPhone(String accNo);

    void setCustomValue(String key, String value);

    void setDelay(boolean enabled, long delay);

    void showUpdateFragment(Context context);

    boolean isChannelValid(String domain);

    String getAdId();

    void clearAdCache();

    void setSessionInterval(int valueTime);

    void reportValue(String name, int type, float value);

    String getProfileId();

    void trackForegroundDuration(String eventName, int duration);

    void setVipLevel(String vipLevel);

    void reportBalance(String currency, int type, double balance);

    void onAppStart();

    void setEnable(boolean enabled, String key);

    void setServerId(String serverId);

    /**
     * Here verCode is an int but timestamp is a String, so the caller chooses the timestamp's text
     * format.
     */
    void sendReport(String deviceId, int status, String pkgName, String verName, int verCode, String signature, String source, String timestamp);

    void setRoleId(String roleId);

    void setHeader(String name, String value);

    String getDistinctId();

    void setRoleName(String roleName);

    void onAppStop();

    void d(String tag, String message);

    void dispatchTouchEvent(MotionEvent event);

    String getAppName();

    String getChannel();

    String getOaid();

    String getSignature();

    long getDiskUsage();

    String getFirstOpenTime();

    String getFirebaseId();

    void setFirebaseId(String firebaseId);

    void onSessionStart();

    void setFirstOpenTime(String firstOpenTime);

    boolean isFirstOpen();

    void fetchData(int type, SdkCallbacks.ResultCallback callback);

    String formatValue(int value, String key);

    void setRoleCareer(String roleCareer);

    HashMap<String, String> getProperties();

    void setRoleGender(String roleGender);

    String formatSize(int width, int height);

    void setAlias(String type, String alias);

    void setRolePower(String rolePower);

    String readStream(BufferedInputStream inputStream);

    void onSessionEnd();

    /**
     * The four ints (event, bytes, pageNum) and the Strings around them are all positional.
     * context is a String here, not an Android Context.
     */
    void trackCustomEvent(int event, int bytes, String userId, String customEvent, int pageNum, String context, String pageName, String startPoint);

    /**
     * visitCount and visitTime are Strings here, while getVisitCount returns an int, so counts
     * must be turned into text before this call.
     */
    void trackPageView(String userId, int cachedPage, String context, String pageName, int startPoint, String eventName, String visitCount, String visitTime,
                       String exitPage);

    boolean isEnabled(String key);

    int getBatchSize();

    void setRoleLevel(String roleLevel);

    boolean isLogin();

    void setCustomProperty(String key, int propType, String propValue);

    boolean isInitialized();

    void onPageStart();

    void setLocation(double latitude, double longitude, int accuracy);

    void onPageEnd();

    void setRetryInterval(long interval);

    void setFloat(String key, float value);

    String getParam(String key);

    void setSystemHeader(String post, String key, String nonce, String ts);

    void setBatchCount(int batchCount);

    void setIndexValue(int index, String value);

    void switchProfile(String zipCode, String userId, String city, String state, String country);

    void onPageResume();

    String getBuvid();

    void onPagePause();

    void setTag(String key, String value);

    void setLimit(int count, int size);

    void setRoleServerId(String roleServerId);

    void setBuvid(String buvid);

    void setGroupId(String groupId);

    void setReleaseChannel(String channel);

    void reportPrice(String itemId, String currency, float price);

    void clearProperties();

    String getGroupId();

    void onUserChanged();

    /**
     * Thirteen positional parameters with long runs of ints (page, index, errorCode, total) and
     * Strings. A misordered call still compiles.
     */
    void markSubmitted(int id, String data, String userId, String name, String domain, int page, int index, int errorCode, int total, HashMap<String, String> extra, String action, String message, String note);

    void setOrderId(String orderId);

    boolean contains(String key);

    void reportOrder(String orderId, String productId, String currency, float amount, String channel, String source, String extra);

    String getAppInstanceId();

    void reportPage(String page, int index, int duration, String referrer);

    void setEvent(String event, String value);

    void reportTiming(String name, int start, int end, int duration, int count, int type);

    void setFlag(String key, String value, boolean enabled);

    void bindAccount(String type, String account);

    boolean isForeground();

    void setProperties(HashMap<String, String> map);

    void trackEvent(String event, String value);

    void onAppResume();

    void setIdentity(String type, String id);

    String getLanguage();

    void setAppInstanceId(String instanceId);

    boolean isCollectionEnabled();

    void onAppPause();

    void setLocal(String local);

    void setExpiredDate(String date);

    void clearAll();

    void setToken(String token);

    void setDebugHost(String valueHost);

    void restart();

    String encode(String value);

    void setKeyValue(String key, String value);

    String decode(String value);

    void onNetworkChanged();

    boolean isStatsEnabled();

    void onConfigChanged();

    void setInterval(int min, int max);

    String getTimezone();

    void setValueHost(String valueHost);

    /**
     * These six signatures match the androidx lifecycle observer callbacks. The interface does not
     * extend any observer type, so an implementation receives them only when it is registered with
     * a Lifecycle.
     */
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void setVirtualCurrency(double amount, int currencyId);

    void onUpgrade();

    void setUserInfo(String userId, String userName);

    String getToken();

    void setUserName(String username);

    boolean isEventEnabled(String event);

    String getRegion();

    String getExtra(String key);

    void sendChannelData(String gaid, HashMap<String, String> extra, int retryCount);

    void destroy();

    void formatLabel(String prefix, int code, String name);

    void setFilter(String filter);

    void updateCache(String model);

    String getChannelId();

    void setDeviceModel(String model);

    void setAttribute(String name, String value);

    void reportText(String title, String content);

    void reportRange(String name, int start, int end, String extra);

    void onInstall();

    void onUpdate();

    String getSource();

    void setEventInterval(int flushIntervalSeconds);

    void setChannel(String channel);

    String getName(int id);

    int getMaxRetries();

    void retry();

    boolean isReady();

    void setDevice(String deviceId);

    void setUserStatus(String status);

    boolean isVip();

    /**
     * type, status and amount are all ints, and the five Strings follow one another, so argument
     * order is the only guard.
     */
    void reportTransaction(int type, int status, String orderId, String productId, int amount, String currency, String channel, String source, String extra);

    String getHeader(String name);

    void setHeaders(HashMap<String, String> headers);

    void trackWithProperties(String event, HashMap<String, String> properties);

    void setAppInfo(String appId, String appKey);

    void setAccountName(String loginName);

    void setAutoTrack(int type);

    void setEncryptedId(String deviceId);

    void setFormSpam(String spam);

    void reportLink(String source, String medium, String campaign, String content);

    String getPreference(String key);

    void setFormRed(String red);

    void setFormWhite(String white);

    String getCountry();

    void setGlobalProperties(HashMap<String, String> properties);

    void setFormHit(String hit);

    /**
     * Thirteen positional arguments alternating ints and Strings. pageName, objectName and
     * actionName are adjacent Strings that swap silently.
     */
    void sendEventBatch(int page, String eventType, String label, String itemId, String category, int value, int index, int duration, int errorCode, String extra, String pageName, String objectName, String actionName);

    void setBatchSize(int cacheLimit);

    void setFormNegativeTag(String tag);

    void setCheckSum(String checksum);

    String getText(int id);

    void syncNow();

    String getNetworkName();

    void setSize(int width, int height);

    String getCarrier();

    void scheduleUpload();

    String getOsVersion();

    String sign(String data, String key);

    void cancelUpload();

    void reportNotification(String id, String title, String content, String action);

    String getDeviceName();

    String getBrand();

    void setDeviceName(String deviceName);

    void setRoleInfo(String roleId, String roleName, String serverId);

    void uploadNow();

    void setMinPageSequence(int duration);

    String getAndroidId();

    int getApiLevel();

    void clearUser();

    void setSdkVersion(String sdkVersion);

    void checkUpdate();

    void onAppExit();

    String getUuid();

}
