package ad.bridge;

/**
 * The native ad agent that AdManager keeps (field mVivoNativeAgent). Its work is done by
 * AdManager's native methods.
 */
public class FileValidator {
}
