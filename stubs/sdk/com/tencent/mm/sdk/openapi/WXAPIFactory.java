// Stand-in for the WeChat SDK's WXAPIFactory: its IWXAPI sends nothing; sendReq records (and prints) the request in
// SENT_REQUESTS and returns true. WeChat counts as installed when package com.tencent.mm is.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    /** Every request passed to sendReq, oldest first. */
    public static final List<SendMessageToWX.Req> SENT_REQUESTS = Collections.synchronizedList(new ArrayList<SendMessageToWX.Req>());

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            public boolean sendReq(SendMessageToWX.Req req) {
                // Takes any request unchecked; the SDK's sendReq returns false when checkArgs
                // fails.
                SENT_REQUESTS.add(req);
                System.out.println("wechat share: scene " + req.scene + ", " + req.message.title + ": " + req.message.description);
                return true;
            }
        };
    }
}
