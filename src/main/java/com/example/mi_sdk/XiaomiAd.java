package com.example.mi_sdk;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdSdk;

/**
 * Process-wide entry of the ad module. Rewarded videos load only after Init has run.
 */
public class XiaomiAd {
    private static final XiaomiAd instance = new XiaomiAd();

    public static XiaomiAd getInstance() {
        return instance;
    }

    public void Init(Context context, String adAppId) {
        MMAdSdk.init(context, adAppId);
    }
}
