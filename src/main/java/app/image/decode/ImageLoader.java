/*
 * Picks an image URL from one of four style tables, chosen by a style code and indexed by the
 * border and bot flags, then hands it to RequestManager with a placeholder. It also turns two
 * fixed dp sizes into pixels using the shared app context.
 */
package app.image.decode;

import android.widget.ImageView;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import app.core.ui.common.base.context.AppContextHolder;
import app.core.ui.common.base.loader.RequestManager;

public class ImageLoader {
	public static final String[] plainStyles = new String[]{};
	public static final String[] roundedStyles = new String[]{};
	public static final String[] circleStyles = new String[]{};
	public static final String[] blurStyles = new String[]{};

	public static void loadImage(ImageView imageView, int style, boolean hasBorder, boolean isBot) {
		if (imageView == null) return;
		String[] styles = null;
		// Codes outside 0 to 3 match no case, so styles stays null and a null URL reaches the
		// loader.
		switch (style) {
			case 0:
				styles = plainStyles;
				break;
			case 1:
				styles = roundedStyles;
				break;
			case 2:
				styles = circleStyles;
				break;
			case 3:
				styles = blurStyles;
				break;
		}
		// Index into the style table: border wins over bot, otherwise the default entry
		int mark = 0;
		if (hasBorder) {
			mark = 2;
		} else if (isBot) {
			mark = 1;
		}
		String url = null;
		if (null != styles) {
			url = styles[mark];
		}

		RequestManager.get().load(
				url,
				imageView,
				null,
				RequestOptions.placeholder(StringDecryptor.decryptString(new byte[]{}, 150))
		);
	}

	/**
	 * Returns 16 dp in pixels, through the context held by AppContextHolder.
	 */
	public static int getMaxWidth() {
		return DimenUtil.dpToPx(AppContextHolder.get().getContext(), 16);
	}

	public static int getMaxHeight() {
		return DimenUtil.dpToPx(AppContextHolder.get().getContext(), 44);
	}

	/**
	 * Uses the plain table with no border, so the index is 1 when isBot is true and 0 otherwise.
	 */
	public static void loadDefault(ImageView imageView, boolean isBot) {
		loadImage(imageView, 0, false, isBot);
	}
}
