// Part of the stand-in for the GroMore ad network's SDK: one native express ad. render() makes a plain
// express view of the slot's width (a 3:2 one where the slot leaves the height to the ad) and reports
// its size in dp, then the show.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.StandInAd;

public class GMNativeAd extends StandInAd {
    private final int mWidth;
    private final int mHeight;
    private GMNativeExpressAdListener mListener;
    private View mExpressView;
    private boolean mPaused;

    GMNativeAd(Context context, String adUnitId, int width, int height) {
        super(context, adUnitId);
        mWidth = width;
        mHeight = height > 0 ? height : width * 2 / 3;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        mListener = listener;
    }

    public void render() {
        mExpressView = new View(mContext);
        mExpressView.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        mHasShown = true;
        final GMNativeExpressAdListener listener = mListener;
        // Rendering always succeeds here with the slot's size; the SDK can report onRenderFail
        // instead.
        mHandler.post(() -> {
            listener.onRenderSuccess(mWidth, mHeight);
            listener.onAdShow();
        });
    }

    public View getExpressView() {
        return mExpressView;
    }

    public boolean isHasShown() {
        return mHasShown;
    }

    public void onPause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void destroy() {
        mExpressView = null;
        mReady = false;
    }
}
