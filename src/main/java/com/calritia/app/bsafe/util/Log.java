/*
 * Gives the same method shapes as android.util.Log, but every body is empty, so all calls through
 * this class discard their tag, message and exception.
 */
package com.calritia.app.bsafe.util;

public class Log {
    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Exception e) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, String msg, Exception e) {
    }

    public static void w(String tag, Throwable trow) {
    }
}
