// Stand-in for the GDT ad network's reward video, of which only the calls AdManager makes are kept;
// nothing in the project creates one.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    private boolean mHasShown;
    private long mExpireTimestamp;

    /**
     * Loads nothing in this stub; GDT's fetches an ad.
     */
    public void loadAD() {
    }

    public boolean hasShown() {
        return mHasShown;
    }

    public long getExpireTimestamp() {
        return mExpireTimestamp;
    }

    public void showAD() {
        mHasShown = true;
    }
}
