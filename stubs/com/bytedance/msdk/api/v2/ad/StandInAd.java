// Part of the stand-in for the GroMore ad network's SDK: what its ads share. A load answers on the main
// looper: a non-empty unit id fills, a null or empty one fails with an AdError that says so.
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class StandInAd {
    private static final int ERROR_CODE_NO_AD_UNIT_ID = 40006;
    /** How long a shown ad plays before it ends by itself. */
    protected static final long PLAY_MILLIS = 3000;
    /** The stand-in network's own platform id. */
    private static final int PLATFORM_ID = 1;

    protected final Context mContext;
    protected final String mAdUnitId;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected boolean mReady;
    protected boolean mHasShown;
    private final List<String> mLoadInfos = new ArrayList<>();

    protected StandInAd(Context context, String adUnitId) {
        mContext = context;
        mAdUnitId = adUnitId;
    }

    protected void answerLoad(final Runnable filled, final Consumer<AdError> failed) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                mLoadInfos.add("no fill: ad unit id is null or empty");
                failed.accept(new AdError(ERROR_CODE_NO_AD_UNIT_ID, "ad unit id is null or empty"));
            } else {
                mLoadInfos.add(mAdUnitId + " filled");
                mReady = true;
                filled.run();
            }
        });
    }

    public boolean isReady() {
        return mReady && !mHasShown;
    }

    public List<String> getAdLoadInfoList() {
        return mLoadInfos;
    }

    public String getAdNetworkRitId() {
        return mAdUnitId;
    }

    public int getAdNetworkPlatformId() {
        return PLATFORM_ID;
    }
}
