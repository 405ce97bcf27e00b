/*
 * Tests ColorQuantizer, which turns an array of pixels into a list of Palette.Swatch colours with
 * pixel counts, at most the given number of colours, dropping colours that a Palette.ColorFilter
 * refuses. pixels builds the input from colour and count pairs, and populationOf reads back the
 * count for one colour. The cases cover a short input returned as is, merging down to the cap,
 * filtering, and one dominant colour split into a box of its own.
 */
package com.vivo.mobilead.util.quantize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorQuantizerTest {
    // Colours whose channels survive the 5-bit quantization unchanged.
    private static final int RED = Color.rgb(248, 0, 0);
    /**
     * 248 is 11111000 in binary: its low three bits are zero, so dropping them loses nothing.
     */
    private static final int BLUE = Color.rgb(0, 0, 248);

    /**
     * Takes alternating colour and count values: the first loop adds the counts at odd indices to
     * size the array, and the second writes each colour count times in order; pixels(RED, 30,
     * BLUE, 10) gives 40 entries, 30 RED then 10 BLUE, and an odd number of arguments makes the
     * second loop read past the end.
     */
    private static int[] pixels(int... colorAndCount) {
        int total = 0;
        for (int i = 1; i < colorAndCount.length; i += 2) {
            total += colorAndCount[i];
        }
        int[] out = new int[total];
        int k = 0;
        for (int i = 0; i < colorAndCount.length; i += 2) {
            for (int j = 0; j < colorAndCount[i + 1]; j++) {
                out[k++] = colorAndCount[i];
            }
        }
        return out;
    }

    /**
     * Gives 0 when no swatch has exactly that colour, so a colour that was merged away fails the
     * equality check instead of throwing.
     */
    private static int populationOf(List<Palette.Swatch> swatches, int rgb) {
        for (Palette.Swatch s : swatches) {
            if (s.getRgb() == rgb) {
                return s.getPopulation();
            }
        }
        return 0;
    }

    @Test
    public void fewColoursComeBackWithTheirCounts() {
        // Two colours under a cap of 16 need no merging, so each comes back with its exact count.
        ColorQuantizer q = new ColorQuantizer(pixels(RED, 30, BLUE, 10), 16, null);
        List<Palette.Swatch> swatches = q.getQuantizedColors();
        assertEquals(2, swatches.size());
        assertEquals(30, populationOf(swatches, RED));
        assertEquals(10, populationOf(swatches, BLUE));
    }

    @Test
    public void manyColoursAreMergedIntoAtMostMaxBoxes() {
        // Five colours of 5 pixels each, two of them pairs of near reds and near blues, under a
        // cap of 3.
        int[] px = pixels(Color.RED, 5, Color.rgb(240, 0, 0), 5, Color.BLUE, 5, Color.rgb(0, 0, 240), 5,
                Color.GREEN, 5);
        List<Palette.Swatch> swatches = new ColorQuantizer(px, 3, null).getQuantizedColors();
        assertTrue(swatches.size() <= 3);
        int total = 0;
        for (Palette.Swatch s : swatches) {
            total += s.getPopulation();
        }
        // Merging must keep every pixel: 5 colours times 5 pixels is 25.
        assertEquals(25, total);
    }

    @Test
    public void aFilterDropsTheColoursItRefuses() {
        Palette.ColorFilter noRed = new Palette.ColorFilter() {
            @Override
            public boolean isAllowed(int rgb, float[] hsl) {
                // Refuses hue below 10 degrees with saturation above 0.5: RED at hue 0 and
                // saturation 1 is dropped, BLUE at hue 240 passes.
                return !(hsl[0] < 10f && hsl[1] > 0.5f);
            }
        };
        List<Palette.Swatch> swatches = new ColorQuantizer(pixels(RED, 30, BLUE, 10), 16,
                new Palette.ColorFilter[]{noRed}).getQuantizedColors();
        assertEquals(1, swatches.size());
        assertEquals(BLUE, swatches.get(0).getRgb());
    }

    @Test
    public void aColourHoldingMostOfABoxIsSplitOffIntoItsOwnBox() {
        // One black, one near-black and 100 RED pixels with only 2 boxes: RED must come back alone
        // with its full 100 rather than averaged with the dark pixels.
        int[] px = pixels(Color.rgb(0, 0, 0), 1, Color.rgb(8, 0, 0), 1, RED, 100);
        List<Palette.Swatch> swatches = new ColorQuantizer(px, 2, null).getQuantizedColors();
        assertEquals(100, populationOf(swatches, RED));
    }
}
