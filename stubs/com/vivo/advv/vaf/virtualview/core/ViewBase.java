// Stand-in for the template engine (a VirtualView fork, package com.vivo.advv) that the ad SDK ships; only the members the code calls.
package com.vivo.advv.vaf.virtualview.core;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.event.EventData;

/** One element of a template; subclasses handle their own attributes. A click on its native view goes to the click processors. */
public abstract class ViewBase {
    private static final int ATTR_GRAVITY = "gravity".hashCode();
    private static final int ATTR_ACTION = "action".hashCode();
    private static final int ATTR_ACTION_PARAM = "actionParam".hashCode();
    private static final int ATTR_NAME = "name".hashCode();
    private static final int ATTR_VISIBILITY = "visibility".hashCode();
    private static final int ATTR_AUTO_DL = "autoDL".hashCode();

    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache viewCache);
    }

    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected int mGravity;
    protected float mScaleFactor = 1.0f;
    protected int mBorderTopLeftRadius;
    protected int mBorderTopRightRadius;
    protected int mBorderBottomLeftRadius;
    protected int mBorderBottomRightRadius;
    protected String mAction;
    protected String mActionParam;
    protected String mName;
    protected int mVisibility = 1;
    protected boolean mAutoDL;
    protected Paint mShaderPaint;
    protected Bitmap mBackgroundImg;

    public ViewBase(VafContext context, ViewCache viewCache) {
        mContext = context;
        mViewCache = viewCache;
    }

    public boolean setAttribute(int key, String value) {
        if (key == ATTR_ACTION) {
            mAction = value;
        } else if (key == ATTR_ACTION_PARAM) {
            mActionParam = value;
        } else if (key == ATTR_NAME) {
            mName = value;
        } else {
            return false;
        }
        return true;
    }

    public boolean setAttribute(int key, int value) {
        if (key == ATTR_GRAVITY) {
            mGravity = value;
        } else if (key == ATTR_VISIBILITY) {
            setVisibility(value);
        } else if (key == ATTR_AUTO_DL) {
            mAutoDL = value != 0;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Float and rp attributes are always refused here (false), so only gravity, visibility,
     * autoDL, action, actionParam and name are kept; VirtualView's own ViewBase also takes sizes,
     * paddings, borders and backgrounds.
     */
    public boolean setAttribute(int key, float value) {
        return false;
    }

    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }

    public void onParseValueFinished(float densityRatio) {
        if (densityRatio > 0) {
            mScaleFactor = densityRatio;
        }
    }

    public void reset() {
    }

    public int rp2px(int rp) {
        return mContext != null ? mContext.getViewManager().rp2px(rp) : rp;
    }

    public int rp2px(float rp) {
        return mContext != null ? mContext.getViewManager().rp2px(rp) : (int) rp;
    }

    public boolean isRtl() {
        View view = getNativeView();
        return view != null && view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public String getAction() {
        return mAction;
    }

    public String getActionParam() {
        return mActionParam;
    }

    public String getName() {
        return mName;
    }

    /** 1 visible, 0 invisible, 2 gone. */
    public void setVisibility(int visibility) {
        mVisibility = visibility;
        View view = getNativeView();
        if (view != null) {
            view.setVisibility(visibility == 1 ? View.VISIBLE : visibility == 0 ? View.INVISIBLE : View.GONE);
        }
    }

    public int getVisibility() {
        return mVisibility;
    }

    public View getNativeView() {
        return null;
    }

    /** Called by the view that hosts the tree: clicks on the native view become click events (type 0) of this element. */
    public void attachHost(final IContainer host) {
        View view = getNativeView();
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click carries no touch point: its point is the view's centre.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int x = v.getWidth() / 2;
                    int y = v.getHeight() / 2;
                    mContext.getEventManager().emitter(0, new EventData(ViewBase.this, host, v, location[0] + x, location[1] + y, x, y));
                }
            });
        }
    }

    /** This element when it has the name; layouts also search their children. */
    public ViewBase findViewBaseByName(String name) {
        return name != null && name.equals(mName) ? this : null;
    }

    public boolean isAutoDL() {
        return mAutoDL;
    }

    /** Visibility as shown: gone or invisible when the native view is. */
    public int decideFinalVisibility() {
        View view = getNativeView();
        if (view != null && view.getVisibility() != View.VISIBLE) {
            return view.getVisibility() == View.GONE ? 2 : 0;
        }
        return mVisibility;
    }

    /** Draws the element's background with the paint's shader. */
    public void setShaderPaint(Paint paint) {
        mShaderPaint = paint;
        View view = getNativeView();
        if (view != null && paint != null && paint.getShader() != null) {
            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
            drawable.getPaint().setShader(paint.getShader());
            view.setBackground(drawable);
        }
    }

    public void setBackgroundImg(Bitmap bitmap) {
        mBackgroundImg = bitmap;
        View view = getNativeView();
        if (view != null && bitmap != null) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
