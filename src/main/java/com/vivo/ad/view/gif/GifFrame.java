/*
 * Plain public fields with no logic, left at Java defaults (0, false, null) until a decoder fills
 * them.
 */
package com.vivo.ad.view.gif;

/** Description of one GIF frame: position, size, colours, timing. */
public class GifFrame {
    public int ix, iy, iw, ih;
    public boolean interlace;
    public boolean transparency;
    public int dispose;
    public int transIndex;
    public int delay;
    public int bufferFrameStart;
    public int[] localColorTable;
}
