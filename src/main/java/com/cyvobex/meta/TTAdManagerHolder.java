/*
 * Starts the ad SDK at most once per process. The flag stays false until the config is built, so a
 * failed manifest read lets a later call try again.
 */
package com.cyvobex.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Starts the ad SDK once, with the app id and name of the manifest's CSJAppID and AppName meta-data.
 * Ads requested before it wait for the config and load once it is in.
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static void init(Context context) {
        if (sInit) {
            return;
        }
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // CSJAppID is stored as an int and turned into text for the SDK, so 5100000 becomes
            // "5100000".
            GMAdConfig config = new GMAdConfig.Builder()
                    .setAppId(applicationInfo.metaData.getInt("CSJAppID") + "")
                    .setAppName(applicationInfo.metaData.getString("AppName"))
                    .build();
            // Set before initialize, so a call made while or after the SDK starts returns at the
            // check above.
            sInit = true;
            GMMediationAdSdk.initialize(context, config);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
