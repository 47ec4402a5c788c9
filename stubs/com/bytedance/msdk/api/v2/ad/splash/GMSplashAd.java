// Part of the stand-in for the GroMore ad network's SDK: a splash. Shown, it puts a plain placeholder
// view into its container and reports the show, then the dismissal after its play time.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends StandInAd {
    private GMSplashAdListener mListener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    /**
     * The slot and the GDT info are never read in this stub, and a load never times out, unlike
     * the SDK's.
     */
    public void loadAd(GMAdSlotSplash adSlot, GdtNetworkRequestInfo info, final GMSplashAdLoadCallback callback) {
        answerLoad(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        View placeholder = new View(mContext);
        placeholder.setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x8a));
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHasShown = true;
        final GMSplashAdListener listener = mListener;
        mHandler.post(listener::onAdShow);
        mHandler.postDelayed(listener::onAdDismiss, PLAY_MILLIS);
    }
}
