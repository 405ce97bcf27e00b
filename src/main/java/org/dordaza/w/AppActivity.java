/*
 * Hosts the Unity game on top of DorveBexActivity and exposes methods the game side calls to exit,
 * show toasts, open the vivo game center and ask whether the game was launched from it. Every
 * touch is first offered to AdManager before normal dispatch. Launch origin lives in
 * fromVivoCenterSign: "-1" until parseIntent runs, then "1" or "0", and it never leaves "1".
 * onNewIntent uses the change to "1" to send one FromPackageCallBack message to Unity.
 */
package org.dordaza.w;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.dorvebex.DorveBexActivity;
import com.unity3d.player.UnityPlayer;

import ad.bridge.AdManager;

import app.core.Logger;
import app.sdk.bridge2.SdkBridge;

public class AppActivity extends DorveBexActivity {
    public Toast toast;
    private String fromVivoCenterSign = "-1";

    /**
     * Set in onCreate and read by ExitGame, so onCreate must have run before ExitGame is called.
     */
    private static Activity activity;

    private String DeviceId;

    /**
     * Catches Throwable so an ad-side failure is only logged and the touch still reaches
     * super.dispatchTouchEvent.
     */
    private void genAndInvokeByPluginForDispatch(MotionEvent paramMotionEvent) {
        try {
            AdManager.getInstance().dispatchTouchEvent(paramMotionEvent);
        } catch (Throwable localAndroidException) {
            Logger.log("primer", "genAndInvokeByCheckPluginForDispatch error = " + localAndroidException);
        }
    }

    public void ExitGame() {
        // Finishing first, then System.exit ends the whole process at once.
        activity.finish();
        System.exit(0);
    }

    public void FaceBookLogin() {
    }

    public String IsOpenFromVivoCenter(){
        return fromVivoCenterSign;
    }
    public void OpenVivoGameCenter(){
        String pName = "com.dw.wxpk.vivo";
        // pName is used twice, giving for example t_from=Privilege_com.dw.wxpk.vivo.
        Intent mIntent = new Intent("android.intent.action.VIEW", Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + pName + "&t_from=Privilege_"+pName));
        mIntent.addFlags(67108864);
        mIntent.addFlags(268435456);
        startActivity(mIntent);
    }
    public void Policy(){
        }


    public void ShowToast(String toastContent){
        if(toast == null){
            toast = Toast.makeText(this,toastContent,Toast.LENGTH_SHORT);

        } else{
            // Cancelling the old toast makes rapid calls replace the shown text instead of
            // queuing.
            toast.cancel();
            toast = Toast.makeText(this,toastContent,Toast.LENGTH_SHORT);

        }
        Log.d("Unity","@@@@Toast " + toastContent);
        toast.show();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        genAndInvokeByPluginForDispatch(paramMotionEvent);
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Log.d("unity","fromPackage onCreate");
        Log.d("unity","fromPackage " + getChannel());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Captured before parsing, so after parseIntent it tells whether the flag just changed to
        // "1".
        boolean isSign = !fromVivoCenterSign.equals("1");

        Log.d("unity", "fromPackage new intent");
        parseIntent(intent);

        // Notify Unity only the first time the game is recognised as opened from the vivo game center
        if(isSign && fromVivoCenterSign.equals("1")){

            UnityPlayer.UnitySendMessage("SDKManager", "FromPackageCallBack", "");
        }
    }

    public void parseIntent(Intent intent) {
        // "1" is sticky: later intents are ignored, while "0" can still be overwritten by a later
        // intent.
        if (fromVivoCenterSign.equals("1"))
            return;
        if (intent != null) {
            String str = intent.getStringExtra("fromPackage");
            Log.d("unity", "fromPackage " + str);
            // A missing or empty extra counts as "0"; a null intent leaves the flag unchanged.
            if (!TextUtils.isEmpty(str) && str.equals("com.vivo.game")) {
                fromVivoCenterSign = "1";
                Log.d("unity", "fromPackage 1");
            }else{
                fromVivoCenterSign = "0";
                Log.d("unity", "fromPackage 0");
            }
        } else {
            Log.d("unity", "fromPackage is null");
        }
    }


    public void screenDebugDialog() {

        String TAG = "screenDebugDialog";

        Log.i(TAG, " open  screenDebugDialog");
        try {
            // The default class name is also the lookup key; an empty result falls back to that
            // name.
            String clsName = SdkBridge.getInstance().getString("com.libLocalScreen.LocalScreen");



            if (TextUtils.isEmpty(clsName)) {

                clsName = "com.libLocalScreen.LocalScreen";

            }

            Logger.log("Unity", "clsName->" + clsName);

            Object localScreen = RefInvoke.iSM(clsName, "getInstance");

            RefInvoke.iM(localScreen, "test", new Class[]{Activity.class}, new Object[]{this});


            Log.e("", "");

        } catch (Exception ex) {

        }
    }
}
