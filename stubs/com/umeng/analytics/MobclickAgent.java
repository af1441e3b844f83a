// Stand-in for Umeng analytics: only logs that the analytics session ends.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onKillProcess(Context context) {
        Log.i("MobclickAgent", "onKillProcess: analytics session ends");
    }
}
