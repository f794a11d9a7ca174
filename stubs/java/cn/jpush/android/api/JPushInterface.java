/*
 * Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK). A push service is a server that
 * commands devices, so this keeps only the state the app sets (initialised, alias, stopped) in
 * static fields and delivers nothing itself: a push is a broadcast (ACTION_NOTIFICATION_OPENED
 * with EXTRA_EXTRA) that reaches the app's receiver.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static volatile boolean initialized;
    private static volatile boolean stopped;
    private static volatile String alias;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Nothing is shown by this stand-in, so there is nothing to clear. */
    public static void clearAllNotifications(Context context) {
    }

    /** Keeps the alias; a non-null callback gets gotResult(0, alias, null) at once. */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, newAlias, null);
        }
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    // ---- for tests ----

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Clears the kept state (static fields outlive a test in the same class loader). */
    public static void reset() {
        initialized = false;
        stopped = false;
        alias = null;
    }
}
