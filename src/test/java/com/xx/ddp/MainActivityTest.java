/*
 * Robolectric tests for the calls the game makes into the activity, checked through the logs
 * written by the activity and the stubs: screen events, rewarded video, the callback to the game,
 * the quit dialog and the double-press exit timer. JUnit builds a new instance for each test, so
 * each test gets a fresh MainActivity taken through its whole start-up. The helpers idle and
 * logged come from SplashActivityTest.
 */
package com.xx.ddp;

import static com.xx.ddp.SplashActivityTest.idle;
import static com.xx.ddp.SplashActivityTest.logged;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.xiaomi.ad.mediation.MMAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Messages under one tag, in the order they were written.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void screenEventsLogTheirNames() {
        main.AD_Screen_MainUI();
        main.AD_Screen_Pause();
        main.AD_Screen_Setting();
        main.AD_Screen_Play();
        main.AD_Screen_Statistics();
        main.AD_Screen_Achievement();
        main.AD_Screen_Store();
        main.AD_Screen_Win();
        main.AD_Screen_Lose();
        // The expected list stops at AD_Screen_Win, so the test passes only if AD_Screen_Lose
        // writes nothing under this tag.
        assertEquals(List.of("AD_Screen_MainUI", "AD_Screen_Pause", "AD_Screen_Setting", "AD_Screen_Play",
                "AD_Screen_Statistics", "AD_Screen_Achievement", "AD_Screen_Store", "AD_Screen_Win"),
                logs("11111111111111111"));
    }

    @Test
    public void rewardedVideoRewardsTheGameEachTime() throws Exception {
        main.AD_Video();
        // The stub ad plays through inside AD_Video, so the reward message is already logged when
        // the call returns.
        assertEquals(List.of("UnitySendMessage SDK ADCallBackCS 1"), logs("UnityPlayer"));
        Field f = MainActivity.class.getDeclaredField("mAdRewardVideo");
        f.setAccessible(true);
        Object video = f.get(main);
        main.AD_Video();
        // The same object after the second call: the loader is kept and reused, not rebuilt, and
        // the second load still rewards, giving two messages.
        assertSame(video, f.get(main));
        assertEquals(2, logs("UnityPlayer").size());
    }

    @Test
    public void rewardedVideoLoadErrorIsOnlyLogged() {
        // A null app id makes the stub SDK report that it is not initialised, so load takes its
        // error path and nothing reaches the game.
        MMAdSdk.init(main, null);
        main.AD_Video();
        assertTrue(logs("UnityPlayer").isEmpty());
        assertTrue(logs("@@@@@Video").get(0).startsWith("mMAdError: "));
    }

    @Test
    public void callbackGoesToTheGameUnchangedAndOnlyNonZeroIsLogged() {
        // Both values must reach the game unchanged, while only the non-zero one may write
        // AD_Video_hd.
        main.ADCallBackJAVA("0");
        assertFalse(logged("11111111111111111", "AD_Video_hd"));
        main.ADCallBackJAVA("2");
        assertTrue(logged("11111111111111111", "AD_Video_hd"));
        assertEquals(List.of("UnitySendMessage SDK ADCallBackCS 0", "UnitySendMessage SDK ADCallBackCS 2"),
                logs("UnityPlayer"));
    }

    AlertDialog quit() {
        main.AD_QuitGame();
        // Runs work queued on the main looper so that the exit dialog exists before it is read.
        idle(0);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void quitDialogExitFinishesTheGame() {
        // The positive button makes the stub call onExit(10001), which must end the analytics
        // session and finish the activity.
        quit().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(logged("MobclickAgent", "onKillProcess: analytics session ends"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void quitDialogOtherButtonKeepsTheGame() {
        // The negative button makes the stub call onExit(10002), which must do neither.
        quit().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(logs("MobclickAgent").isEmpty());
        assertFalse(main.isFinishing());
    }

    @Test
    public void doubleClickExitIsTrueOnlyWithinTwoSecondsOfAFalse() throws InterruptedException {
        MiAdjh adjh = MiAdjh.getInstance();
        // Trace: false at 0 s, true at 1.5 s, then false at 2.5 s; the window is counted from the
        // last false and a true does not restart it. The sleeps are real, so this test takes 2.5
        // s.
        assertFalse(adjh.doubleClickExit());
        Thread.sleep(1500);
        assertTrue(adjh.doubleClickExit());
        Thread.sleep(1000);
        assertFalse(adjh.doubleClickExit());
    }
}
