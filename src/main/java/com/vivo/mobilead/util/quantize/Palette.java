/*
 * Groups the quantizer's colour-filter interface and the Swatch value type, which pairs a colour
 * with its pixel count.
 */
package com.vivo.mobilead.util.quantize;

/**
 * The types that ColorQuantizer produces and takes: a colour swatch and a colour filter.
 */
public final class Palette {
    private Palette() {
    }

    /**
     * Decides whether a colour may be kept.
     */
    public interface ColorFilter {
        boolean isAllowed(int rgb, float[] hsl);
    }

    /**
     * One colour of an image and how many pixels have it.
     */
    public static final class Swatch {
        private final int rgb;
        private final int population;
        /**
         * Computed on the first getHsl call and cached; it is not final because it is filled
         * lazily.
         */
        private float[] hsl;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public int getRgb() {
            return rgb;
        }

        public int getPopulation() {
            return population;
        }

        public float[] getHsl() {
            if (hsl == null) {
                hsl = new float[3];
                ColorUtils.colorToHsl(rgb, hsl);
            }
            // Returns the cached array itself, so a caller that changes it also changes what later
            // calls see.
            return hsl;
        }
    }
}
