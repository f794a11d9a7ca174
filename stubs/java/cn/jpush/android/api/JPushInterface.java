// Stand-in for the JPush SDK's JPushInterface. A push service commands devices, so the called
// methods do nothing: a push is the broadcast ACTION_NOTIFICATION_OPENED with EXTRA_EXTRA that
// reaches the app's receiver.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void init(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }
}
