// Stand-in for the Xiaomi ad mediation SDK's init entry: keeps the ad app id.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.util.Log;

public class MMAdSdk {
    static String appId;

    public static void init(Context context, String appId) {
        MMAdSdk.appId = appId;
        Log.i("MMAdSdk", "init " + appId);
    }

    public static boolean isInitialized() {
        return appId != null;
    }
}
