/*
 * Hosts the Unity player and provides the Java side of the game's ad and exit requests. Creating
 * the activity starts the account login through MiAdjh. AD_QuitGame hands off to MiAdjh's exit
 * dialog. AD_Video starts a reward-video load. When the ad loads, it is stored, given an
 * interaction listener and shown straight away. Earning the reward sends "1" to the Unity object
 * "SDK" through its ADCallBackCS method.
 */
package com.xx.ddp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MainActivity extends UnityPlayerActivity {
    private MMAdRewardVideo mAdRewardVideo = null;
    private MMRewardVideoAd mmRewardVideoAd = null;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Login starts every time the activity is created, with this activity as the host.
        MiAdjh.getInstance().MiLogin(activity);

    }

    public void AD_Screen_MainUI() {
        Log.e("11111111111111111","AD_Screen_MainUI");
    }

    public void AD_Screen_Pause() {
        Log.e("11111111111111111","AD_Screen_Pause");

    }

    public void AD_Screen_Setting() {
        Log.e("11111111111111111","AD_Screen_Setting");

    }

    public void AD_Screen_Play() {
        Log.e("11111111111111111","AD_Screen_Play");

    }

    public void AD_Screen_Statistics() {
        Log.e("11111111111111111","AD_Screen_Statistics");

    }

    public void AD_Screen_Achievement() {
        Log.e("11111111111111111","AD_Screen_Achievement");

    }

    public void AD_Screen_Store() {
        Log.e("11111111111111111","AD_Screen_Store");

    }

    public void AD_Screen_Win() {
        Log.e("11111111111111111","AD_Screen_Win");

    }

    public void AD_Screen_Lose() {

    }

    public void AD_QuitGame() {
        Log.e("11111111111111111","AD_QuitGame");
        MiAdjh.getInstance().exit(activity);

    }

    public void AD_Video() {
        Log.e("11111111111111111","AD_Video");
        showRewardVideo();
    }


    /**
     * Both branches send the same value to ADCallBackCS on the Unity object "SDK". The only
     * difference is the extra log line for values other than "0". The only caller in this class
     * passes "1".
     */
    public void ADCallBackJAVA(String load) {
        if (load.equals("0"))
            UnityPlayer.UnitySendMessage("SDK", "ADCallBackCS", load);
        else {
            UnityPlayer.UnitySendMessage("SDK", "ADCallBackCS", load);
            Log.e("11111111111111111", "AD_Video_hd");
        }
    }

    /**
     * The MMAdRewardVideo is created and given onCreate only once, then reused on later calls. A
     * new MMAdConfig is built on each call.
     */
    public void loadingRewardVideo() {
        // 广告位id，每个广告代码id都是独一无二的
        if (mAdRewardVideo == null) {
            mAdRewardVideo = new MMAdRewardVideo(this, Mi_cs.Mi_NATIVE_VIDEO_POS_ID);
            mAdRewardVideo.onCreate();
        }
        // 视频广告加载
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        // The image and view sizes describe a portrait 1080 by 1920 screen.
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        mmAdConfig.rewardCount = 1;
        mmAdConfig.rewardName = "金币";
        mmAdConfig.userId = "test1111";
        mmAdConfig.setRewardVideoActivity(this);

        // The load is asynchronous. A non-null ad is passed to setmmRewardVideoAd, which shows it
        // at once. A null ad or a load error is only logged, so Unity gets no callback in those
        // cases.
        mAdRewardVideo.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                if (mmRewardVideoAd != null) {
                    setmmRewardVideoAd(mmRewardVideoAd);
                } else {
                    Log.d("@@@@@Video", "onRewardVideoAdLoaded: ");
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Log.d("@@@@@Video", "mMAdError: " + mmAdError);
            }
        });
    }

    /**
     * Each loaded ad replaces the stored reference. The listener is attached before showAd so the
     * reward callback is in place when playback starts. Of all the callbacks, only onAdReward does
     * anything.
     */
    public void setmmRewardVideoAd(MMRewardVideoAd mmRewardVideoAd) {
        this.mmRewardVideoAd = mmRewardVideoAd;
        this.mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mMAdReward) {
                ADCallBackJAVA("1");
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {

            }


        });
        this.mmRewardVideoAd.showAd(this);
    }

    /**
     * No ad is loaded ahead of time. Every request starts a fresh load, and the ad appears only
     * once that load completes.
     */
    public void showRewardVideo() {
        loadingRewardVideo();
    }
}
