// Stand-in for JPush's JPushInterface: no push service; keeps the alias (in a static field), and
// reports a set alias as a success on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    /** The alias last set with setAlias (null until then). */
    public static volatile String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * Always reports success (0), unlike JPush, whose callback can receive a nonzero error code.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
