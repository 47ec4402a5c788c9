/*
 * Reads the install channel from the manifest meta-data, for callers that have a Context.
 */
package com.cyvobex.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MiscUtils {
    /**
     * The channel is the manifest's UMENG_CHANNEL meta-data. Returns "" when it can't be read.
     */
    public static String GetCurChannel(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            // A package name the system can't find gives the same empty value as a missing key, so
            // callers only ever test for "".
            return "";
        }
    }
}
