/*
 * Builds a card showing two native ads taken from the list AdManager returns for one sdk UUID,
 * each wrapped in a PermissionIntroView with its own background colour. The constructor does all
 * the Java-side wiring: it reads list entries 0 and 1, creates an ad view for each, sets one
 * parameter on each ad, inflates the card layout and finds its two containers and close image,
 * then attaches click handlers to the close image and the first container. The close image starts
 * invisible and is shown after a delay that ooOOoO0 derives from the first ad, or at once when
 * that delay is not positive. Click handling and the AdActionListener callbacks run in native
 * methods.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.util.UOrV;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zm.ttds.vivo.R;

import java.util.List;

import ads.view.base.AdActionListener;
import ads.view.base.CloseListener;
import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdManager;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class AdCardView extends FrameLayout implements AdActionListener {
    public LinearLayout firstContainer;
    public PermissionIntroView firstIntro;
    public NativeAdViewAdapter firstAdView;
    /**
     * The constructor reads get(0) and get(1) with no size check, so a list of fewer than two
     * entries throws IndexOutOfBoundsException.
     */
    public List<AdData> adDataList;
    public LinearLayout secondContainer;
    public int secondSize;
    public ImageView closeImage;
    public int remainingCount;
    public View cardView;
    public NativeAdViewAdapter secondAdView;
    public int firstSize;
    public AdCardView self;
    public PermissionIntroView secondIntro;

    static {
        // Runs once when the class is initialized, which happens before the constructor or any
        // native method of this class can run.
        UOrV.classes2Init0(315);
    }

    public AdCardView(@NonNull Context context, String sdkUuid) {
        super(context);
        this.adDataList = AdManager.getInstance().getAdList(sdkUuid);
        // The cast throws ClassCastException if createAdView returns a view of another type.
        this.firstAdView = (NativeAdViewAdapter) AdManager.getInstance().createAdView(adDataList.get(0));
        this.firstSize = adDataList.get(0).getSize();
        this.secondSize = adDataList.get(1).getSize();
        this.secondAdView = (NativeAdViewAdapter) AdManager.getInstance().createAdView(adDataList.get(1));
        this.firstAdView.getNativeAd().putParam(StringDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 132));
        this.secondAdView.getNativeAd().putParam(StringDecryptor.decryptString(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 199));
        this.firstIntro = new PermissionIntroView(context, firstAdView);
        this.secondIntro = new PermissionIntroView(context, secondAdView);
        // Inflated with a null root, so the layout root's LayoutParams are not applied; the
        // constructor never adds cardView to this FrameLayout itself.
        this.cardView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_card, null);
        this.firstContainer = this.cardView.findViewById(R.id.first_container);
        this.secondContainer = this.cardView.findViewById(R.id.second_container);
        // Color.parseColor throws IllegalArgumentException for a string that is not a valid
        // colour, which would abort construction.
        this.firstIntro.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 9)));
        this.secondIntro.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 254)));
        this.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 202)));
        this.closeImage = this.cardView.findViewById(R.id.close_image);
        this.closeImage.setOnClickListener(new View.OnClickListener() {
            static {
                UOrV.classes2Init0(97);
            }

            @Override
            public native void onClick(View view);
        });
        this.firstContainer.setOnClickListener(new View.OnClickListener() {
            static {
                UOrV.classes2Init0(614);
            }

            @Override
            public native void onClick(View view);
        });

        // The close button appears after the first ad's delay, or at once when there is none.
        this.closeImage.setVisibility(View.INVISIBLE);
        // The value is used as milliseconds by postDelayed: 3000 shows the close image about three
        // seconds after construction, while 0 or -1 shows it immediately.
        int delay = this.ooOOoO0(adDataList.get(0));

        if (delay > 0) {
            // new Handler() binds to the constructing thread's Looper, so the view must be built
            // on a thread with a Looper, normally the main thread, or the constructor throws.
            new Handler().postDelayed(new Runnable() {
                static {
                    UOrV.classes2Init0(894);
                }

                @Override
                public native void run();
            }, delay);
        } else if (this.closeImage != null) {
            this.closeImage.setVisibility(View.VISIBLE);
        }
    }

    public native boolean OOO0oo(String firstKey, String secondKey);

    @Override
    native public void ooO0(AdViewHost adView);

    @Override
    public native void O0o0oO0();

    @Override
    public native void O0o0Oo0(CloseListener closeListener);

    public final native void O0o0OOOO();

    public native boolean Oo0oo0(String sdkUuid);

    public native int ooOOoO0(AdData adData);

    @Override
    public native void onClick();
}
