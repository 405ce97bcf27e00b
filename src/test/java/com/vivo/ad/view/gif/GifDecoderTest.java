/*
 * Feeds GifDecoder a hand-built GIF with two frames and checks the parsed GifInfo. The checks
 * cover screen size, global colour table, background colour, frame count, and each frame's delay,
 * disposal and position, plus the status codes for absent and truncated data.
 */
package com.vivo.ad.view.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class GifDecoderTest {

    /** A 2x1 GIF with a red/blue colour table: one frame with a control extension (delay 5), one without. */
    private static byte[] makeGif() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("GIF89a".getBytes());
        out.writeBytes(new byte[]{2, 0, 1, 0, (byte) 0x80, 0, 0});            // screen 2x1, colour table of 2
        out.writeBytes(new byte[]{(byte) 0xFF, 0, 0, 0, 0, (byte) 0xFF});      // red, blue
        out.writeBytes(new byte[]{0x21, (byte) 0xF9, 4, 0x05, 5, 0, 1, 0});     // control: restore, delay 5, transparent 1
        out.writeBytes(new byte[]{0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0});           // image 0,0 2x1
        out.writeBytes(new byte[]{2, 2, 0x44, 0x01, 0});                       // LZW data
        out.writeBytes(new byte[]{0x2C, 1, 0, 0, 0, 1, 0, 1, 0, 0});           // image 1,0 1x1, no control
        out.writeBytes(new byte[]{2, 1, 0x44, 0});
        out.write(0x3B);
        return out.toByteArray();
    }

    @Test
    public void parsesHeaderColoursAndFrames() {
        GifInfo info = new GifDecoder().setData(makeGif()).parse();
        assertEquals(0, info.status);
        assertEquals(2, info.width);
        assertEquals(1, info.height);
        // Colour table entries become opaque ARGB ints, so the bytes FF 00 00 become 0xFFFF0000
        // and 00 00 FF become 0xFF0000FF.
        assertEquals(0xFFFF0000, info.gct[0]);
        assertEquals(0xFF0000FF, info.gct[1]);
        // The background colour is taken from the global table, here entry 0.
        assertEquals(info.gct[0], info.bgColor);
        assertEquals(2, info.frameCount);
        GifFrame first = info.frames.get(0);
        GifFrame second = info.frames.get(1);
        // The delay of 5 hundredths of a second is stored in milliseconds: 5 × 10 = 50.
        assertEquals(50, first.delay);
        assertEquals(1, first.dispose);
        assertEquals(2, first.iw);
        // an image without its own control extension is a new frame, not the previous one again
        assertNotSame(first, second);
        assertEquals(1, second.ix);
        assertEquals(0, first.ix);
    }

    @Test
    public void reportsMissingAndBrokenData() {
        // A null input gives status 2, and a truncated file gives status 1, while a complete parse
        // gives 0.
        assertEquals(2, new GifDecoder().setData(null).parse().status);
        byte[] gif = makeGif();
        // The first 20 bytes hold the header, the screen descriptor and the colour table (6 + 7 +
        // 6 = 19 bytes) plus one byte of the control extension, so the data ends inside a block.
        byte[] cut = java.util.Arrays.copyOf(gif, 20);
        assertEquals(1, new GifDecoder().setData(cut).parse().status);
    }
}
