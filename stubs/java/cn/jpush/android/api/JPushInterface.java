// Stand-in for the JPush SDK's JPushInterface. A push service commands devices, so this keeps only
// the state the app sets (alias, stopped) and delivers nothing: a push is the broadcast
// ACTION_NOTIFICATION_OPENED with EXTRA_EXTRA that reaches the app's receiver.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean stopped;
    private static String alias;

    public static void init(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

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

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }

    /** Clears the kept state, which static fields carry from one test to the next. */
    public static void reset() {
        stopped = false;
        alias = null;
    }
}
