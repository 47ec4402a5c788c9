// Part of the stand-in for the GroMore ad network's SDK: holds what an interstitial slot is given.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
    private GMAdSlotBaiduOption mBaiduOption;
    private GMAdSlotGDTOption mGDTOption;
    private int mWidth;
    private int mHeight;

    public static class Builder {
        private final GMAdSlotInterstitial mSlot = new GMAdSlotInterstitial();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            mSlot.mBaiduOption = option;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            mSlot.mGDTOption = option;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            mSlot.mWidth = width;
            mSlot.mHeight = height;
            return this;
        }

        public GMAdSlotInterstitial build() {
            return mSlot;
        }
    }
}
