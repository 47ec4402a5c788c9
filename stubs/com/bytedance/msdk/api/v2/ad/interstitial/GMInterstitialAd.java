// Part of the stand-in for the GroMore ad network's SDK: an interstitial. Shown, it reports the show, then
// the close after its play time.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd extends StandInAd {
    private GMInterstitialAdListener mListener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitial adSlot, final GMInterstitialAdLoadCallback callback) {
        answerLoad(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        mHasShown = true;
        final GMInterstitialAdListener listener = mListener;
        // Showing never fails in this stub, unlike the SDK, which can call onInterstitialShowFail.
        mHandler.post(listener::onInterstitialShow);
        mHandler.postDelayed(listener::onInterstitialClosed, PLAY_MILLIS);
    }

    /** The stand-in network holds no auction, so no price is bid. */
    public String getPreEcpm() {
        return "0";
    }
}
