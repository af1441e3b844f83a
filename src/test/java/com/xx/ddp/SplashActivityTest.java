/*
 * Robolectric tests that walk the start of the app: application init, the splash screen's wait for
 * the SDK splash, the privacy dialog, the permission request and the hand-off to MainActivity.
 * Time moves only through idle, so each test pins exact delays. Started activities are read from
 * the shadow's queue, where each read removes one intent, so the order of answerPermissions,
 * startedMain and getNextStartedActivity calls matters. The static helpers are shared with
 * MainActivityTest.
 */
package com.xx.ddp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mi_sdk.privacy.CustomDialog;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static final String[] PMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Moves the paused main looper's clock by ms and runs each task that falls due; idle(0) runs
     * only what is due now.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The first child of the content frame, which is the view the activity gave to setContentView.
     */
    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    /** Delivers the answer to the pending permission request as Android does. */
    static void answerPermissions(SplashActivity splash) {
        // Removes the pending request intent from the started-activity queue, so a later
        // getNextStartedActivity or startedMain sees the intent started after it.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_OK, null);
    }

    static boolean startedMain(Activity activity) {
        // Reads, and so removes, the next started intent; true only when it names MainActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    SplashActivity splashToPrivacyStep() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2200 ms is one 200 ms poll plus the 2000 ms wait traced in the next test, enough to
        // reach the privacy step once the SDK splash has ended.
        idle(2200);
        return splash;
    }

    /** The README's start command: the app from its start to the game screen, where it logs in. */
    @Test
    public void startsTheApp() {
        // Runs the init callbacks the stub posted on the main looper, after which the
        // application's flag is expected to be set.
        idle(0);
        assertTrue(MyApplication.miSplashEnd);
        assertTrue(logged("MMAdSdk", "init " + Mi_cs.Mi_Ad_APP_ID));
        SplashActivity splash = splashToPrivacyStep();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // These log lines are for a reader of the test output and assert nothing.
        Log.i("Test", "privacy dialog shown: " + dialog.isShowing());
        dialog.findViewById(com.example.mi_sdk.R.id.tv_confirm).performClick();
        Log.i("Test", "permissions asked: " + String.join(", ", shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        // Granting before the answer makes the request count as accepted, so the splash must go on
        // to MainActivity.
        shadowOf(app).grantPermissions(PMS);
        answerPermissions(splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The started intent is handed to a new MainActivity, whose start-up must show the engine
        // view and sign in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(content(main) instanceof UnityPlayer);
        assertTrue(ShadowLog.getLogsForTag("MiCommplatform").stream().anyMatch(l -> l.msg.startsWith("miLogin: uid ")));
    }

    @Test
    public void splashPollsUntilTheSdkSplashEndsThenWaitsAndGrantedPermissionsGoStraightOn() throws Exception {
        idle(0);
        // Clears the flag the application set, so the splash has to keep polling.
        MyApplication.miSplashEnd = false;
        shadowOf(app).grantPermissions(PMS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(0xFF1E3A5F, ((ColorDrawable) content(splash).getBackground()).getColor());
        idle(1000);
        MyApplication.miSplashEnd = true;
        // Flag set at 1000 ms: the poll at 1200 ms sees it and the 2000 ms wait ends at 3200 ms,
        // so the next 2199 ms must start nothing and the 1 ms after must start MainActivity.
        idle(200 + 1999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        // Both permissions were granted, so no privacy dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(startedMain(splash));
        assertTrue(splash.isFinishing());
        // The splash must have passed itself to CustomDialog.InitActivity; the field is private,
        // so it is read by reflection.
        Field f = CustomDialog.class.getDeclaredField("mActivity");
        f.setAccessible(true);
        assertSame(splash, f.get(null));
    }

    @Test
    public void aSplashLeftBeforeItsTimeShowsNothingAndStartsNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1000);
        // Finished and destroyed at 1000 ms; the following 2200 ms covers the time at which the
        // dialog would otherwise have appeared.
        controller.get().finish();
        controller.pause().stop().destroy();
        idle(2200);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void privacyDialogShowsTheNoticeAndAsksForTheMissingPermissions() {
        SplashActivity splash = splashToPrivacyStep();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable: back or a touch outside cannot close it, only its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("隐私政策提示", text(dialog, com.example.mi_sdk.R.id.tv_title));
        assertEquals(splash.getString(R.string.PrivacyDialog), text(dialog, com.example.mi_sdk.R.id.tv_message));
        assertEquals("不同意并退出游戏>>", text(dialog, com.example.mi_sdk.R.id.tv_cancel));
        assertEquals("confirm", text(dialog, com.example.mi_sdk.R.id.tv_confirm));
        dialog.findViewById(com.example.mi_sdk.R.id.tv_confirm).performClick();
        // Confirm dismisses the dialog before its listener asks for both permissions, and the
        // splash stays open.
        assertFalse(dialog.isShowing());
        assertArrayEquals(PMS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertFalse(splash.isFinishing());
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aFirstRefusalAsksAgainAndASecondGoesOn() {
        SplashActivity splash = splashToPrivacyStep();
        ShadowDialog.getLatestDialog().findViewById(com.example.mi_sdk.R.id.tv_confirm).performClick();
        PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        // Nothing has been granted, so this answer is a first refusal; idle(0) runs what it posted
        // before a new request object for the same permissions and a toast are expected.
        answerPermissions(splash);
        idle(0);
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        assertArrayEquals(PMS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertEquals("为了您的游戏体验，需要允许权限进入游戏哦!", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        // A second refusal still starts MainActivity.
        answerPermissions(splash);
        assertTrue(startedMain(splash));
    }
}
