/*
 * A single shared helper that wraps the Xiaomi SDK calls used by the app. MyApplication calls
 * initApp at process start to set up the ad SDK. MainActivity calls MiLogin when it is created and
 * exit when the game quits. doubleClickExit keeps its own timestamp between calls, so its result
 * depends on how recently it was last called.
 */
package com.xx.ddp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.example.mi_sdk.XiaomiAd;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiAdjh {
    String TAG = "@@@@@Adjh";
    private Activity mActivity;
    private int AdResult;
    private static volatile MiAdjh instance = null;

    /**
     * This is double-checked locking. Because the field is volatile, a thread that sees it as
     * non-null also sees a fully built instance.
     */
    public static MiAdjh getInstance() {
        if (instance == null) {
            synchronized (MiAdjh.class) {
                if (instance == null) {
                    instance = new MiAdjh();
                }
            }
        }
        return instance;
    }


    /**
     * Any Throwable from the ad SDK init is caught and logged, so a failure here does not crash
     * application start.
     */
    public void initApp(Application app, Context mContext) {
        try {
            XiaomiAd.getInstance().Init(mContext, Mi_cs.Mi_Ad_APP_ID);
        } catch (Throwable e) {
            Log.e("@@@@@", Log.getStackTraceString(e));
        }
    }

    public void init(Activity activity) {
        try {
            this.mActivity = activity;
        } catch (Throwable e) {
            Log.e("@@@@", Log.getStackTraceString(e));
        }
    }

    /**
     * Only code 0 is treated as a successful login. Any other code is ignored.
     */
    public void MiLogin(final Activity activity) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                if (code == 0) {// 登陆成功
                    accountInfo.getUid();
                    accountInfo.getSessionId();
                }
            }
        });
    }

    public void exit(final Activity activity) {
        // The exit dialog is posted to the UI thread, so callers do not have to be on the main
        // thread themselves.
        activity.runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                                           @Override
                                           public void onExit(int code) {
                                               Log.e("errorCode===", code + "");
                                               // 10001：用户在退出对话框中确认退出游戏
                                               if (code == 10001) {
                                                   // The analytics library is told the process is
                                                   // ending before the activity finishes. Any code
                                                   // other than 10001 leaves the game running.
                                                   MobclickAgent.onKillProcess(activity);
                                                   activity.finish();
                                               }
                                           }
                                       });
                                   }
                               }
        );
    }

    private long exitTime = 0;

    /**
     * The method returns true only when it is called again within 2000 ms of a call that returned
     * false. For example, a call at time T returns false and records T. A call at T+1500 returns
     * true, and because true does not update exitTime, a call at T+2500 returns false and starts a
     * new window.
     */
    public boolean doubleClickExit() {//退出程序
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }
}
