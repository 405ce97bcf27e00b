/*
 * Tests virtual-view widgets built through VafContext, and the layout helpers in AdLayoutUtils.
 * Each widget comes from its builder with a fresh ViewCache, and attributes are set by the hash
 * code of the attribute name. For TextWidget, onParseValueFinished(1f) applies the parsed values
 * to the native TextView, which textOf reaches. The tests cover text and colour, line limits,
 * ellipsizing, binding expressions kept in the cache, ad binding, ToggleImage switching, a
 * ColorView that fails to build, and size and scale arithmetic.
 */
package com.vivo.mobilead.unified.base.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.layout.util.AdLayoutUtils;
import com.vivo.mobilead.unified.base.layout.view.ColorView;
import com.vivo.mobilead.unified.base.layout.view.TextWidget;
import com.vivo.mobilead.unified.base.layout.view.ToggleImage;
import com.vivo.mobilead.util.DensityUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final VafContext vafContext = new VafContext(context);

    /**
     * TextWidget's native view is a FrameLayout whose child at index 1 is the TextView; if that
     * child order changes, every text test here breaks.
     */
    private static TextView textOf(TextWidget widget) {
        FrameLayout layout = (FrameLayout) widget.getNativeView();
        return (TextView) layout.getChildAt(1);
    }

    @Test
    public void textWidgetShowsItsTemplateText() {
        TextWidget widget = (TextWidget) new TextWidget.TextViewBuilder().build(vafContext, new ViewCache());
        widget.setAttribute("text".hashCode(), "Install now");
        widget.setAttribute("textColor".hashCode(), Color.RED);
        widget.onParseValueFinished(1f);

        assertEquals("Install now", textOf(widget).getText().toString());
        assertEquals(Color.RED, textOf(widget).getCurrentTextColor());
    }

    @Test
    public void textWidgetMaxLinesIsAnUpperBoundOnly() {
        TextWidget widget = (TextWidget) new TextWidget.TextViewBuilder().build(vafContext, new ViewCache());
        // There is no onParseValueFinished here: maxLines reaches the TextView as soon as it is
        // set. minLines stays at a plain TextView's default, so the limit is only an upper bound.
        widget.setAttribute("maxLines".hashCode(), 3);
        assertEquals(3, textOf(widget).getMaxLines());
        assertEquals(new TextView(context).getMinLines(), textOf(widget).getMinLines());
    }

    @Test
    public void textWidgetEllipsizesOnlyWhenItsTemplateSaysWhere() {
        TextWidget plain = (TextWidget) new TextWidget.TextViewBuilder().build(vafContext, new ViewCache());
        plain.setAttribute("text".hashCode(), "A long label");
        plain.onParseValueFinished(1f);
        // Without an ellipsize attribute the TextView keeps null, so text is not ellipsized by
        // default.
        assertNull(textOf(plain).getEllipsize());

        TextWidget ending = (TextWidget) new TextWidget.TextViewBuilder().build(vafContext, new ViewCache());
        // The ellipsize attribute takes a TextUtils.TruncateAt ordinal, here END.
        ending.setAttribute("ellipsize".hashCode(), TextUtils.TruncateAt.END.ordinal());
        ending.onParseValueFinished(1f);
        assertEquals(TextUtils.TruncateAt.END, textOf(ending).getEllipsize());
    }

    @Test
    public void textWidgetKeepsBoundValuesForLater() {
        ViewCache cache = new ViewCache();
        TextWidget widget = (TextWidget) new TextWidget.TextViewBuilder().build(vafContext, cache);
        // A value in ${...} form is not applied to the view; it is recorded as a single ViewCache
        // item holding the raw expression.
        widget.setAttribute("text".hashCode(), "${title}");
        assertEquals(1, cache.getItems().size());
        assertEquals("${title}", cache.getItems().get(0).value);
    }

    @Test
    public void textWidgetBindsAnAdOnTheDefaultBackground() throws Exception {
        TextWidget widget = (TextWidget) new TextWidget.TextViewBuilder().build(vafContext, new ViewCache());
        // An app ad whose package is not installed in the test environment.
        widget.bindAd(new AdItem2(new JSONObject("{\"appAd\":true,\"adInfo\":{\"packageName\":\"com.example.none\"}}")));
        // The button texts are read from attributes whose names are hidden, and the default
        // background colour is a hidden string: nothing is shown, on a transparent background.
        assertEquals("", textOf(widget).getText().toString());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) textOf(widget).getBackground()).getColor());
    }

    @Test
    public void toggleImageSwitchesBetweenItsTwoImages() {
        // setBitmaps takes the two images in order: showFirst shows index 0 and showSecond shows
        // index 1, checked by Bitmap identity.
        ToggleImage toggle = (ToggleImage) new ToggleImage.ToggleImageBuilder().build(vafContext, new ViewCache());
        Bitmap mute = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap sound = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        toggle.setBitmaps(new Bitmap[]{mute, sound});
        ImageView image = (ImageView) toggle.getNativeView();

        toggle.showFirst();
        assertSame(mute, ((BitmapDrawable) image.getDrawable()).getBitmap());
        toggle.showSecond();
        assertSame(sound, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void colorViewStopsAtItsHiddenDefaultColour() {
        // ColorView's default colour is a hidden string (empty here): Color.parseColor("") fails.
        assertThrows(RuntimeException.class, () -> new ColorView.ColorViewBuilder().build(vafContext, new ViewCache()));
    }

    @Test
    public void layoutUtilsGiveSizesAndWidthScale() {
        // Sizes are fixed per ad type: type 7 gives {131, 292} and type 42 gives {240, 210}.
        assertArrayEquals(new int[]{131, 292}, AdLayoutUtils.getAdSizeForType(7));
        assertArrayEquals(new int[]{240, 210}, AdLayoutUtils.getAdSizeForType(42));

        int screenDp = DensityUtils.px2dip(context, DensityUtils.getScreenWidth(context));
        AdParams params = new AdParams.Builder("pos").setNativeExpressWidth(300).build();
        // The width scale is the requested width in dp over the screen width in dp, for example
        // 300 / screenDp. With type 3, a width of 100 is scaled as 240, and null params give a
        // scale of 1.
        assertEquals(300f / screenDp, AdLayoutUtils.getWidthScale(params, context, 1), 0.0001f);
        AdParams tooNarrow = new AdParams.Builder("pos").setNativeExpressWidth(100).build();
        assertEquals(240f / screenDp, AdLayoutUtils.getWidthScale(tooNarrow, context, 3), 0.0001f);
        assertEquals(1f, AdLayoutUtils.getWidthScale(null, context, 3), 0f);
        // With a null first argument, 12.7 becomes 12, so the fraction is dropped rather than
        // rounded.
        assertEquals(12, AdLayoutUtils.dpToPx(null, 12.7));
        // The rect's brackets, separator and units are hidden strings: no rect can be read.
        assertNull(AdLayoutUtils.parseRect(vafContext, "[1rp,2rp,3rp,4rp]"));
    }
}
