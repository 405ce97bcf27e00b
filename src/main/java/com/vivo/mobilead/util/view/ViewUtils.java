/*
 * Inspects an Android view and its chain of ancestors to report visibility, alpha and which
 * later-drawn views overlap it, as strings or as JSON. Most public methods first reject a null or
 * non-VISIBLE target, then climb getParent() for as long as it is a ViewGroup. The two overlap
 * searches share clampRect and indexOfChild: at each level they test the siblings that come after
 * the current view in its parent, which default Android drawing order places above it, against the
 * target's global visible rectangle. Alpha readings treat 0 as fully opaque, so a fully
 * transparent view reports 100. Separators inside the built strings come from StringDecoder and
 * StringDecryptor.
 */
package com.vivo.mobilead.util.view;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickModel;

import java.util.ArrayList;
import java.util.List;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewUtils {
    /**
     * 计数未达到上限（或无上限、无详情）时返回 true
     */
    public static boolean isAdAllowed(AdItem2 adItem, AdClickModel ad) {
        // Missing inputs allow the ad rather than block it.
        if (adItem == null || ad == null) {
            return true;
        }
        if (ad.limit == -1) {
            return true;
        }
        AdDetail adDetailItem = adItem.getDetail();
        // The comparison is strict: a count of 3 with a limit of 3 returns false unless the detail
        // is exempt.
        return adDetailItem == null || adDetailItem.isExempt() || adDetailItem.getCount() < ad.limit;
    }

    /**
     * 获取当前 view 及其所有父布局的类名与透明度
     */
    public static String getViewTreeInfo(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }

        // The output starts with the view's own summary, then adds each ancestor from the view
        // outward: a decoded separator, the class simple name, another decoded separator and the
        // alpha percent. Only the target's own visibility is checked; invisible ancestors are
        // still listed.
        StringBuilder tree = new StringBuilder();
        tree.append(getViewSummary(view)); // 当前 view 的 class 和 alpha

        View parent = view;

        while (parent.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) parent.getParent();
            tree.append(StringDecryptor.decryptString(new byte[]{}, 19));
            tree.append(parent.getClass().getSimpleName());
            tree.append(StringDecoder.decode(new byte[]{115}, 73));

            float alpha = parent.getAlpha();
            // An alpha of 0 counts as 1, so a parent at 0.5 gives 50 and a parent at 0 gives 100;
            // the cast truncates, so 0.333 gives 33.
            int percent = (int) ((alpha == 0 ? 1f : alpha) * 100);
            tree.append(percent);
        }

        return tree.toString();
    }


    /**
     * 返回 view 的透明度百分比（alpha 为 0 时按 1 计），view 为空或出现异常时返回 -1
     */
    public static int getAlphaLevel(View target) {
        if (target == null)
            return -1;

        try {
            // 初始视图的 alpha，默认不透明=1
            float alpha = target.getAlpha() == 0 ? 1f : target.getAlpha();

            View parent = target;
            while (parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();

                float currentAlpha = parent.getAlpha();
                if (currentAlpha < alpha) {
                    break;
                }
            }

            return (int) (alpha * 100);

        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * 返回指定 view 的 alpha 百分比，若不可见返回 -1
     */
    public static int getAlphaPercent(View target) {
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return -1;
        }

        float alpha = target.getAlpha();
        if (alpha == 0) {
            alpha = 1f;
        }

        // Only this view's own alpha is used, and no ancestor is consulted; 0.756 truncates to 75.
        int percent = (int) (alpha * 100);

        return percent;
    }

    /**
     * Builds a JSONArray of single-key objects, each mapping a class simple name to a bounds
     * string, for every later sibling at every ancestor level whose clamped visible rectangle
     * intersects the target's. Returns null when the target or any ancestor is not VISIBLE, or
     * when the target has no visible area on screen; an empty array means nothing overlaps.
     */
    public static JSONArray getOverlappingViews(View target) {
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect targetRect = new Rect();
        if (!target.getGlobalVisibleRect(targetRect)) {
            return null;
        }
        clampRect(targetRect);

        JSONArray list = new JSONArray();
        View current = target;
        ViewGroup parent;

        while (current.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) current.getParent();

            if (parent.getVisibility() != View.VISIBLE) {
                return null;
            }

            // If current is not found among the parent's children, indexOfChild returns the child
            // count, and no sibling is checked at that level.
            int index = indexOfChild(current, parent);
            // 遍历排在其后的所有兄弟 view
            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                Rect siblingRect = new Rect();
                sibling.getGlobalVisibleRect(siblingRect);
                clampRect(siblingRect);

                // Rect.intersects needs real overlap; rectangles whose edges only touch do not
                // count.
                if (Rect.intersects(targetRect, siblingRect)) {
                    JSONObject viewString = buildViewJson(sibling);
                    // buildViewJson gives null for a sibling that is not VISIBLE, so such siblings
                    // are dropped even when they intersect.
                    if (viewString != null) {
                        list.put(viewString);
                    }
                }
            }

            current = parent;
        }

        return list;
    }


    private static JSONObject buildViewJson(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }

        // Bounds come from getLocationOnScreen plus width and height, so they are raw screen
        // coordinates, unlike the clamped rectangles used for the intersection test.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        StringBuilder builder = new StringBuilder();
        builder.append(left);
        builder.append(StringDecryptor.decryptString(new byte[]{}, 99));
        builder.append(top);
        builder.append(StringDecryptor.decryptString(new byte[]{}, 212));
        builder.append(right);
        builder.append(StringDecryptor.decryptString(new byte[]{}, 171));
        builder.append(bottom);

        // JSONObject.put declares a checked JSONException; on any failure the sibling is skipped
        // by returning null.
        try {
            JSONObject json = new JSONObject();
            json.put(view.getClass().getSimpleName(), builder.toString());

            return json;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 获取当前 view 的左上角与右下角坐标（屏幕坐标系），若 view 不存在或不可见，返回空字符串。
     */
    public static String getViewBounds(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];
        // Example: a 200x100 view at (30, 40) gives right 230 and bottom 140, joined with decoded
        // separators.
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        return left + StringDecryptor.decryptString(new byte[]{}, 111) + top
                + StringDecryptor.decryptString(new byte[]{}, 173) + right
                + StringDecryptor.decryptString(new byte[]{}, 230) + bottom;
    }


    /**
     * 拼接所有遮挡 target 的 view 描述
     */
    public static String getOverlappingViewInfo(View target) {
        // A null list, which happens when the target or an ancestor is invisible or the target has
        // no visible area, becomes an empty string.
        List<String> list = getOverlappingViewDescs(target);
        if (list == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (String item : list) {
            if (!TextUtils.isEmpty(item)) {
                // The decoded separator goes only between kept items, so the empty descriptions
                // produced for invisible siblings leave no stray separators.
                if (count > 0) {
                    builder.append(StringDecryptor.decryptString(new byte[]{}, 164));
                }
                builder.append(item);
                count++;
            }
        }

        return builder.toString();
    }

    /**
     * 获取指定 view 的 className 和左上角、右下角坐标信息
     *
     * 若 view 不可见，返回空字符串。
     */
    private static String describeView(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }

        // 获取绝对屏幕位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        // The class simple name is followed by the four coordinates, each preceded by its own
        // decoded separator.
        return view.getClass().getSimpleName() + StringDecryptor.decryptString(new byte[]{}, 240) + left
                + StringDecryptor.decryptString(new byte[]{}, 94) + top + StringDecryptor.decryptString(new byte[]{}, 105)
                + right + StringDecryptor.decryptString(new byte[]{}, 21) + bottom;
    }

    /**
     * Uses the same traversal as getOverlappingViews, but adds every intersecting sibling,
     * including the empty string describeView returns for a non-VISIBLE one;
     * getOverlappingViewInfo filters those out.
     */
    private static List<String> getOverlappingViewDescs(View target) {
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect targetRect = new Rect();
        if (!target.getGlobalVisibleRect(targetRect)) {
            return null;
        }
        // 坐标取绝对值
        clampRect(targetRect);

        ArrayList<String> list = new ArrayList<>();
        View current = target;
        ViewGroup parent;

        while (current.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) current.getParent();

            // 父布局不可见直接返回空
            if (parent.getVisibility() != View.VISIBLE) {
                return null;
            }

            int index = indexOfChild(current, parent);
            // 遍历排在其后的所有兄弟
            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                Rect siblingRect = new Rect();
                sibling.getGlobalVisibleRect(siblingRect);
                clampRect(siblingRect);

                if (Rect.intersects(targetRect, siblingRect)) {
                    list.add(describeView(sibling));
                }
            }

            current = parent;
        }

        return list;
    }


    /**
     * 获取一个 view 的最终显示状态：可见或不可见
     *
     * 规则： 1. 如果自身是 GONE 或 INVISIBLE → 返回自身 2. 如果自身是 VISIBLE → 向上遍历直到遇到不可见的父容器，返回父容器的状态 3. 所有父容器都可见 → 返回 VISIBLE
     *
     */
    public static int getEffectiveVisibility(View view) {
        if (view == null) {
            return View.GONE;
        }

        if (view.getVisibility() != View.VISIBLE) {
            return view.getVisibility();
        }

        View parent = view;
        while (parent.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) parent.getParent();

            // The nearest non-VISIBLE ancestor decides: a visible view under an INVISIBLE parent
            // and a GONE grandparent yields INVISIBLE.
            if (parent.getVisibility() != View.VISIBLE) {
                return parent.getVisibility();
            }
        }
        return View.VISIBLE;
    }

    /**
     * 判断指定 view 及其所有父布局是否均为 VISIBLE
     */
    public static boolean isFullyVisible(View target) {
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return false;
        }

        View current = target;

        // The walk stops at the first parent that is not a ViewGroup, such as a window's root; a
        // VISIBLE view with no parent counts as fully visible.
        while (current.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) current.getParent();
            if (parent.getVisibility() != View.VISIBLE) {
                return false;
            }
            current = parent;
        }

        return true;
    }

    /**
     * Produces the class simple name, a decoded separator and the alpha percent with 0 counted as
     * 1; getViewTreeInfo begins its output with this.
     */
    private static String getViewSummary(View view) {
        if (view == null) {
            return "";
        }

        StringBuilder info = new StringBuilder();

        info.append(view.getClass().getSimpleName());
        info.append(StringDecryptor.decryptString(new byte[]{}, 0));
        float alpha = view.getAlpha();

        int percent = (int) ((alpha == 0 ? 1f : alpha) * 100);
        info.append(percent);

        return info.toString();
    }

    // 坐标全部取绝对值
    private static void clampRect(Rect rect) {
        if (rect == null) {
            return;
        }
        // Negative coordinates of views partly off screen turn positive, e.g. (-50, 0, 100, 80)
        // becomes (50, 0, 100, 80); both overlap searches apply this to the target and to siblings
        // alike.
        rect.set(
                Math.abs(rect.left),
                Math.abs(rect.top),
                Math.abs(rect.right),
                Math.abs(rect.bottom)
        );
    }

    // 未找到时返回子 view 数量
    private static int indexOfChild(View child, ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Matches by identity, not by equals.
            if (parent.getChildAt(i) == child) {
                return i;
            }
        }
        return parent.getChildCount();
    }
}
