// Stand-in for JPush's CustomPushNotificationBuilder: a notification style with a custom layout and its view ids.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public int layoutIconDrawable;
    final int layout, iconId, titleId, textId;

    public CustomPushNotificationBuilder(Context context, int layout, int iconId, int titleId, int textId) {
        super(context);
        this.layout = layout;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
    }
}
