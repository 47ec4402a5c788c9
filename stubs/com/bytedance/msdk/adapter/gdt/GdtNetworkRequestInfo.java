// Part of the stand-in for the GroMore ad network's SDK: holds the GDT app and unit ids a splash load is given.
package com.bytedance.msdk.adapter.gdt;

public class GdtNetworkRequestInfo {
    private final String mAppId;
    private final String mAdUnitId;

    public GdtNetworkRequestInfo(String appId, String adUnitId) {
        mAppId = appId;
        mAdUnitId = adUnitId;
    }
}
