package com.vivo.mobilead.util.quantize;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public final class ColorQuantizer {
    // Reused
    private final float[] hsl = new float[3];

    private static final Comparator<VBox> volumeComparator = new Comparator<VBox>() {
        @Override
        public int compare(ColorQuantizer.VBox lhs, ColorQuantizer.VBox rhs) {
            return rhs.getVolume() - lhs.getVolume();
        }
    };

    // The 1D array of quantized colors
    public final int[] colors;

    // A histogram of all the quantized colors
    public final int[] histogram;

    // The list of quantized colors
    public final List<Palette.Swatch> swatches;

    // Our filter list, can be null
    public final Palette.ColorFilter[] filters;

    /**
     *
     * @param pixels pixels of the image, replaced in place by their quantized colors
     * @param maxColors 最多需要创建几个颜色种类，也就是合为一个newbox的数目
     * @param filters filters deciding which colors are kept, can be null
     */
    public ColorQuantizer(int[] pixels, int maxColors, Palette.ColorFilter[] filters) {
        this.filters = filters;
        // 5 bits per channel, 32768 colors
        histogram = new int[1 << (3 * 5)];
        int distinctColorCount = 0;

        // 统计各个颜色出现的次数
        for (int i = 0; i < pixels.length; i++) {
            // 将颜色转为15bit的颜色
            final int quantizedColor = quantize(pixels[i]);
            pixels[i] = quantizedColor;
            histogram[quantizedColor]++;
        }

        // 将图像颜色的histogram（直方图）中不要的颜色删除，并取出所有不同的颜色有多少种（distinctColors）
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0 && isExcluded(color)) {
                histogram[color] = 0;
            }
            if (histogram[color] > 0) {
                distinctColorCount++;
            }
        }

        colors = new int[distinctColorCount];
        int distinctColorIndex = 0;

        // Now lets go through create an array consisting of only distinct colors
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                colors[distinctColorIndex++] = color;
            }
        }

        // 如果最终的颜色种类<要创建的颜色种类个数，因为如果>,无法合并颜色确保数目
        if (distinctColorCount <= maxColors) {
            // If we have fewer colors than required we can simply just return
            swatches = new ArrayList<>();
            for (int color : colors) {
                swatches.add(new Palette.Swatch(ColorQuantizer.indexToColor(color), histogram[color]));
            }
        } else {
            // Now let's quantize the colors
            swatches = splitBoxes(maxColors);
        }
    }
    private boolean isExcluded(int indexColor) {
        int color =  ColorQuantizer.indexToColor(indexColor);
        ColorUtils.colorToHsl(color, hsl);
        return isExcludedColor(color, hsl);
    }
    public List<Palette.Swatch> getQuantizedColors() {
        return swatches;
    }

    /**
     * 前置条件：最初只有一个vbox，所有的颜色都在里面
     * 不断迭代分割盒子，直到newbox的数量=最大颜色数目
     * 目标：把boxes分为最多maxColors份，这样我们就可以减少到maxColors种颜色的直方图。
     * 然后我们就只使用我们在这个盒子中找到的平均颜色为每个盒子创建一个newbox
     */
    private List<Palette.Swatch> splitBoxes(final int maxColors) {
        // 让优先级队列为priority queue，这样poll()可以得到体积最大的那个
        final PriorityQueue<VBox> queue = new PriorityQueue<>(maxColors, volumeComparator);

        // To start, offer a box which contains all of the colors
        queue.offer(new VBox(0, colors.length - 1));

        // Now go through the boxes, splitting them until we have reached maxColors or there are no
        // more boxes to split
        splitQueue(queue, maxColors);

        // Finally, return the average colors of the color boxes
        return boxesToSwatches(queue);
    }

    private void splitQueue(final PriorityQueue<VBox> queue, final int maxSize) {
        while (queue.size() < maxSize) {
            // Get the next box
            final VBox vbox = queue.poll();

            if (vbox != null && vbox.canSplit()) {
                // First split the box, and offer the result
                queue.offer(vbox.split());

                // Then offer the box back
                queue.offer(vbox);
            } else {
                // If we get here then there are no more boxes to split, so return
                return;
            }
        }
    }

    private List<Palette.Swatch> boxesToSwatches(final Collection<VBox> boxes) {
        final List<Palette.Swatch> swatches = new ArrayList<>(boxes.size());
        for (final VBox vbox : boxes) {
            final Palette.Swatch swatch = vbox.toSwatch();
            if (!isExcludedSwatch(swatch)) {
                swatches.add(swatch);
            }
        }
        return swatches;
    }

    /**
     * Moves the given component to the most significant bits so that sorting orders by it.
     * Applying it twice restores the original layout.
     */
    public static void rotateAxes(final int[] colors, final int axis, final int lowerIndex, final int upperIndex) {
        int red, green, blue, color;
        switch (axis) {
            case COMPONENT_GREEN:
                for (int i = lowerIndex; i <= upperIndex; i++) {
                    color = colors[i];
                    red = ColorQuantizer.extractRed(color);
                    blue = ColorQuantizer.extractBlue(color);
                    green = ColorQuantizer.extractGreen(color);
                    colors[i] = green << (2 * 5) | red << 5 | blue;
                }
                break;
            case COMPONENT_BLUE:
                for (int i = lowerIndex; i <= upperIndex; i++) {
                    color = colors[i];
                    red = ColorQuantizer.extractRed(color);
                    blue = ColorQuantizer.extractBlue(color);
                    green = ColorQuantizer.extractGreen(color);
                    colors[i] = blue << (2 * 5) | green << 5 | red;
                }
                break;
            // Red already is the most significant component
        }
    }

    public static int extractRed(final int color) {
        return color >> (2 * 5) & ((1 << 5) - 1);
    }

    public static int extractGreen(final int color) {
        return color >> 5 & ((1 << 5) - 1);
    }

    public static int extractBlue(final int color) {
        return color & ((1 << 5) - 1);
    }

    /**
     * Converts a value from one bit width to another.
     */
    public static int modifyWordWidth(int value, int currentWidth, int desiredWidth) {
        int newValue;
        if (desiredWidth > currentWidth) {
            // Widening: shift the value up
            newValue = value << (desiredWidth - currentWidth);
        } else {
            // Narrowing: drop the low order bits
            newValue = value >> (currentWidth - desiredWidth);
        }
        return newValue & ((1 << desiredWidth) - 1);
    }

    private boolean isExcludedSwatch(Palette.Swatch swatch) {
        return isExcludedColor(swatch.getRgb(), swatch.getHsl());
    }

    private boolean isExcludedColor(int color, float[] hsl) {
        if (filters != null && filters.length > 0) {
            for (int i = 0, count = filters.length; i < count; i++) {
                if (!filters[i].isAllowed(color, hsl)) {
                    return true;
                }
            }
        }
        return false;
    }
    // 颜色压缩为15bit的颜色
    private static int quantize(int color) {
        final int r = modifyWordWidth(Color.red(color), 8, 5);
        final int g = modifyWordWidth(Color.green(color), 8, 5);
        final int b = modifyWordWidth(Color.blue(color), 8, 5);
        return r << (5 * 2) | g << 5 | b;
    }

    private static int indexToColor(final int index) {
        return packRgb(ColorQuantizer.extractRed(index), ColorQuantizer.extractGreen(index), ColorQuantizer.extractBlue(index));
    }

    public static int packRgb(final int r, final int g, final int b) {
        return Color.rgb(modifyWordWidth(r, 5, 8), modifyWordWidth(g, 5, 8), modifyWordWidth(b, 5, 8));
    }

    /**
     * Represents a tightly fitting box around a color space.
     */
    public class VBox {
        // lower and upper index are inclusive
        private int lowerIndex;
        private int upperIndex;
        // Population of colors within this box
        // 此box内的颜色总数目，非颜色种类数目
        private int population;
        private int minRed, maxRed;
        private int minGreen, maxGreen;
        private int minBlue, maxBlue;

        public VBox(final int lowerIndex, final int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
            fitBounds();
        }

        public final int getVolume() {
            return ((maxRed - minRed + 1) * (maxGreen - minGreen + 1) * (maxBlue - minBlue + 1));
        }

        public final boolean canSplit() {
            return indexRange() > 1;
        }

        public final int indexRange() {
            return upperIndex + 1 - lowerIndex;
        }

        // 收缩盒子
        public final void fitBounds() {
            // Reset the min and max to opposite values
            int minRed, minGreen, minBlue;
            minRed = minGreen = minBlue = Integer.MAX_VALUE;
            int maxRed, maxGreen, maxBlue;
            maxRed = maxGreen = maxBlue = Integer.MIN_VALUE;
            int count = 0;

            final int[] colors = ColorQuantizer.this.colors;
            final int[] hist = ColorQuantizer.this.histogram;
            final int index = lowerIndex;
            for (int i = index; i <= upperIndex; i++) {
                final int color = colors[i];
                count += hist[color];

                final int r = extractRed(color);
                final int g = ColorQuantizer.extractGreen(color);
                final int b = ColorQuantizer.extractBlue(color);

                if (r > maxRed) {
                    maxRed = r;
                }
                if (r < minRed) {
                    minRed = r;
                }
                if (g > maxGreen) {
                    maxGreen = g;
                }
                if (g < minGreen) {
                    minGreen = g;
                }
                if (b > maxBlue) {
                    maxBlue = b;
                }
                if (b < minBlue) {
                    minBlue = b;
                }
            }

            this.minRed = minRed;
            this.maxRed = maxRed;
            this.minGreen = minGreen;
            this.maxGreen = maxGreen;
            this.minBlue = minBlue;
            this.maxBlue = maxBlue;
            this.population = count;
        }

        /**
         * Split this color box at the mid-point along it's longest dimension
         *
         * @return the new ColorBox
         */
        public final VBox split() {
            if (!canSplit()) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 33));
            }

            // Find the partial sum array along the most expensive axis
            final int splitPoint = splitPoint();

            final ColorQuantizer.VBox newBox = new ColorQuantizer.VBox(splitPoint + 1, upperIndex);

            // Now change this box's upperIndex and recompute the color boundaries
            upperIndex = splitPoint;
            fitBounds();

            return newBox;
        }

        /**
         * @return the index to split at (i.e. lower or higher)
         */
        public final int splitPoint() {
            final int longestDimension = longestAxis();
            final int[] colors = ColorQuantizer.this.colors;
            final int[] hist = ColorQuantizer.this.histogram;

            rotateAxes(colors, longestDimension, lowerIndex, upperIndex);
            Arrays.sort(colors, lowerIndex, upperIndex + 1);
            rotateAxes(colors, longestDimension, lowerIndex, upperIndex);

            final int midPoint = population / 2;

            for (int i = lowerIndex, count = 0; i <= upperIndex; i++) {
                count += hist[colors[i]];
                if (count >= midPoint) {
                    // never split on the upper index, that would leave the new box empty
                    return Math.min(upperIndex - 1, i);
                }
            }

            return lowerIndex;
        }

        public final int longestAxis() {
            final int redLength = maxRed - minRed;
            final int greenLength = maxGreen - minGreen;
            final int blueLength = maxBlue - minBlue;

            if (redLength >= greenLength && redLength >= blueLength) {
                return COMPONENT_RED;
            } else if (greenLength >= redLength && greenLength >= blueLength) {
                return COMPONENT_GREEN;
            } else {
                return COMPONENT_BLUE;
            }
        }

        /**
         * @return the average color of this box.
         */
        public final Palette.Swatch toSwatch() {
            final int[] colors = ColorQuantizer.this.colors;
            final int[] hist = ColorQuantizer.this.histogram;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int totalPopulation = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                int color = colors[i];
                int colorPopulation = hist[color];

                totalPopulation += colorPopulation;
                redSum += colorPopulation * extractRed(color);
                greenSum += colorPopulation * ColorQuantizer.extractGreen(color);
                blueSum += colorPopulation * ColorQuantizer.extractBlue(color);
            }

            final int redMean;
            final int greenMean;
            final int blueMean;

            if (totalPopulation == 0) {
                redMean = 0;
                greenMean = blueMean = 0;
            } else {
                redMean = Math.round(redSum / (float) totalPopulation);
                greenMean = Math.round(greenSum / (float) totalPopulation);
                blueMean = Math.round(blueSum / (float) totalPopulation);
            }

            return new Palette.Swatch(packRgb(redMean, greenMean, blueMean), totalPopulation);
        }
    }

    protected static final int COMPONENT_RED = -3;
    protected static final int COMPONENT_GREEN = -2;
    protected static final int COMPONENT_BLUE = -1;
}
