// Part of the stand-in for the GroMore ad network's SDK: a reward video. It loads, then caches; shown, it
// reports the show, and after its play time the completed video, the verified reward and the close.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends StandInAd {
    private GMRewardedAdListener mListener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        answerLoad(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void showRewardAd(Activity activity) {
        mHasShown = true;
        final GMRewardedAdListener listener = mListener;
        mHandler.post(listener::onRewardedAdShow);
        // The reward is always verified here, and the video never errs or is skipped, unlike the
        // SDK.
        mHandler.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem(true));
            listener.onRewardedAdClosed();
        }, PLAY_MILLIS);
    }
}
