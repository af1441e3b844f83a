/*
 * Entry screen that waits for the SDK splash, handles the privacy and permission prompt, and then
 * opens MainActivity. onCreate starts a Handler loop that checks MyApplication.miSplashEnd every
 * 200 ms. Once the flag is set, or no application is available, the handler waits 2000 ms and
 * posts the finish message. That message calls version(), which sets cutout mode and then either
 * checks permissions or goes straight to next(). next() reports user consent to the SDK, starts
 * MainActivity and closes this screen.
 */
package com.xx.ddp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.example.mi_sdk.privacy.CustomDialog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    private static final int SPLASH_TIME_MS = 2000;
    private static final int CHECK_INTERVAL_MS = 200;
    /**
     * These are message ids only. MSG_FINISH_MY_SPLASH happens to equal SPLASH_TIME_MS, but the
     * two values are unrelated.
     */
    private static final int MSG_FINISH_MY_SPLASH = 2000;
    private static final int MSG_CHECK_MISPLASH = 1000;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Filled by checkAndRequestPermissions. The confirm handler and the retry in
     * onRequestPermissionsResult read this same list.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * A Handler built with no arguments uses the looper of the thread that creates it, here the
     * activity's main thread, so all messages are handled there.
     */
    private SplashHandler mHandler = new SplashHandler();
    private MyApplication application = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The cast only works if the manifest declares MyApplication as the application class; any
        // other class throws ClassCastException.
        application = (MyApplication) this.getApplication();
        mHandler.sendEmptyMessage(MSG_CHECK_MISPLASH);
    }

    @Override
    protected void onDestroy() {
        // A splash left or recreated before its time drops its pending polling and wait.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //适配刘海屏

    private void version() {
        /*
         * 来适配刘海屏
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 on, the window is allowed to draw into display cutouts on the short
            // edges.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // LOLLIPOP_MR1 is API 22, so permissions are checked only from API 23, where runtime
        // permissions exist. Older devices go straight to next().
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            next();
        }
    }

    /**
     * The order matters: the SDK hears of consent before MainActivity starts, and finish() takes
     * the splash off the back stack.
     */
    private void next() {
        /*
        功能：通知SDK用户已同意，并跳转至主界面
         */

        MiCommplatform.getInstance().onUserAgreed(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    private void checkAndRequestPermissions() {
        /*
         * 用来获取权限
         * */
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // An empty list means both permissions are already granted, so the privacy dialog is
        // skipped.
        if (mNeedRequestPMSList.size() == 0) {
            next();
        } else {
            CustomDialog dialog = new CustomDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.privacy_dialog_style);
            dialog.setTitle("隐私政策提示");
            dialog.setMessage(getString(R.string.PrivacyDialog));

            dialog.setCancel("不同意并退出游戏>>", new CustomDialog.IOnCancelListener() {
                @Override
                public void onCancel(CustomDialog dialog) {
                    // Declining closes the screen and then ends the whole process with
                    // System.exit(0).
                    SplashActivity.this.finish();
                    System.exit(0);
                }
            });
            dialog.setConfirm("confirm", new CustomDialog.IOnConfirmListener() {
                @Override
                public void onConfirm(CustomDialog dialog) {
                    String[] pmsArray = new String[mNeedRequestPMSList.size()];
                    mNeedRequestPMSList.toArray(pmsArray);
                    ActivityCompat.requestPermissions(SplashActivity.this, pmsArray, REQUEST_PERMISSIONS_CODE);
                }
            });
            dialog.show();
            // Because the dialog cannot be cancelled, the back key or an outside touch cannot
            // dismiss it, and the user must pick one of the two buttons.
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All granted continues. The first denial asks again with a hint, and a second denial
        // continues anyway. permissionRetryCount counts that retry and is never reset.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Both permissions are checked again here instead of reading grantResults.
            if (hasNecessaryPMSGranted()) {
                next();
            } else if (permissionRetryCount == 0) {
                String[] pmsArray = new String[mNeedRequestPMSList.size()];
                mNeedRequestPMSList.toArray(pmsArray);
                ActivityCompat.requestPermissions(this, pmsArray, REQUEST_PERMISSIONS_CODE);
                permissionRetryCount++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SplashActivity.this, "为了您的游戏体验，需要允许权限进入游戏哦!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                next();
            }
        }
    }

    /**
     * Returns true only when both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted.
     */
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    int permissionRetryCount = 0;

    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_MISPLASH:
                    // Example: if miSplashEnd turns true after about 1000 ms, the checks at 0,
                    // 200, 400, 600 and 800 ms find it false and the one at 1000 ms finds it true.
                    // After the 2000 ms wait, the finish message arrives at about 3000 ms.
                    if (application != null && application.miSplashEnd) {
                        sendEmptyMessageDelayed(MSG_FINISH_MY_SPLASH, SPLASH_TIME_MS);
                    } else {
                        // With no application reference there is no flag to poll, so the fixed
                        // 2000 ms wait is used.
                        if (application == null) {
                            sendEmptyMessageDelayed(MSG_FINISH_MY_SPLASH, SPLASH_TIME_MS);
                        } else {
                            sendEmptyMessageDelayed(MSG_CHECK_MISPLASH, CHECK_INTERVAL_MS);
                        }
                    }
                    break;
                case MSG_FINISH_MY_SPLASH: //结束闪屏（跳转至主界面）
                    // version() runs first. When no permission is missing, next() has already
                    // started MainActivity and called finish() by the time
                    // CustomDialog.InitActivity is called.
                    version();

                    //启动Privacy Dialog检测
                    CustomDialog.InitActivity(SplashActivity.this);
                    break;
            }
        }
    }
}
