// Stand-in for the Xiaomi ad mediation SDK's rewarded-video loader. No ad server is reached: a
// load gives a local ad once the SDK has an app id, and an error before that.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSdk;

public class MMAdRewardVideo {
    private final String posId;

    public MMAdRewardVideo(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (MMAdSdk.isInitialized()) {
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
        } else {
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "ad SDK not initialised, pos " + posId));
        }
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
