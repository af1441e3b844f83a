/*
 * Holds the string ids and keys used elsewhere in the app. MyApplication reads Mi_APP_ID and
 * Mi_appkey for game-center init. MiAdjh.initApp reads Mi_Ad_APP_ID, and MainActivity uses
 * Mi_NATIVE_VIDEO_POS_ID as its reward-video slot.
 */
package com.xx.ddp;

public class Mi_cs {
    //小米
    public static String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

    public static final String Mi_appkey = "YOUR_MI_APP_KEY";
    public static final String Mi_APP_ID = "YOUR_MI_APP_ID";
    //小米 广告TD
    public static final String Mi_Ad_APP_ID = "YOUR_MI_AD_APP_ID";

    //对照表
    //小米开屏广告pos_id
    public static final String Mi_SPLASH_POS_ID = "YOUR_MI_SPLASH_POS_ID";
    //小米横幅广告pos_id
    public static final String Mi_BANNER_POS_ID = "YOUR_MI_BANNER_POS_ID";
    //小米插屏广告pos_id
    public static final String Mi_INTERTERISTAL_POS_ID = "YOUR_MI_INTERSTITIAL_POS_ID";
    //小米激励视频广告pos_id
    public static final String Mi_NATIVE_VIDEO_POS_ID = "YOUR_MI_REWARD_VIDEO_POS_ID";
}
