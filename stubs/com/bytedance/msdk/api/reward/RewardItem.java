// Part of the stand-in for the GroMore ad network's SDK: the reward a watched video earns.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final boolean mVerify;

    public RewardItem(boolean verify) {
        mVerify = verify;
    }

    public boolean rewardVerify() {
        return mVerify;
    }
}
