/*
 * Static helpers that format a message as "tag : message" and pass it to the shared FileLogger.
 * The file write happens later on FileLogger's thread, so these calls return at once.
 */
package com.galtabex.library.file;

/**
 * 日志事件同时写入文件
 *
 */
public class Logger2 {

    private static final String TAG = "d";

    /**
     * The private constructor keeps callers on the static methods.
     */
    private Logger2() {

    }

    public static void log(String message) {
        logWithTag(TAG, message);
    }

    public static void logWithTag(String name, String message) {
        FileLogger.getInstance().postLine(TAG + " : " + message);
    }

    public static void logInfo(String message) {
        logWarningWithTag(TAG, message);
    }

    public static void logWarning(String message) {
        logInfoWithTag(TAG, message);
    }

    public static void logError(String message) {
        logDebugWithTag(TAG, message);
    }

    public static void logDebug(String message) {
        logErrorWithTag(TAG, message);
    }

    public static void logInfoWithTag(String tag, String message) {
        FileLogger.getInstance().postLine(tag + " : " + message);
    }

    public static void traceCallers(String message, int depth) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (; depth > 0; depth--) {
            int length = stack.length;
        }
    }

    /**
     * Returns the part after the last dot; a name with no dot gives -1 + 1 = 0, so it is returned
     * whole.
     */
    private static String shortClassName(String className) {
        int dot = className.lastIndexOf(".");
        return className.substring(dot + 1);
    }


    public static void logWarningWithTag(String tag, String message) {
        FileLogger.getInstance().postLine(tag + " : " + message);
    }

    public static void logErrorWithTag(String tag, String message) {
        FileLogger.getInstance().postLine(tag + " : " + message);
    }

    /**
     * Adds only the throwable's message, not its stack, and writes the text "null" when error is
     * null.
     */
    public static void logException(String tag, String message, Throwable error) {
        FileLogger.getInstance().postLine(tag + " : " + message + " \n throwable = " + (error == null ? "null" : error.getMessage()));
    }


    public static void logDebugWithTag(String tag, String message) {
        FileLogger.getInstance().postLine(tag + " : " + message);
    }

    public static void logDisabled(String tag, String message) {

    }


}
