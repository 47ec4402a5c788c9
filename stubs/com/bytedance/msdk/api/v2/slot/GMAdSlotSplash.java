// Part of the stand-in for the GroMore ad network's SDK: holds what a splash slot is given.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private int mWidth;
    private int mHeight;
    private boolean mSplashPreLoad;
    private boolean mMuted;
    private float mVolume;
    private int mTimeOut;
    private int mSplashButtonType;
    private int mDownloadType;

    public static class Builder {
        private final GMAdSlotSplash mSlot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            mSlot.mWidth = width;
            mSlot.mHeight = height;
            return this;
        }

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            mSlot.mSplashPreLoad = splashPreLoad;
            return this;
        }

        public Builder setMuted(boolean muted) {
            mSlot.mMuted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            mSlot.mVolume = volume;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            mSlot.mTimeOut = timeOut;
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            mSlot.mSplashButtonType = splashButtonType;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            mSlot.mDownloadType = downloadType;
            return this;
        }

        public GMAdSlotSplash build() {
            return mSlot;
        }
    }
}
