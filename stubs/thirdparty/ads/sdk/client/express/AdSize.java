// Stand-in for the third-party express ad SDK (thirdparty.ads.sdk): the requested ad size.
package thirdparty.ads.sdk.client.express;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
