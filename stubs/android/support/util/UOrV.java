// Stand-in for the packer's runtime, which registers the packed native bodies of a class by number.
// Those bodies are not in this tree, so it registers nothing: a call to such a native method throws
// UnsatisfiedLinkError, while the classes' Java members run.
package android.support.util;

public final class UOrV {
    private UOrV() {
    }

    public static void classes2Init0(int index) {
    }
}
