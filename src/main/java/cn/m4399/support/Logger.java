/*
 * Static helpers that send each message to android.util.Log at one level, under a single tag that
 * DialogAdTest reads back.
 */
package cn.m4399.support;

import android.util.Log;

/**
 * Writes the library's messages to android.util.Log. A message is formatted only when args are
 * given, so a message holding '%' can be logged as it is.
 */
public final class Logger {
    private static final String TAG = "m4399ad";

    private Logger() {
    }

    public static void verbose(String format, Object... args) {
        Log.v(TAG, format(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        // Without args a '%' stays literal; with args, a bad format makes String.format throw from
        // inside the logging call.
        return args.length == 0 ? format : String.format(format, args);
    }
}
