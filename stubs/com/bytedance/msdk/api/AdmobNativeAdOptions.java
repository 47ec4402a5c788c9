// Part of the stand-in for the GroMore ad network's SDK: holds the AdMob options a native slot is given.
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {
    private int mAdChoicesPlacement;
    private boolean mRequestMultipleImages;
    private boolean mReturnUrlsForImageAssets;

    public AdmobNativeAdOptions setAdChoicesPlacement(int adChoicesPlacement) {
        mAdChoicesPlacement = adChoicesPlacement;
        return this;
    }

    public AdmobNativeAdOptions setRequestMultipleImages(boolean requestMultipleImages) {
        mRequestMultipleImages = requestMultipleImages;
        return this;
    }

    public AdmobNativeAdOptions setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
        mReturnUrlsForImageAssets = returnUrlsForImageAssets;
        return this;
    }
}
