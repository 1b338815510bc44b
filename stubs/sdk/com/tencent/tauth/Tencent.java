// Stand-in for the QQ SDK's Tencent: shares nothing; records (and prints) each share's parameters in SHARED and
// calls the listener's onComplete (with those parameters) on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tencent {
    /** Parameters of every shareToQQ / shareToQzone call, oldest first. */
    public static final List<Bundle> SHARED = Collections.synchronizedList(new ArrayList<Bundle>());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    /**
     * Does nothing; the SDK's passes share results on to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void share(final Bundle params, final IUiListener listener) {
        SHARED.add(params);
        System.out.println("qq share: " + params);
        if (listener != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(params);
            }
        });
    }
}
