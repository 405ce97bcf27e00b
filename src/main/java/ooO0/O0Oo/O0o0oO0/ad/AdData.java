package ooO0.O0Oo.O0o0oO0.ad;

/**
 * One ad's parameters as the game's ad layer hands them around: its position id and its size
 * (AdCardView lays out its two cards by it).
 */
public class AdData {
    private String positionId;
    private int size;

    public AdData() {
    }

    public AdData(String positionId, int size) {
        this.positionId = positionId;
        this.size = size;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
