/*
 * A FragmentActivity that is also its own click listener. Creation, clicks, touch and key
 * handling, dialog building and agreement text spans are all native. It holds a root view, two
 * dialogs, three buttons, an image view and two public int fields. The static access$ helpers let
 * other classes reach private members, and the listener, span and runnable classes in this package
 * each keep an owner AgreementActivity.
 */
package com.valnovik;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.util.UOrV;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class AgreementActivity extends FragmentActivity implements View.OnClickListener {
    private static final long DELAYED_SHOW_AGE_TIP = 1500L;

    private View rootView = null;

    private Dialog cancelDialog;

    private Button positiveBtn;

    private ImageView ageAppropriateTips;

    private Button closeBtn;

    private Button nagativeBtn;

    /**
     * Public and mutable, starting at 0 like companyIndex, so other classes can read and set both
     * directly.
     */
    public int flag = 0;

    public int companyIndex = 0;

    private Dialog mLimitDialog;

    static {
        UOrV.classes2Init0(758);
    }

    /**
     * Forwards to the private showAgeDialog. The Context is passed separately, so it need not be
     * this activity.
     */
    public static void access$000(AgreementActivity activity, Context context) {
        activity.showAgeDialog(context);
    }

    /**
     * Neither dialog field has an initializer, so this and access$200 return null until a dialog
     * is assigned.
     */
    public static Dialog access$100(AgreementActivity activity) {
        return activity.mLimitDialog;
    }

    public static Dialog access$200(AgreementActivity activity) {
        return activity.cancelDialog;
    }

    /**
     * Forwards the private boolean check enableEighteenAgeLimit.
     */
    public static boolean access$300(AgreementActivity activity) {
        return activity.enableEighteenAgeLimit();
    }

    public static void access$400(AgreementActivity activity) {
        activity.closeDialog();
    }

    /**
     * Returns null until rootView is assigned.
     */
    public static View access$500(AgreementActivity activity) {
        return activity.rootView;
    }

    @Override
    public native void onClick(View view);

    private native void closeDialog();

    private native void showCancelDialog(int index);

    /**
     * Takes a title, two button labels and three listeners, one each for the positive, negative
     * and close actions.
     */
    private native Dialog createMyDialog(Context context, String title, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener, View.OnClickListener closeListener);

    /**
     * Takes an int index, the same kind of value CompanyClickListener keeps.
     */
    private native SpannableStringBuilder createSpannableString(int index);

    private native void showAgeDialog(Context context);

    private native boolean enableEighteenAgeLimit();

    @Override
    public native void onCreate(Bundle bundle);

    private native int getAgreementFlag();

    /**
     * Built for each instance during construction by StringDecryptor.decryptString, from the byte
     * array and the int 242.
     */
    private final String TAG = StringDecryptor.decryptString(new byte[]{111, 116, 67, 47, 121, 54, 84, 72, 113, 77, 83, 65, 54, 89, 106, 107, 105, 43, 121, 116, 122, 114, 114, 84, 112, 99, 121, 52, 119, 81, 61, 61, 10}, 242);

    @Override
    public native boolean onTouchEvent(MotionEvent motionEvent);

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent keyEvent);
}
