/*
 * A custom View that shows a countdown. Its two-argument constructor reads colors, stroke width,
 * text and text size from six styled attributes, with defaults for any that are absent, and then
 * calls the native OO0oo for the rest of the setup. Drawing, measuring, listener setup and the
 * other countdown calls are native. The public static helpers read or write duration, progress,
 * text and listener, so code outside the class can reach this private state.
 */
package com.ixletro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.util.UOrV;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zm.ttds.vivo.R;

public class CountdownView extends View {
    /**
     * Set in the static initializer to the class's simple name, CountdownView.
     */
    private static final String LOG_TAG;

    // Default values
    private static final float DEFAULT_STROKE_WIDTH = 5.0f;
    private static final float DEFAULT_TEXT_SIZE = 50.0f;
    /**
     * Used when attribute index 0 is absent. Alpha 0x50 is 80 of 255, about 31% opacity, so the
     * grey is mostly see-through.
     */
    private static final int DEFAULT_PRIMARY_COLOR = 0x50555555;
    /**
     * Used when attribute index 1 is absent. Alpha 0xFF makes it fully opaque.
     */
    private static final int DEFAULT_SECONDARY_COLOR = 0xFF6ADBFE;
    /**
     * As a color int, -1 equals 0xFFFFFFFF, so an explicit opaque white reads the same as this
     * fallback.
     */
    private static final int DEFAULT_COLOR_NONE = -1;

    /**
     * Empty fallback for text when attribute index 3 is missing, so text is not null when the
     * constructor reaches OO0oo.
     */
    private String defaultText = "";
    private float textSize;
    private StaticLayout layout;
    private Paint paint;

    private int primaryColor;
    private int secondaryColor;
    private float strokeWidth;
    /**
     * Starts at 0. Outside code can set it through assignProgress.
     */
    private float progress = 0;
    private Paint secondaryPaint;

    private int backgroundColor;

    // Duration and countdown timer
    private long duration = 5000;
    /**
     * Public and null until something assigns a timer.
     */
    public CountDownTimer countDownTimer = null;

    private TextPaint textPaint;
    private String text;
    private CountdownListener listener;

    static {
        UOrV.classes2Init0(199);
        LOG_TAG = CountdownView.class.getSimpleName();
    }

    /**
     * Callbacks for the start and end of a countdown. The stored instance can be read back through
     * listenerOf.
     */
    public interface CountdownListener {
        void onStart();
        void onFinish();
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    // Static accessors for the view's private state
    public static long durationOf(CountdownView view) {
        return view.duration;
    }

    /**
     * Returns the value it just stored, so a caller can assign and use it in one expression.
     * assignText works the same way.
     */
    public static float assignProgress(CountdownView view, float progress) {
        view.progress = progress;
        return progress;
    }

    public static String assignText(CountdownView view, String text) {
        view.text = text;
        return text;
    }

    /**
     * Returns null while no listener has been stored, since the field has no initializer.
     */
    public static CountdownListener listenerOf(CountdownView view) {
        return view.listener;
    }

    public static String textOf(CountdownView view) {
        return view.text;
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The reads below use positions in this array: 0 primary color, 1 secondary color, 2
        // stroke width, 3 text, 4 background color, 5 text size. Reordering the array changes
        // which attribute each field gets.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.k11,
                R.attr.uc4,
                R.attr.q14,
                R.attr.z4n,
                R.attr.yc9,
                R.attr.koh
        });

        primaryColor = typedArray.getColor(0, DEFAULT_PRIMARY_COLOR);
        // getDimension converts a dimension attribute to pixels, while the 5.0 fallback is used as
        // given.
        strokeWidth = typedArray.getDimension(2, DEFAULT_STROKE_WIDTH);
        secondaryColor = typedArray.getColor(1, DEFAULT_SECONDARY_COLOR);

        text = typedArray.getString(3);
        if (text == null) {
            text = defaultText;
        }

        textSize = typedArray.getDimension(5, DEFAULT_TEXT_SIZE);
        backgroundColor = typedArray.getColor(4, DEFAULT_COLOR_NONE);

        // Comes after the last read, because the TypedArray must not be read once recycled.
        typedArray.recycle();
        // Runs after every attribute field is set, so the native setup sees the final colors,
        // sizes and text.
        OO0oo();
    }

    private native void OO0oo();

    public native void O0OO0O0(CountdownListener listener);

    public native void O0o0O(long millis);

    public native void OOOoo0(long millis);

    public native void OOo0oO(String text);

    @Override
    public native void onDraw(Canvas canvas);

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    public native void ooOOo0O();
}
