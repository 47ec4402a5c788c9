// Part of the stand-in for the GroMore ad network's SDK: its entry point. initialize loads the config at
// once, from the GMAdConfig it is given, and then runs each config callback registered before it.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static GMAdConfig sConfig;
    private static final List<GMSettingConfigCallback> sConfigCallbacks = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        Log.i("GMMediationAdSdk", "initialize appId=" + config.mAppId + " appName=" + config.mAppName);
        sConfig = config;
        List<GMSettingConfigCallback> callbacks = new ArrayList<>(sConfigCallbacks);
        sConfigCallbacks.clear();
        for (GMSettingConfigCallback callback : callbacks) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return sConfig != null;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        sConfigCallbacks.add(callback);
    }

    /**
     * Does nothing in this stub; the SDK asks the user for the permissions it needs here.
     */
    public static void requestPermissionIfNecessary(Context context) {
    }
}
