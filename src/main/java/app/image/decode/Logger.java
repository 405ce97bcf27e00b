/*
 * Logging entry points whose bodies are empty, so calls have no effect beyond evaluating their
 * arguments.
 */
package app.image.decode;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 日志工具，各方法均不输出任何内容
 */
public class Logger {

    private static final ReentrantReadWriteLock logLock = new ReentrantReadWriteLock();

    public static void logTag(String tag) {
    }

    public static void logVerbose(String tag, Object... objects) {
    }

    public static void logWarning(String tag, String message) {
        // Forwards with a null throwable to logErrorWithMessage, which is itself empty.
        logErrorWithMessage(tag, message, null);
    }

    public static void logFormat(String tag, String format, Object... objects) {
    }

    public static void logInfo(String tag, String format) {
    }

    public static void logError(String tag, Throwable throwable) {
    }

    public static void logErrorWithMessage(String tag, String message, Throwable throwable) {
    }
}
