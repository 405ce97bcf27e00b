/*
 * Hosts a Unity game whose Android behaviour is implemented natively: the lifecycle, touch, key,
 * permission and activity-result overrides are all native, as is a large set of public methods
 * that game code can call. A static initializer registers the natives, then builds one
 * LifecycleOwner with a native getLifecycle and wraps it in a LifecycleHolder shared by every
 * instance. Each instance holds a tag decoded at construction, a GameManager reference, two
 * private click fields that other classes reach only through the access$ helpers, and three public
 * lists that start empty. Three native methods subscribe to EventBus on the main thread.
 */
package com.dorvebex;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.UOrV;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.hgj.zza.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.sdk.handler.base.registry.callback.Identifiable;
import app.model2.EventArgs;
import app.model2.LifecycleHolder;
import app.sdk.model.GameManager;
import app.model2.PayOrder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inheriting from UnityPlayerActivity supplies the protected mUnityPlayer field, which access$200
 * hands to classes that cannot read it directly.
 */
public class DorveBexActivity extends UnityPlayerActivity implements IStart {
    /**
     * Static and final, so one owner is shared by every instance and by the holder; it is assigned
     * exactly once, inside the static block, after the native registration call.
     */
    private static final LifecycleOwner LIFECYCLE_OWNER;
    /**
     * A single holder for all instances, built around LIFECYCLE_OWNER during class initialisation
     * and returned unchanged by access$000.
     */
    private static final LifecycleHolder GAME_LIFECYCLE;

    /**
     * Decoded once for each instance while the object is being constructed, before onCreate can
     * run; the byte array and the 224 argument both go to decryptString, so altering either
     * changes the resulting tag that access$100 exposes.
     */
    private String TAG = StringDecryptor.decryptString(new byte[]{116, 100, 117, 121, 53, 89, 102, 71, 112, 100, 71, 52, 122, 113, 102, 84, 113, 103, 61, 61, 10}, 224);
    /**
     * Has no initializer and no Java assignment in this class, so it reads as null until other
     * code sets it; being public, any class can replace it.
     */
    public GameManager gameManager;

    /**
     * Starts at 0 and is private, so outside classes read it through access$400 and write it
     * through access$402; no Java code here resets it.
     */
    private int clickTime;
    /**
     * Starts at 0L; read with access$300 and written with access$302, following the same accessor
     * pattern as clickTime.
     */
    private long clickStartTime;

    /**
     * The three lists start empty with every new instance and are public and mutable; ArrayList
     * has no synchronisation, so code touching them from more than one thread must lock around
     * each access.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    public ArrayList<String> tradeList = new ArrayList<>();
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    static {
        // registers the native methods of this class before anything else runs
        UOrV.classes2Init0(993);
        // Must be assigned before GAME_LIFECYCLE is built, because the holder takes this owner as
        // its argument; Java rejects reading a blank static final before its assignment, so
        // swapping the two statements would not compile.
        LIFECYCLE_OWNER = new LifecycleOwner() {
            static {
                // Runs when this anonymous class is first initialised, which happens at the
                // instantiation just above, still inside the outer static block and after the
                // outer registration call.
                UOrV.classes2Init0(845);
            }

            // @NonNull is a contract the native body has to honour: callers of a LifecycleOwner
            // expect a Lifecycle object, never null.
            @NonNull
            @Override
            public native Lifecycle getLifecycle();
        };
        GAME_LIFECYCLE = new LifecycleHolder(LIFECYCLE_OWNER);
    }

    /**
     * GAME_LIFECYCLE is private, so other classes reach it only through this static accessor,
     * which returns the same holder to every caller.
     */
    public static LifecycleHolder access$000() {
        return GAME_LIFECYCLE;
    }

    /**
     * Returns the instance's decoded tag; passing a null activity throws NullPointerException, as
     * it does for every instance accessor below.
     */
    public static String access$100(DorveBexActivity activity) {
        return activity.TAG;
    }

    /**
     * mUnityPlayer is protected in UnityPlayerActivity, so a class outside that hierarchy and
     * package gets the player only through this method.
     */
    public static UnityPlayer access$200(DorveBexActivity activity) {
        return activity.mUnityPlayer;
    }

