// Stand-in for JPush's JPushInterface: no push service; keeps the settings, notification styles and
// the alias (in a static field), and reports a set alias as a success on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {
    /** The alias last set with setAlias (null until then). */
    public static volatile String alias;
    private static boolean debugMode;
    private static int latestNotificationNumber;
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<Integer, BasicPushNotificationBuilder>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
