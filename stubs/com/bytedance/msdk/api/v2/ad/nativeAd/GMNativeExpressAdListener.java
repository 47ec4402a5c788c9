// Part of the stand-in for the GroMore ad network's SDK: told how a native express ad renders and shows.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener {
    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(float width, float height);

    void onAdShow();

    void onAdClick();
}
