/*
 * Application start-up: it first sets up the ad SDK through MiAdjh, then the game-center SDK using
 * the app id and key from Mi_cs. The game-center init listener sets the static miSplashEnd flag
 * once the SDK's own splash ends. SplashActivity polls that flag before it moves on.
 */
package com.xx.ddp;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyApplication extends Application {
    private static final String PROCESS_NAME = "com.test";
    private static MyApplication myApplication;
    private static Application MyApp;
    public static boolean miSplashEnd;

    @Override
    public void onCreate() {
        super.onCreate();
        MyApp = this;

        MiAdjh.getInstance().initApp(this, this);

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(Mi_cs.Mi_APP_ID);
        appInfo.setAppKey(Mi_cs.Mi_appkey);
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {


            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.i("@@@@@MiCommplatform", "finishInitProcess");
            }

            @Override
            public void onMiSplashEnd() {
                Log.i("@@@@@MiCommplatform", "onMiSplashEnd");
                // No code here resets the flag, so it stays true for the rest of the process.
                miSplashEnd = true;
            }
        });
    }
}
