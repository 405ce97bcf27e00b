/*
 * A FragmentActivity that acts as its own click listener and has no fields. Creation, touch
 * events, back press and clicks are all handled by native methods.
 */
package com.welrovan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.util.UOrV;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    static {
        UOrV.classes2Init0(666);
    }

    /**
     * Suppresses the WrongConstant lint check for onCreate only.
     */
    @SuppressLint("WrongConstant")
    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native boolean onTouchEvent(MotionEvent event);

    @Override
    public native void onBackPressed();

    @Override
    public native void onClick(View v);
}