    /**
     * Returns 0 until access$302 has stored a value.
     */
    public static long access$300(DorveBexActivity activity) {
        return activity.clickStartTime;
    }

    /**
     * Stores the timestamp and returns the same value, so the call can sit inside an expression:
     * access$302(a, 1500L) leaves the field at 1500 and evaluates to 1500.
     */
    public static long access$302(DorveBexActivity activity, long clickStartTime) {
        activity.clickStartTime = clickStartTime;
        return clickStartTime;
    }

    /**
     * Returns 0 until access$402 stores a count.
     */
    public static int access$400(DorveBexActivity activity) {
        return activity.clickTime;
    }

    /**
     * Mirrors access$302 for the count: access$402(a, access$400(a) + 1) turns 2 into 3 and
     * evaluates to 3; adding 1 to Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
     */
    public static int access$402(DorveBexActivity activity, int clickTime) {
        activity.clickTime = clickTime;
        return clickTime;
    }

    /**
     * The only static method apart from the access$ helpers, so callers invoke it on the class
     * with no instance needed.
     */
    public static native void contentLayoutMoveUp();

    /**
     * EventBus calls this on the main thread for each posted EventArgs, and only while this object
     * is registered; subscriber methods must stay public and non-static or registration fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(EventArgs args);

    /**
     * Chosen by EventBus for posted PayOrder objects, because delivery is matched on the single
     * parameter's type, not on the method name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(PayOrder receivePayOrder);

    //广告回调
    public native void AdResultCall(boolean ret, PayOrder order);

    public native void AdClickedCall(String ret);

    /**
     * Shares its name with the EventArgs subscriber, but EventBus dispatches by parameter type:
     * posting "x" reaches this method, and posting an EventArgs reaches the other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String eventName);

    /**
     * The only private method in the class, so only its own members can call it; its parameters
     * repeat those of onRequestPermissionsResult with one extra int at the end.
     */
    private native void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int receive);

    public native void abConfigCallUnity(String config);

    public native void loginResultCallUnity(boolean success);

    //用户上报
    public native void reportUserDataCallUnity(String msg, int type, String channel);

    public native int getBannerHeight(String adType);

    public native void getUserInfoResultCallUnity(boolean success, String ret);

    public native void ClearPayList(int iRet);

    public native int[] GetPayList();

    public native void ClearTradeIdList(String tradeIdList);

    public native String[] GetLostTradeIdList();

    public native void ClearTradeInfoList(String message);

    public native String[] GetLostTradeInfoList();

    public native void getAccountLevel();

    public native void getAccountInfo();

    public native void getCashConfig();

    public native String getAutoNodeInfo();

    public native String getRemoteUrl(String pkg, String name);

    public native void requestIntegralDataCallUnity(String message, String time);

    public native void openInnerUrl(String url);

    public native void getGameNoticeConfig();

    public native String getXyxConfigString();

    public native void accountLevelUnity(String ret);

    public native long getElapsedRealtime();

    public native boolean redeemEnable();

    public native boolean identityCardVerification(String idNumber);

    /**
     * Native, so the required super.onCreate call has to happen in native code; Android throws
     * SuperNotCalledException if an onCreate override returns without it.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    public native void updateOrderState(String name);

    public native void getIntegralData();

    public native void getVerForNet();

    public native String getCLsn();

    public native String getLsn();

    public native String getSubChannel();

    public native String getPrjid();

    public native void setLogFlag(boolean flag);

    public native void updateADCfg();

    public native void openIntegralActivity();

    public native void openActivityWeb(String name, String webUrl);

    public native String getCity();

    public native String getCountry();

    public native void getOrderData(String message);

    public native void getOrderDataV3(String message);

    /**
     * openFeedback comes in forms taking zero, one and two Strings, and the argument count chooses
     * which one runs.
     */
    public native void openFeedback();

    public native void openAppraise();

    public native void pullLaunchAppList(String jsonStr);

    public native void setALiYunUpData(String s);

    public native boolean isSupportExit();

    public native void getProdouctData();

    public native void getProdouctDataV3();

    public native void openUrl(String url);

    public native void openRank();

    /**
     * share is overloaded on HashMap and String, so share(null) with a bare null does not compile;
     * a typed variable or a cast picks one.
     */
    public native void share(HashMap<String, String> message);

    public native void share(String message);

    public native void login(int type);

    public native void certification(String name, String id);

    /**
     * Selected over the next overload by argument types: orderPayWithType("a", 1, 2, "c") calls
     * this one, and orderPayWithType(1, 2, 3, "c") calls the int-first one.
     */
    public native void orderPayWithType(String itemId, int serviceCode, int itemCount, String customString);

    public native void orderPayWithType(int itemIndex, int itemCount, int aliPay, String customString);

    public native void openFeedback(String userId);

    public native void openFeedback(String contactWay, String userId);

    /**
     * orderPay has many overloads, resolved at compile time by argument count and types:
     * orderPay(3) calls the int version, orderPay("a") the String one, orderPay(3, 2) the int-int
     * one and orderPay("a", "b") the String-String one.
     */
    public native void orderPay(int itemIndex, int serviceCode, int payType, String customString);

    public native void orderPay(String itemId, int serviceCode, String customString);

    /**
     * orderPay(HashMap) and orderPay(String) both accept a bare null, so orderPay(null) does not
     * compile; likewise orderPay(1, null) is ambiguous between the int-HashMap and int-String
     * overloads.
     */
    public native void orderPay(HashMap<String, String> hashMap);

    public native void orderPay(int itemIndex, HashMap<String, String> hashMap);

    public native void orderPay(String itemId, int serviceCode, int itemCount, String appId);

    public native void orderPay(int itemIndex, int serviceCode, String appId);

    public native void orderPay(String itemId, int count);

    public native void orderPay(int itemIndex, int count);

    public native void orderPay(String itemId);

    public native void orderPay(int itemIndex);

    public native String consumePayOrder(String type);

    public native void useCDKey(String key);

    public native void openQuestionnaire(String url);

    /**
     * The fourth argument is a float, so an int or long passed there widens without a cast, while
     * a double needs an explicit cast.
     */
    public native void cashMoney(int amount, String pointName, String payChannel, float value, int extra);

    public native void setPayWxFirst();

    public native void setPayZfbFirst();

    public native void orderPay(int itemIndex, String json);

    public native void requestCDKeyCallUnity(String message, String message1, String message2);

    public native void finishLevel(String name, String value);

    public native void failLevel(String levelName, String reason);

    public native void startLevel(String levelName);

    public native void checkOrderId(String goodsId);

    public native void exposure(String adType, String adValue);

    public native void closeAd(String adType);

    /**
     * openAd is overloaded by count, either one String or a String followed by four ints.
     */
    public native void openAd(String adType, int inflaterId, int width, int height, int adOrientation);

    public native void openAd(String adType);

    public native boolean isAdReady(String adType);

    public native void orderPay(int itemIndex, int serviceCode, String productName, String currencyType, int appCount, String userId, String orderId, String pkg);

    public native void sumbitRankData(String name,  int integralType,  int payType, int value,  int number);

    /**
     * Every touch for this window passes through here before any view sees it; the returned
     * boolean tells Android whether the event was consumed.
     */
    @Override
    public native boolean dispatchTouchEvent(MotionEvent message);

    public native void shockPhone();

    public native void pvpTicketReport(int goodsId, int type);

    public native void upLoadFile(String arg, String fili);

    public native String getUuid();

    public native String getBuyChannel();

    public native void closeMSGAD(String itemName);

    public native void init();

    public native int getButtonType(int type);

    public native String getAppKey();
    public native String getPkgName();

    public native String getAppName();

    public native String getDnid();

    public native boolean isExistModule(String name);

    public native String getBuyUserId();

    public native void openMarket(String url);

    public native void applicationExit();

    public native void registerBoxCallback(Identifiable callback);

    public native void test();

    public native int getMarketType();

    public native String getLaunchOption();

    public native String getUpdateInfo();

    public native void getChatList();

    public native void shockPhoneTime(long time);

    public native void setDebug(boolean flag);

    public native void netCashGetNewWithDraw(String id, String channel, float price);

    public native void initGameConfig(int appId);

    public native void xyxAdClickExposure(boolean bl, String id);

    public native void requestGameParamCallUnity(String inviteCode, int inviteUserType);

    /**
     * Results from activities started for a result arrive here, and requestCode matches the value
     * given when each one was started.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent message);

    public native int getSurveyResState();

    public native void getSurveyWinConfig();

    /**
     * onStart, onResume, onPause, onStop and onDestroy are native like onCreate, and each must
     * still call its superclass method or Android throws SuperNotCalledException.
     */
    @Override
    public native void onResume();

    public native void onAdStart(boolean status, String resultStr);

    public native void openExitGame();

    @Override
    public native void onDestroy();

    public native void closeAutoPos(String posId);

    public native String getAssetsFileData(String fileName);

    public native boolean isPatch();

    public native int getNetState();

    public native void requestApkUpdateCallUnity(String status);

    public native void openWxCustomerResultCallUnity(String carrier, String servePhone);

    public native void openMiniProgram(String userNme, String phone);

    public native void openWxCustomer(String userNme, String phone);

    public native int getChargeStatus();

    /**
     * TJPay is overloaded on (String, String, int) and (double, double, int): TJPay(1, 2, 3)
     * matches only the second, with its first two ints widened to double.
     */
    public native void TJPay(String orderId, String channel, int amount);

    public native void TJPay(double amount, double coinAmount, int purchaseCoin);

    /**
     * The two TJPayAndBuy overloads both take five arguments but differ in type at the first and
     * fourth positions, so the argument types decide which runs.
     */
    public native void TJPayAndBuy(double purchaseCoin, String item, int number, double price, int purchaseCoin2);

    public native void TJBuy(String item, int number, double price);

    public native void TJUse(String item, int scope, double price);

    public native void TJBonus(double price, int bonusCoin);

    /**
     * The TJBonus overloads differ in count, two arguments against four, so a call never matches
     * both.
     */
    public native void TJBonus(String bonusDescription, int bonusType, double bonusCoin, int coinType);

    public native boolean openNotificationSettings();

    public native boolean checkHasCutout();

    public native int openZfbDp();

    public native String getSignature();

    public native String getChannel();

    public native void updateOrderStateV3(String dat);

    public native String getOpenGLVersion();

    public native void TJPayAndBuy(String productId, String item, int number, String userCurrency, int paymentType);

    public native void TJPayCharge(String rmbAmount, int virtualCurrencyAmount, int paymentType);

    public native void TJChargeResult(String id);

    public native void TJProfileSignIn(String thirdPartyId, String thirdPartyAccountType);

    public native void TJProfileSignOff();

    /**
     * TJCustomEvent(id, null) is ambiguous between the HashMap and String overloads and does not
     * compile, while TJCustomEvent(id) picks the single-argument form.
     */
    public native void TJCustomEvent(String eventId, HashMap<String, String> paramMap);

    public native void TJCustomEvent(String eventId, String secondParam);

    public native void TJCustomEvent(String eventId);

    public native void TJEventValue(String eventId, String eventInfo, int result);

    /**
     * Differs from the other TJEventValue only in the middle parameter, HashMap here and String
     * there, so a null middle argument needs a cast.
     */
    public native void TJEventValue(String eventId, HashMap<String, String> paramMap, int customParam);

    /**
     * Receives the outcome of a permission request; permissions and grantResults are parallel
     * arrays of equal length and may be empty when the request was interrupted.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * The boolean tells Android whether the key was handled, and returning false lets the event
     * continue on; onKeyUp follows the same rule.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    public native void openNewIntegralActivity(String userName);

    public native void openNewIntegralActivityV3(String url);

    public native void reportIntegral(String message);

    public native int authState();

    /**
     * The two twelve-argument gameSystemQuery overloads differ only at the ninth parameter, String
     * here and HashMap in the next, so a null there needs a cast.
     */
    public native void gameSystemQuery(String carrier,  String phone,  String id, String serialNumber,  int appId,  int userId,  int channelId, int level, String phoneNumber, String source, String platform, String extra);

    public native void gameSystemQuery(String msg, String phone, String id, String serialNumber, int appId, int userId, int channelId, int level, HashMap<String, String> otherInfo, String source, String platform, String extra);

    public native void openClientCenter(String name, String msg, boolean userNme);

    public native int getMusicVolume();

    public native void openDB();

    public native int openDeepLink(String dpUrl);

    public native String getConfigValue(String platform);

    public native void notifyNotification(int notificationId, String title, long triggerTime, int clickAction, HashMap<String, String> extras);

    /**
     * This eight-argument orderPay starts with a String, which separates it from the
     * eight-argument one starting with an int itemIndex.
     */
    public native void orderPay(String itemId, int oaidSupport, String appId, String item, int count, String payType, String orderNumber, String appid);

    public native void orderPay(String itemId, int oaidSupport, String appId, String item, int serialNumber, String payType, String orderNumber, String appid, String entry);

    @Override
    public native void onWindowFocusChanged(boolean visible);

    /**
     * Runs only for configuration changes the manifest declares as handled; any other change
     * destroys and recreates the activity instead.
     */
    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    public native void gameSystemQuery(String data);

    public native void gameSystemRegister(String data, String accessToken, String phoneNumber, int number, int levelNumber, int type, int channel, HashMap<String, String> otherInfo, String data2, String number2, String source);

    public native void getUserInfo(int type);

    public native String getLanguage();

    public native boolean getAuditSwitch();
    public native String getRedPacketSwitch();

    public native void requestHbGroupInfoCallUnity(int goodsType, String index, String goodsId);

    public native void getHbGroupMsg(int eventName, String value);

    /**
     * The two gameSystemReport overloads both take seven parameters and differ at the fifth,
     * HashMap against String, so a null fifth argument needs a cast.
     */
    public native void gameSystemReport(String prjId, int levelId, int goodsType, int payType, HashMap<String, String> otherInfo, String destination, String sendTime);

    public native void gameSystemReport(String prjId, int levelId, int channel, int payType, String value1, String value2, String value3);

    public native int getHideAdFlag();

    public native void setHideAdFlag(int param);

    public native void setKeyEnable(boolean feedbackEnable);

    public native boolean getKeyEnable();

    public native boolean isSupportSocialAgent(int appId);

    public native void setConsumeOrderSwitch(boolean switchState);

    public native boolean getConsumeOrderSwitch();

    public native void replenishmentPayOrder();
    public native int getCurBatteryLev();

    public native void getLostOrderData();
    public native void getLostOrderDataV3();

    public native void openDialogWeb(String name, String description);

    public native void openSurveyH5(String surveyUrl);

    public native void openActivityNotice();

    public native void openPrivacyPolicy();

    public native void openUserAgreement();
    public native void openUserAgreementByWeb();

    public native void getBlackConfig(String key);
    public native void getUnshippedOrderListInThread();
    public native String getUnshippedOrderList();
    public native void unshippedCallUnity(String dat, String erroMessage);

    public native String getAppid();

    public native void setAccountId(String accounNme);

    public native String getImei();
    public native String getImsi();
    public native String getAndroidId();
    public native String getOaid();

    public native int getQuestionResState();
    public native void getQuestionWinConfig();

    public native void setSceneName(String changshang);
    public native void setDomainType(int i);
    public native void reportBalance(int last, int totalPrice);

    public native String getTasksActvitys();

    @Override
    public native void onStop();

    public native void checkAndShowDialogIfBlacklist();

    public native String getHostUrl(String str1, String str2);

    public native void gameHolidays();

    public native String wordFilter(String message);

    public native void kafkaReport(int header, String message);

    public native String getIp();

    public native String getNativeData(String name);

    public native void setNodeInfo(String data);

    public native void showToast(String rsp);
    public native void showMsgAD(String host, String val);
    public native void requestSurveyCallUnity(String code, String msg);
    public native void requestPushInfoCallUnity(boolean success);

    public native void pvpWithDrawList(int start, int limit);

    public native void pvpGameStart(String openid);

    public native void pvpReceiveAward(String openid);

    public native void pvpWithDraw(String openid);
    public native void pvpBindWX(String openid, String username, String token);

    public native void requestPvpInfoCallUnity(int code, String key, String data);
    public native int getIsHarmonyOs();

    public native void gameSystemBind(String data, String message, String data1, String password, String password1, int type);

    public native void pvpLogin(String data, String message, String password);

    /**
     * netCashLimitWithdraw is overloaded by count: three arguments with a leading String, or two
     * starting with the int.
     */
    public native void netCashLimitWithdraw(String amount, int type, float account);
    public native void netCashLimitWithdraw(int type, float account);

    public native void netCashAwardCoins(int coins);
    /**
     * Shares (String, String) with the next overload and differs in the third parameter, float
     * here and int there: passing 5 selects the int version as the more specific match, and
     * passing 5f selects this one.
     */
    public native void netCashGetRequireWithDraw(String msg, String noticeApi, float amount);

    public native void netCashGetRequireWithDraw(String noticeApi, String url, int type);

    public native void netCashGetPigglyInfo();
    public native void netCashGetPiggly();

    public native void netCashGetCoins();

    public native void requestNetCashInfoCallUnity(int code, String data, String messageId);

    public native void hideUpdateWin();
    public native void pvpAdReport(int type);

    public native void netCashBindWX(String openId, String nickname, String headImgUrl, String unionId);

    public native void netCashBindAL(String userName);

    public native void netCashWXLogin(String userName, String msg, String site, String msg2);

    /**
     * Like netCashLimitWithdraw, netCashWithdraw has a three-argument form with a leading String
     * and a two-argument form starting with the int.
     */
    public native void netCashWithdraw(String val, int type, float price);

    public native void netCashEnterWallet();

    public native void netCashWithdraw(int type, float price);

    public native void netCashAliWithDraw(String appId, String userId, String orderId, float Orientation, String pkgName, String pktNum, String type);

    public native void netCashCustomWithDraw(String cfgFileName, float msg);

    public native void netCashGetUserInfo(String token, String openid);

    public native void netCashGetRecordRequire(String result);
    public native void netCashGetWithDrawConfig();

    public native void getLoginNoticeConfig();

    public native boolean CDKeyIsSupport();

    public native void getReportUserData();

    public native void getUserSysInfo(String key);

    /**
     * getDefaultFeeItem resolves by argument type: getDefaultFeeItem(2) calls the int version and
     * getDefaultFeeItem("a") the String one.
     */
    public native String getDefaultFeeItem(String chargeDesp);
    public native String getDefaultFeeItem(int moneyMode);

    public native void requestGetSceneNameCallUnity();

    /**
     * A one-argument setGameSystemUrl is declared further down, and the number of arguments
     * decides which one runs.
     */
    public native void setGameSystemUrl(String first, String second);
    public native void setCommonParameter(String parameters);

    public native void boxCallUnity(int tabIndex, String packageName);
    public native boolean grantedPermission(String permission);

    public native void setTjParameter(String customString);

    public native void setGameName(String ret);

    public native void showTipDialog(String bannerHeader, String message);

    public native void loginAndGetUserInfo(int endIndex);
    //微信获取用户信息
    public native void getWeChatInfo(int purchaseType);

    public native void requestAliyunOSSCallUnity(String fileName, boolean success);
    //设置网游域名
    public native void setGameSystemUrl(String url);
    public native void openAuth();

    public native void openAutoPos(String posId);

    public native void getDhmInfo(String info);

    public native void setAuthForceClose(boolean display);

    public native void getInviteInfo();
    public native void inviteWithDraw(int input, float result);
    public native void inviteGetRankInfo();
    public native void inviteVisit();

    public native boolean isAdBeOpenInLevel(String domain, int domainType);
    public native void requestQuestionCallUnity(String adId, String text);

    public native void getInviteDrawList(int start, int limit);
    public native void questionnaireUnity(boolean status);
    public native void inviteADReport(int type);

    public native void inviteBindWX(String tdId, String id, String data, String token);
    public native void getInviteDevoteList(int start, int limit);

    public native void invitePassReport(int type);

    public native void inviteLogin();

    public native void inviteShare();

    public native void showCdKeyDialog(String address);

    @Override
    public native void onBackPressed();

    @Override
    public native void onPause();

    @Override
    public native void onStart();

    public native void reportAbTestAction(String eventName);

    public native String nativeGetConfigString();

    public native void netCashQuickAward(int type, String toString, int defaultValue);

    public native void openUserAgreementNoCompany();

    /**
     * The only nine-argument orderPay with an int first, so the first argument's type separates it
     * from the nine-argument String-first version.
     */
    public native void orderPay(int index, int oaidSupport, String appId, String packageName, int id, String token, String extra, String url, String spid);

    public native void requestInviteInfoCallUnity(int code, String data, String messageId);

    /**
     * The first two gameSystemLogin overloads take eleven arguments and differ only at the eighth,
     * String against HashMap, so a null there needs a cast; the third takes twelve.
     */
    public native void gameSystemLogin(String carrier, String msg2, String secretKey, int number, int number2, int number3, int number4, String data, String cpid, String balance, String authCode);
    public native void gameSystemLogin(String appId, String serviceId, String productId, int i, int j, int k, int id2, HashMap<String, String> otherInfo, String source, String platform, String id);

    public native void gameSystemLogin(String appId, String productId, String token, String serviceId, int pid, int iRet, int second, int third, HashMap<String, String> otherInfo, String source, String platform, String paymentId);

    public native void ohayooGetAbConfig(String key);

    public native void reportUserData(String name);

    public native void reportUserGameInfo(String name, String nick, int level, String vip, String experience, String num, int id, int pid, String price);

    public native void ohayooInitCallBack(String init, String msg1, String msg2, String msg3, String msg4);

    /**
     * openYsAd is overloaded by count, five arguments here and six below, so each call matches
     * exactly one.
     */
    public native void openYsAd(String address, int index, int viewWidth, int viewHeight, int index2);

    public native void ohayooSetInitCallback();
    public native void openMoreGame();
    public native void openYsAd(String name, int index, int viewWidth, int viewHeight, int index2, int api);

    public native void getMailConfig(String key);

    public native void showYXDebugDialog();

    public native void onPageEnd(String pageUrl);
    public native void downloadApp(String appname);

    public native void onPageStart(String pageName);

    public native void openActivityPage();

    public native void OpenWebGLGame(String url);

    public native void PayResultCallUnity(String result, String itemId, String orderId, String message);

    public native void authCertifyCallUnity(String result);

    public native void closeAccount();

    public native void coolSplashCallUnity(String type, String message);

    public native void d(String tag, String msg);

    public native String getAdPositionParam(String adPosition, String key);

    public native String getConfigVigameValue(String key);

    public native String getCustomSwitch(String key);

    public native String getDefaultFeeInfo();

    public native int getDefaultPayType();

    public native String getFeeInfoByType(int type);

    /**
     * getFeeItemByTypeAndId(1, 2) picks the int-int version, and getFeeItemByTypeAndId(1, "2")
     * picks the int-String one.
     */
    public native String getFeeItemByTypeAndId(int type, int id);

    public native String getFeeItemByTypeAndId(int type, String id);

    public native int getGiftCtrlFlagUse(int flag);

    public native String getScreenSafeRect();

    public native void getSurveyVerForNet();

    public native String getVerName();

    public native int getVideoLimitOpenNum();

    public native String getWifiSSID();

    public native boolean isAdTypeExist(String adType);

    public native boolean isBillingPointExist(String itemId);

    public native boolean isMoreGameBtn();

    public native boolean isPayReady();

    public native void msgAdResultCall(String result);

    public native void netCashLogin();

    public native void netCashWithDrawCoins(String id, int type, float price);

    @Override
    public native boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * Delivered when an intent reaches an already running instance, for example under singleTop or
     * singleTask launch; getIntent keeps returning the older intent unless setIntent is called.
     */
    @Override
    public native void onNewIntent(Intent intent);

    public native void openMarketPlus(String packageName, String url);

    public native void openQuestionH5(String url);

    public native void orderPay(String itemId, String customString);

    public native void requestCashInfoCallUnity(int code, int type, String data);

    public native void requestGetNodeInfoCallUnity();

    public native void requestPermissions(String permission);

    public native void requestXyxConfig(String config);

    public native void setTrackArtifact(String artifact);

    public native void showPayFailDialog();

    public native void wordFilterUpdate();
}
