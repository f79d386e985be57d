/*
 * Static wrappers over android.util.Log that always pass LogTag.tag() as the tag. log is the same
 * as debug, and each labelled form joins its two strings and hands the result to the
 * single-argument method at the same level.
 */
package logging;

import android.util.Log;

import logtag.LogTag;

/**
 * SDK logging through android.util.Log under LogTag.tag(). The two-argument forms put their first
 * argument in front of the message.
 */
public abstract class Logger {
    public static void verbose(String message) {
        Log.v(LogTag.tag(), message);
    }

    public static void debug(String message) {
        Log.d(LogTag.tag(), message);
    }

    public static void debug(String label, String message) {
        debug(label + ": " + message);
    }

    public static void log(String message) {
        debug(message);
    }

    public static void info(String message) {
        Log.i(LogTag.tag(), message);
    }

    public static void info(String label, String message) {
        info(label + ": " + message);
    }

    public static void warn(String message) {
        Log.w(LogTag.tag(), message);
    }

    public static void error(String message) {
        Log.e(LogTag.tag(), message);
    }

    /**
     * Same as error(label + ": " + message); for example e("Net", "timeout") logs "Net: timeout"
     * at error level.
     */
    public static void e(String label, String message) {
        error(label + ": " + message);
    }

    /**
     * Passes the throwable to Log.e, so its stack trace is printed after the message.
     */
    public static void exception(String message, Throwable throwable) {
        Log.e(LogTag.tag(), message, throwable);
    }
}
