/*
 * Gives Java callers one flat set of entry points into the native library: queries that return a
 * String, int, long or boolean, and void calls that take plain values, HashMap<String,String>
 * bundles or an Identifiable. No Java state is held, so each call stands alone, and callers pick a
 * method purely by its name and the static types of their arguments. Most members are static and
 * need no instance. Four are instance methods and need an SdkBridge object, which the implicit
 * public no-argument constructor provides. Class initialization runs the static block first,
 * before any of these calls can run.
 */
package app.model2;

import android.support.util.UOrV;

import java.util.HashMap;

import app.sdk.handler.base.registry.callback.Identifiable;

/**
 * 全局 SDK 桥接类（JNI 外部方法集合），方法均由本地库实现。
 */
public class SdkBridge {
    static {
        // Runs once, when the JVM initializes SdkBridge: on the first static call, the first new
        // SdkBridge() or a Class.forName load. If it throws, initialization fails with
        // ExceptionInInitializerError, and every later use of the class throws
        // NoClassDefFoundError, so no method here can be reached. Each class in this package
        // passes its own number to this same call.
        UOrV.classes2Init0(189);
    }

    public static native void applicationExit();
    public static native void d(String TAG,String msg);
    /**
     * The String result is a reference that native code can leave null; nothing on the Java side
     * substitutes a default, so callers test it before dereferencing.
     */
    public static native String getNativeData(String str);
    public static native void getUserSysInfo(String str);
    public static native String getSubChannel();
    public static native int getSurveyResState();
    public static native int getIsHarmonyOs();
    public static native String getWifiSSID();
    public static native String getOaid();
    public static native String getCLsn();
    public static native String getLsn();
    public static native String getTasksActvitys();
    /**
     * Primitive boolean return: native code cannot hand back null here, so the caller always gets
     * true or false.
     */
    public static native boolean grantedPermission(String str);
    public static native String getAppKey();
    public static native boolean identityCardVerification(String str);
    public static native String getAppName();
    public static native int getHideAdFlag();
    public static native boolean getKeyEnable();
    public static native String getConfigVigameValue(String str);
    public static native boolean getConsumeOrderSwitch();
    public static native void initGameConfig(int i);
    public static native boolean isExistModule(String str);
    public static native boolean isSupportExit();
    public static native boolean isMoreGameBtn();
    public static native int getQuestionResState();
    public static native void openQuestionH5(String str);
    public static native void openSurveyH5(String str);
    public static native void openQuestionnaire(String str);
    /**
     * Three openFeedback overloads take two, one or zero Strings, so the argument count at the
     * call site alone picks which native entry runs.
     */
    public static native void openFeedback(String str1,String str2);
    public static native void openFeedback(String str1);
    public static native void openFeedback();
    public static native int openZfbDp();
    public static native void openWxCustomer(String str1,String str2);
    public static native void openMoreGame();
    public static native void setPayWxFirst();
    public static native void showPayFailDialog();
    public static native void setPayZfbFirst();
    public static native void openUserAgreementNoCompany();
    public static native void openUserAgreement();
    public static native void openPrivacyPolicy();
    public static native int getDefaultPayType();
    public static native String getDefaultFeeInfo();
    /**
     * Overloaded with getDefaultFeeItem(int) further down. A String argument binds here, while an
     * int, short, byte or char binds there; getDefaultFeeItem('a') widens the char to 97 and takes
     * the int form.
     */
    public static native String getDefaultFeeItem(String str);
    public static native void getReportUserData();
    public static native void reportUserData(String str);
    public static native void checkOrderId(String str);
    public static native void getAccountLevel();
    public static native void getAccountInfo();
    public static native void onPageStart(String str);
    public static native void onPageEnd(String str);
    public static native void setSceneName(String str);
    public static native void setGameName(String str);
    public static native void openDB();
    public static native void reportIntegral(String str);
    public static native void openMarket(String str);
    public static native void openDialogWeb(String url,String title);
    public static native void rankListUserData(String str1,String str2);
    public static native void setAccountId(String str);
    /**
     * Nine positional parameters, six Strings and three ints. Two swapped String arguments still
     * compile, so the argument order has to follow this signature exactly.
     */
    public static native void reportUserGameInfo(String str1,String str2,int nLevel,String str3,String str4,String str5,int num1,int num2,String str6);
    public static native void upScoreUserData(String str1,String str2);
    public static native void upLoadFile(String str1,String str2);
    public static native void setDomainType(int type);
    public static native int openDeepLink(String str);
    /**
     * Returns a 64-bit long; storing it in an int needs an explicit cast, which drops the high 32
     * bits.
     */
    public static native long getElapsedRealtime();
    public static native String getDefaultFeeItem(int nId);
    public static native void replenishmentPayOrder();
    public static native String nativeGetConfigString();
    public static native void getProdouctData();
    public static native void getOrderData(String orderId);
    public static native String getCountry();
    public static native String getCity();
    public static native String getDnid();
    public static native String getBuyUserId();
    public static native String getBuyChannel();
    public static native void getUserInfo(int type);
    public static native void loginAndGetUserInfo(int type);
    public static native void wordFilterUpdate();
    public static native String wordFilter(String str);
    public static native int getBannerHeight(String str);
    public static native void closeAutoPos(String str);
    public static native void openAutoPos(String str);
    public static native String getAutoNodeInfo();
    /**
     * The float parameter needs a float-typed argument. cashMoney(1, a, b, 0.5, 2) does not
     * compile because the double literal 0.5 is not narrowed implicitly, while 0.5f is accepted.
     */
    public static native void cashMoney(int i0, String s1, String s2, float f, int i3);
    public static native void setCommonParameter(String str);
    public static native void getDhmInfo(String str);
    public static native void contentLayoutMoveUp();
    public static native void openMarketPlus(String s1, String s2);
    public static native String getUpdateInfo();
    public static native void setNodeInfo(String str);
    public static native void openClientCenter(String str1, String str2, boolean z);
    public static native void updateWxInfoUserData(String str1, String str2, String str3, String str4);
    public static native void openRank();
    public static native boolean isSupportSocialAgent(int i);
    public static native void downloadApp(String str);
    public static native void setTjParameter(String str);
    public static native boolean isAdBeOpenInLevel(String s, int i);
    public static native void showToast(String str);
    /**
     * Takes a HashMap<String,String>. orderPay also has a one-String overload, so orderPay(null)
     * is ambiguous and does not compile; casting the null to one of the two types picks that
     * overload.
     */
    public static native void orderPay(HashMap<String, String> map);
    /**
     * The two 12-parameter gameSystemQuery overloads differ only in the ninth parameter, a String
     * or a HashMap<String,String>. An untyped null in that slot makes the call ambiguous.
     */
    public static native void gameSystemQuery(String str1, String str2, String str3, String str4, int i5, int areaId, int serverId, int level, String str6, String str7, String str8, String ext);
    public static native void gameSystemQuery(String str1, String str2, String str3, String str4, int i5, int areaId, int serverId, int level, HashMap<String, String> map, String str7, String str8, String ext);
    public static native void gameSystemBind(String str1, String str2,String str3, String str4, String bindId, int bindType);
    /**
     * Shares its name with the 12-parameter forms above; the single argument alone separates it
     * from them.
     */
    public static native void gameSystemQuery(String userId);
    /**
     * Both gameSystemReport overloads take seven arguments and split at the fifth,
     * HashMap<String,String> against String. An untyped null there is ambiguous, and a String in
     * that slot binds to the form below.
     */
    public static native void gameSystemReport(String userId, int reportType, int areaId, int serverId, HashMap<String, String> map, String nickName, String extra);
    public static native void gameSystemReport(String userId, int reportType, int areaId, int serverId, String nickName, String avatar, String extra);
    /**
     * The two 11-parameter gameSystemLogin overloads differ only at the eighth argument, a String
     * or a HashMap. Here bindType is a String, while gameSystemBind takes an int bindType.
     */
    public static native void gameSystemLogin(String userId, String weChatId,String gameAccount, int loginType, int areaId, int serverId, int mainChannel, String nickName, String bindId, String bindType, String serverIpPort);
    public static native void gameSystemLogin(String userId, String weChatId, String gameAccount, int loginType, int areaId, int serverId, int mainChannel, HashMap<String, String> map, String bindId, String bindType, String serverIpPort);
    public static native void setDebug(boolean z);
    public static native void setLogFlag(boolean z);
    /**
     * The static type of the second argument, String or HashMap<String,String>, selects the
     * overload, so a null there does not compile.
     */
    public static native void TJEventValue(String s1, String s2, int count);
    public static native void TJEventValue(String s1, HashMap<String, String> map, int count);
    public static native void netCashGetWithDrawConfig();
    public static native void TJBonus(String str1, int i2, double d3, int i4);
    /**
     * TJBonus(3, 2) compiles and binds here because 3 widens to 3.0. The four-argument form above
     * is chosen only by arity.
     */
    public static native void TJBonus(double d, int i);
    public static native boolean isAdReady(String str);
    public static native void closeAd(String adId);
    public static native void closeAccount();
    public static native String getIp();
    public static native void setHideAdFlag(int nFlag);
    /**
     * when is a long while interval is an int. An int expression for when widens automatically,
     * but a long passed as interval needs a cast.
     */
    public static native void notifyNotification(int nId,String title,long when,int interval,HashMap<String,String> params);
    public static native boolean getAuditSwitch();
    public static native void openActivityWeb(String url,String title);
    public static native void openIntegralActivity();
    public static native void openExitGame();
    public static native void openActivityNotice();
    public static native void openActivityPage();
    public static native void openAppraise();
    public static native void closeMSGAD(String str);
    /**
     * Only a String first argument reaches this form. TJPay(5, 3, 1) binds to the (double, double,
     * int) overload below, with 5 and 3 widened to 5.0 and 3.0.
     */
    public static native void TJPay(String orderId, String item, int amount);
    public static native void TJPay(double d, double e, int i);
    /**
     * Instance method, unlike most neighbours: it needs an SdkBridge object, and calling it
     * through a null reference throws NullPointerException before native code runs.
     */
    public native void showTipDialog(String title,String message);
    public static native void startLevel(String str);
    public static native void failLevel(String str1,String str2);
    public static native void finishLevel(String str,String str2);
    public static native void inviteGetRankInfo();
    /**
     * Also an instance method. It takes an Identifiable and has to be called on an SdkBridge
     * object, not on the class name.
     */
    public native void registerBoxCallback(Identifiable identifiable);
    public static native boolean redeemEnable();
    public static native void pvpGameStart(String roomId);
    public static native String getConfigValue(String key);
    public static native void requestXyxConfig(String key);
    public static native String getXyxConfigString();
    public static native void OpenWebGLGame(String url);
    public static native void pvpReceiveAward(String awardId);
    public static native boolean isBillingPointExist(String id);
    public static native void inviteADReport(int typeAD);
    public static native void pvpLogin(String userId, String token, String extra);
    public static native void pvpWithDraw(String withToken);
    public static native void pvpBindWX(String nickName, String gameId, String weChatId);
    public static native void pvpTicketReport(int sliverTicket, int goldenTicket);
    public static native void pvpAdReport(int num);
    public static native void pvpWithDrawList(int type, int page);
    /**
     * amount is a float, which keeps about seven significant digits: 12345.67f is stored as
     * 12345.669921875, so the value native code receives can differ from the decimal written.
     */
    public static native void inviteWithDraw(int type, float amount);
    public static native void invitePassReport(int num);
    public static native void inviteShare();
    public static native void inviteVisit();
    public static native void inviteBindWX(String nickName, String gameId, String weChatId, String unionId);
    public static native void inviteLogin();
    public static native void netCashGetPiggly();
    public static native void netCashGetPigglyInfo();
    public static native void netCashGetRequireWithDraw(String type, String id, float amount);
    public static native void netCashAwardCoins(int awardCount);
    public static native void netCashGetUserInfo(String userId, String token);
    public static native void netCashLogin();
    public static native void netCashBindWX(String nickName, String gameId, String weChatId, String username);
    public static native void netCashGetCoins();
    public static native void netCashQuickAward(int type, String id, int valueOf);
	public static native void netCashCustomWithDraw(String type, float amount);
    public static native void netCashEnterWallet();
    public static native void netCashGetRecordRequire(String type);
    public static native void netCashWXLogin(String nickName, String gameId, String weChatId, String username);
    public static native void netCashBindAL(String weChatId);
    public static native void netCashWithDrawCoins(String type, int typeId, float coins);
    public static native void netCashAliWithDraw(String type, String id, String orderId,float amount, String extra, String subId, String desc);
	public static native void xyxAdClickExposure(boolean clickPos, String position);
    public static native void showYXDebugDialog();
	/**
	 * Two netCashLimitWithdraw overloads, (String, int, float) and (int, float); the argument
	 * count decides which one runs.
	 */
	public static native void netCashLimitWithdraw(String type, int typeId, float coins);
	public static native void netCashLimitWithdraw(int type, float amount);
	public static native void setConsumeOrderSwitch(boolean flag);
	public static native void getLostOrderDataV3();
	public static native void getLostOrderData();
	public static native void updateOrderStateV3(String productId);
	public static native void updateOrderState(String productId);
	public static native boolean isPayReady();
	public static native void getProdouctDataV3();
	public static native void getOrderDataV3(String productId);
	/**
	 * getRemoteUrl and getHostUrl share the same signature: host and port both go in as Strings,
	 * so a numeric port has to be converted to text first.
	 */
	public static native String getRemoteUrl(String domainHost, String domainPort);
	public static native String getHostUrl(String domainHost, String domainPort);
	public static native void getIntegralData();
	public static native int getMarketType();
    public static native void setALiYunUpData(String str1);
	public static native String getPkgName();
	public static native String getPrjid();
	public static native void getInviteInfo();
	public static native void getInviteDrawList(int type, int nPage);
	public static native void getInviteDevoteList(int type, int nPage);
	public static native void getSurveyVerForNet();
	public static native void getVerForNet();
	public static native void getHbGroupMsg(int point, String strGrantIds);
	public static native void useCDKey(String cdKey);
	public static native boolean CDKeyIsSupport();
	/**
	 * openAd takes either a single String or a String followed by four ints; arity selects the
	 * form.
	 */
	public static native void openAd(String str);
	public static native void openAd(String adId, int nLevel, int nX, int nY, int nHeight);
    /**
     * Start of the orderPay overload family, resolved by arity first and then by static types.
     * orderPay(7, 2, "x") binds here, while orderPay("p", 2, "x") binds to the (String, int,
     * String) form. No overload takes a long, so orderPay(7L) does not compile.
     */
    public static native void orderPay(int nItemId, int price, String extra);
    public static native void orderPay(String productId, int nProductCount, int level, String ext);
    public static native void orderPay(String productId, int count, String extra);
    public static native void orderPay(String productId, int count, String extra, String lastCreateTime, int curLevel, String amount, String payData, String userId, String appId);
    public static native void orderPay(String productId, int count);
    /**
     * These two methods have the same parameter shapes as two of the four-argument orderPay
     * overloads, but a different name, so orderPay overload resolution never selects them.
     */
    public static native void orderPayWithType(int price, int count, int point, String extra);
    public static native void orderPayWithType(String productId, int count, int point, String extra);
    /**
     * orderPay(true, id) can only bind here, because no other two-argument orderPay has a boolean
     * first parameter.
     */
    public static native void orderPay(boolean flag, String oderId);
    public static native void orderPay(int nItemId, int nProductCount, int level, String ext);
    public static native void orderPay(String orderNo);
	public static native void orderPay(String productId, String productName);
	/**
	 * This overload and the next take eight arguments each and differ only in the first one, an
	 * int here and a String there, so the type of that first argument picks between them.
	 */
	public static native void orderPay(int nItemId, int nProductCount, String ext, String userId, int level, String appIdWeChat, String errorString, String extra);
	public static native void orderPay(String orderNo, int nProductCount, String productName, String errorString, int nItemId, String userId, String appIdWeChat, String errorString2);
	public static native void TJPayAndBuy(String productId, String item, int price, String item2, int count);
	public static native void TJPayCharge(String productId, int count, int price);
	public static native void TJBuy(String itemName, int operator, double price);
	public static native void TJUse(String itemId, int count, double price);
	/**
	 * Matches the nine-argument orderPay above except for the first parameter, which is an int
	 * here and a String there.
	 */
	public static native void orderPay(int itemId, int nRegionId, String productName, String errorString, int nRegionId2,  String userId, String appIdWeChat, String errorString2, String appIdHuaWei);
	public static native void TJProfileSignIn(String userId, String ext);
	public static native void TJProfileSignOff();
	public static native void TJChargeResult(String extra);
	/**
	 * share(HashMap) and share(String) each take a single reference, so share(null) is ambiguous
	 * at compile time.
	 */
	public static native void share(HashMap<String, String> shareInfo);
    public static native void share(String userId);
    public static native String getAssetsFileData(String fileName);
	public static native void getGameNoticeConfig();
	public static native void kafkaReport(int platformId, String openId);
    public static native  void certification(String userName,String identityCard);
    public static native  void getUnshippedOrderListInThread();
	public static native  String getUnshippedOrderList();
	public static native  void updateADCfg();
    public static native  void getCashConfig();
	public static native  void showMsgAD(String msgAddId,String extra);
	public static native  boolean isPatch();
	public static native  void openAuth();
	public static native  void sumbitRankData(String rankName, int group, int index, int startScore,int endScore);
	public static native  void getBlackConfig(String test);
	/**
	 * Instance method, so the call needs an SdkBridge object rather than the class.
	 */
	public native  void checkAndShowDialogIfBlacklist();
	public static native  void netCashWithdraw(String type, int id, float coins);
	public static native  void setAuthForceClose(boolean close);
    public static native void reportAbTestAction(String value);
    public static native void reportBalance(int coins, int diamond);
    public static native String getScreenSafeRect();
	/**
	 * An int millisecond count widens to long here. shockPhone() below takes no argument.
	 */
	public static native void shockPhoneTime(long ms);
	public static native void setTrackArtifact(String url);
	public static native void shockPhone();
	public static native int getButtonType(int buttonType);
    public static native String getImei();
    public static native String getImsi();
    public static native void getLoginNoticeConfig();
    public static native int getCurBatteryLev();
    public static native String getLaunchOption();
    public static native String getSignature();
    public static native void pullLaunchAppList(String str);
    public static native int getMusicVolume();
    public static native String getAppid();
    public static native String getLanguage();
    public static native  void setKeyEnable(boolean enable);
    public static native  String getFeeInfoByType(int type);
    /**
     * The two overloads split on the second parameter, int or String: getFeeItemByTypeAndId(1, 2)
     * binds here, and (1, "2") binds to the other.
     */
    public static native  String getFeeItemByTypeAndId(int count,int level);
    public static native  String getFeeItemByTypeAndId(int level, String id);
    public static native  int getGiftCtrlFlagUse(int count);
    /**
     * TJCustomEvent comes in three forms: one String, two Strings, or a String followed by a
     * HashMap. The two-argument forms clash when the second argument is an untyped null.
     */
    public static native void TJCustomEvent(String eventId);
    public static native void TJCustomEvent(String eventId, String label);
    public static native void TJCustomEvent(String eventId, HashMap<String, String> params);
    /**
     * Differs from the String-first TJPayAndBuy by taking doubles in the first and fourth slots.
     * An int such as 10 in either slot widens to 10.0 and lands here.
     */
    public static native void TJPayAndBuy(double money, String item, int count, double price, int source);
    public static native int authState();
    public static native boolean checkHasCutout();
    public static native String consumePayOrder(String orderId);
    public static native void exposure(String adId, String extra);
    public static native void gameHolidays();
    public static native String getAdPositionParam(String position, String key);
    public static native String getAndroidId();
    public static native String getChannel();
    public static native int getChargeStatus();
    public static native void getChatList();
    public static native String getCustomSwitch(String key);
    public static native void getMailConfig(String str);
    public static native int getNetState();
    public static native String getOpenGLVersion();
    public static native void getQuestionWinConfig();
    public static native String getRedPacketSwitch();
    public static native void getSurveyWinConfig();
    public static native String getUuid();
    public static native String getVerName();
    public static native int getVideoLimitOpenNum();
    public static native void getWeChatInfo(int type);
    public static native void hideUpdateWin();
    public static native boolean isAdTypeExist(String adType);
    public static native void login(int type);
    public static native void netCashGetNewWithDraw(String type, String id, float amount);
    /**
     * Two-argument form of the (String, int, float) netCashWithdraw above, chosen by arity.
     * Literal coin amounts need an f suffix here as well.
     */
    public static native void netCashWithdraw(int id, float coins);
    public static native void ohayooGetAbConfig(String key);
    public static native void ohayooSetInitCallback();
    public static native void openInnerUrl(String url);
    public static native void openMiniProgram(String appId, String path);
    public static native void openNewIntegralActivity(String str);
    public static native void openNewIntegralActivityV3(String str);
    public static native boolean openNotificationSettings();
    public static native void openUrl(String url);
    public static native void openUserAgreementByWeb();
    /**
     * openYsAd takes a String and either four or five ints. In this form the fourth int is named
     * nHeight; in the six-argument form nWidth takes that position and nHeight moves to fifth.
     */
    public static native void openYsAd(String adId, int nLevel, int nX, int nY, int nHeight);
    public static native void openYsAd(String adId, int nLevel, int nX, int nY, int nWidth, int nHeight);
    /**
     * The single-int orderPay comes with (int, int), (int, String) and (int, HashMap) forms.
     * orderPay(5, null) is ambiguous between the String and HashMap forms and does not compile.
     */
    public static native void orderPay(int nItemId);
    public static native void orderPay(int nItemId, int price);
    public static native void orderPay(int nItemId, String extra);
    public static native void orderPay(int nItemId, HashMap<String, String> payInfo);
    public static native void requestPermissions(String permission);
    /**
     * setGameSystemUrl takes one or two Strings; arity selects the form.
     */
    public static native void setGameSystemUrl(String url);
    public static native void setGameSystemUrl(String url, String backupUrl);
    /**
     * Instance method like showTipDialog; it needs an SdkBridge object.
     */
    public native void showCdKeyDialog(String cdKey);

}
