// Stand-in for the WeChat SDK's WXMediaMessage: title, description, thumbnail and the shared web page.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;
    final WXWebpageObject mediaObject;
    Bitmap thumb;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Keeps the Bitmap; the SDK turns it into thumbData bytes.
     */
    public void setThumbImage(Bitmap thumb) {
        this.thumb = thumb;
    }
}
