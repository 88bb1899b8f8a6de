package com.onesignal;

/**
 * Stand-in for the push SDK's logger (not served by any registry): it records the last log line.
 */
public class g1 {
    public static int lastLevel;
    public static String lastMessage;

    public static void a(int level, String message, Throwable throwable) {
        lastLevel = level;
        lastMessage = message;
    }
}
