package com.cyvobex.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static MainTools start() {
        return Robolectric.buildActivity(MainTools.class).setup().get();
    }

    @Test
    public void startFromLauncherReadsManifest() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.cyvobex.meta");
        MainTools activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(MainTools.class), launch).setup().get();
        assertSame(activity, MainTools.toolActivity);
        assertSame(activity, UnityPlayer.currentActivity);
        Bundle metaData = app.getPackageManager().getApplicationInfo("com.cyvobex.meta", PackageManager.GET_META_DATA).metaData;
        assertEquals(5100000, metaData.getInt("CSJAppID"));
        assertEquals("Meta", metaData.getString("AppName"));
        assertEquals(List.of("preInit key=YOUR_UMENG_KEY channel=official"), logs("UMConfigure"));
    }
}
