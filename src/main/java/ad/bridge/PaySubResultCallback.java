package ad.bridge;

/**
 * The native-M ad agent that AdManager keeps (field mVivoNativeMAgent). Its work is done by
 * AdManager's native methods.
 */
public class PaySubResultCallback {
}
