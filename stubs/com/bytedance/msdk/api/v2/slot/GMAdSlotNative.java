// Part of the stand-in for the GroMore ad network's SDK: holds what a native slot is given.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.AdmobNativeAdOptions;

public class GMAdSlotNative {
    private GMAdSlotBaiduOption mBaiduOption;
    private AdmobNativeAdOptions mAdmobNativeAdOptions;
    private int mAdStyleType;
    private int mWidth;
    private int mHeight;
    private int mAdCount = 1;

    public int getImageWidth() {
        return mWidth;
    }

    public int getImageHeight() {
        return mHeight;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public static class Builder {
        private final GMAdSlotNative mSlot = new GMAdSlotNative();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            mSlot.mBaiduOption = option;
            return this;
        }

        public Builder setAdmobNativeAdOptions(AdmobNativeAdOptions options) {
            mSlot.mAdmobNativeAdOptions = options;
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            mSlot.mAdStyleType = adStyleType;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            mSlot.mWidth = width;
            mSlot.mHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mSlot.mAdCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return mSlot;
        }
    }
}
