/*
 * Static logging calls by level, each taking a tag and a message, with error also taking an
 * exception. Every body shown is empty, and debugEnabled is a compile-time false.
 */
package app.util;

public class Logger {

    public static final boolean debugEnabled = false;

    public static void print(String msg) {

    }

    public static void error(String tag, String msg, Exception ex) {

    }

    public static void verbose(String tag, String msg) {

    }

    public static void debug(String tag, String msg) {

    }

    public static void info(String tag, String msg) {

    }

    public static void warn(String tag, String msg) {

    }
}
