/*
 * Result holder for a parsed GIF; AdGifImageView treats bytes as animated only when status is 0
 * and frameCount is above zero, and frames starts empty rather than null.
 */
package com.vivo.ad.view.gif;

import java.util.ArrayList;
import java.util.List;

/** GIF header and frame list as read by {@link GifDecoder}. status: 0 ok, 1 format error, 2 no data. */
public class GifInfo {
    public int status = 0;
    public int frameCount = 0;
    public GifFrame currentFrame;
    public List<GifFrame> frames = new ArrayList<>();
    public int[] gct = null;
    public int width;
    public int height;
    public boolean gctFlag;
    public int gctSize;
    public int bgIndex;
    public int pixelAspect;
    public int bgColor;
    public int loopCount = -1;
}
