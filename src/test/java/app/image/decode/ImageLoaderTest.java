/*
 * Both ImageLoader.loadImage with style 0 and loadDefault fail with ArrayIndexOutOfBoundsException
 * on a new ImageView. The style tables they index have no entries in this test run, so neither
 * call gets further.
 */
package app.image.decode;

import static org.junit.Assert.assertThrows;

import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void styleTablesAreEmptySoLoadingStopsAtTheTable() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The style tables hold the image URLs, which are not in this tree.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ImageLoader.loadImage(view, 0, false, false));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ImageLoader.loadDefault(view, true));
    }
}
