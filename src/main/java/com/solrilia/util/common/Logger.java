package com.solrilia.util.common;

/**
 * Static log front end. Each entry goes to the backend set by the application as
 * addEntry(tag + ": " + message, type), and only while the backend's isDirty() says logging is
 * on; with no backend nothing is logged.
 */
public class Logger {
    private static KeyValueStore backend;

    public static synchronized void setBackend(KeyValueStore store) {
        backend = store;
    }

    public static synchronized boolean isEnabled() {
        return backend != null && backend.isDirty();
    }

    public static void debug(String tag, String msg) {
        write("D", tag, msg);
    }

    public static void info(String tag, String msg) {
        write("I", tag, msg);
    }

    public static void warn(String tag, String msg) {
        write("W", tag, msg);
    }

    public static void error(String tag, String msg) {
        write("E", tag, msg);
    }

    private static synchronized void write(String type, String tag, String msg) {
        if (isEnabled()) {
            backend.addEntry(tag + ": " + msg, type);
        }
    }
}
