/*
 * An immutable holder of one int, set once in the constructor and read back by getSize.
 */
package ooO0.O0Oo.O0o0oO0.ad;

/**
 * One ad's parameters as the game's ad layer hands them around: its size (AdCardView lays out its
 * two cards by it).
 */
public class AdData {
    private final int size;

    public AdData(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
