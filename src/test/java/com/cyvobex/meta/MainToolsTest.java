/*
 * Checks MainTools, the launcher activity, and the static helpers Unity calls on it, all inside
 * Robolectric. Analytics, ad SDK and Unity calls are observed through the UMConfigure,
 * MobclickAgent, GMMediationAdSdk and Unity log tags. Most static helpers work through the current
 * activity, so each test starts one first with start(). Tests that touch process-wide statics
 * reset them before building the activity.
 */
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
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainToolsTest {
    /**
     * The Robolectric application, which the package manager, settings and permission shadows act
     * on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Runs create, start and resume, which also sets the static activity references the helpers
     * read.
     */
    private static MainTools start() {
        return Robolectric.buildActivity(MainTools.class).setup().get();
    }

    @Test
    public void startFromLauncherReadsManifest() throws Exception {
        // Resolves the launcher entry from the merged manifest; asSubclass throws if that activity
        // is not MainTools or a subclass of it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.cyvobex.meta");
        MainTools activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(MainTools.class), launch).setup().get();
        assertSame(activity, MainTools.toolActivity);
        assertSame(activity, UnityPlayer.currentActivity);
        Bundle metaData = app.getPackageManager().getApplicationInfo("com.cyvobex.meta", PackageManager.GET_META_DATA).metaData;
        // CSJAppID is stored as an integer, and the ad setup turns it into the text id the SDK
        // takes.
        assertEquals(5100000, metaData.getInt("CSJAppID"));
        assertEquals("Meta", metaData.getString("AppName"));
        // Starting the activity pre-initialises analytics once, with the manifest channel.
        assertEquals(List.of("preInit key=YOUR_UMENG_KEY channel=official"), logs("UMConfigure"));
    }

    @Test
    public void umengInitStartsAnalyticsOaidAndAdSdk() {
        // Another test may have started the ad SDK already, which would make init return early and
        // log nothing.
        ReflectionHelpers.setStaticField(TTAdManagerHolder.class, "sInit", false);
        // Clears the static OAID so that both the empty and the filled state below come from this
        // run.
        MainTools.OAID = "";
        MainTools activity = start();
        activity.UMengInit();
        // Index 1, because the preInit line logged when the activity started comes first.
        assertEquals("init key=YOUR_UMENG_KEY channel=official deviceType=1 secret=YOUR_UMENG_SECRET", logs("UMConfigure").get(1));
        // The OAID is not there yet right after UMengInit; it arrives through the main looper and
        // is filled in by the idle below.
        assertEquals("", MainTools.GetOAID());
        // The appId 5100000 from CSJAppID and the name Meta reach the SDK unchanged.
        assertEquals(List.of("initialize appId=5100000 appName=Meta"), logs("GMMediationAdSdk"));
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("", MainTools.GetOAID());
    }

    @Test
    public void onEventObjectRecordsEventWithAttribute() {
        start();
        MainTools.onEventObject("level_up");
        // The session opened by resume is logged before the event, which carries the attribute
        // A=1.
        assertEquals(List.of("session start MainTools", "event level_up {A=1}"), logs("MobclickAgent"));
    }

    @Test
    public void resumeAndPauseOpenAndCloseSession() {
        ActivityController<MainTools> controller = Robolectric.buildActivity(MainTools.class).setup();
        // pause ends the session that setup's resume began, with no other analytics entry in
        // between.
        controller.pause();
        assertEquals(List.of("session start MainTools", "session end MainTools"), logs("MobclickAgent"));
    }

    @Test
    public void idsComeFromManifestAndDevice() {
        start();
        assertEquals("official", MainTools.GetChannelName());
        // Set after start, so GetAndroidID reads the setting at call time rather than once at
        // launch.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9a8b7c6d5e4f3a2b");
        assertEquals("9a8b7c6d5e4f3a2b", MainTools.GetAndroidID());
        // Nothing has supplied a device token here, so the getter gives "".
        assertEquals("", MainTools.GetDeviceToken());
    }

    @Test
    public void macNeedsAllThreeWifiPermissions() {
        start();
        // With only two of the three permissions the MAC is still ""; CHANGE_WIFI_STATE completes
        // the set.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET);
        assertEquals("", MainTools.GetMac());
        shadowOf(app).grantPermissions(Manifest.permission.CHANGE_WIFI_STATE);
        assertEquals(DeviceUtils.getMacAddress(), MainTools.GetMac());
    }

    @Test
    public void imeiNeedsPhoneStatePermission() {
        start();
        // The IMEI is set on the device but stays hidden until READ_PHONE_STATE is granted.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("358240051111110");
        assertEquals("", MainTools.GetIMEI());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(PhoneUtils.getIMEI(), MainTools.GetIMEI());
    }

    @Test
    public void checkAppInstalled() {
        start();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        assertTrue(MainTools.CheckAppInstalled("com.example.game"));
        assertFalse(MainTools.CheckAppInstalled("com.example.absent"));
        // Empty and null names both give false rather than throwing.
        assertFalse(MainTools.CheckAppInstalled(""));
        assertFalse(MainTools.CheckAppInstalled(null));
    }

    @Test
    public void gotoBXStartsLauncherActivity() {
        MainTools activity = start();
        ComponentName main = new ComponentName("com.example.game", "com.example.game.MainActivity");
        // GotoBX needs an activity with a MAIN/LAUNCHER filter in the target package, and starts
        // that component through the current activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        MainTools.GotoBX("com.example.game");
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void installApkOpensInstallerOnFileProviderUri() {
        MainTools activity = start();
        // The file does not have to exist; the path only has to sit under the files dir so the
        // FileProvider maps it to a content URI under files/.
        MainTools.InstallApk(new File(activity.getFilesDir(), "update.apk").getPath());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content://com.cyvobex.meta.FileProvider/files/update.apk", intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // Without the read grant the installer could not open the content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void clearActionDropsLaunchExtra() {
        Intent launch = new Intent(app, MainTools.class).putExtra("action", "open_shop");
        MainTools activity = Robolectric.buildActivity(MainTools.class, launch).setup().get();
        // ClearAction is static, yet it changes the intent of the activity that was launched with
        // the extra.
        MainTools.ClearAction();
        assertFalse(activity.getIntent().hasExtra("action"));
    }

    @Test
    public void viberateShockVibratesHalfASecond() {
        start();
        MainTools.ViberateShock();
        // The Vibrator shadow records the last duration requested, 500 ms here.
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void dateGetReadsDayMonthYear() {
        MainTools activity = start();
        Calendar date = Calendar.getInstance();
        // Day.month.year order: "05.03.1990" is 5 March 1990. Text that doesn't parse returns null
        // instead of throwing.
        date.setTime(activity.DateGet("05.03.1990"));
        assertEquals(5, date.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
        assertEquals(1990, date.get(Calendar.YEAR));
        assertNull(activity.DateGet("not a date"));
    }

    @Test
    public void aToolsAppendsToItsFileAndClosesIt() throws Exception {
        // ATools writes to a file named filename in the working directory. Deleting it in finally
        // keeps a rerun from finding text already there, since ATools appends.
        File file = new File("filename");
        try {
            start().ATools();
            assertEquals("aString", new String(Files.readAllBytes(file.toPath())));
        } finally {
            file.delete();
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void helpersUnityCalls() {
        MainTools activity = start();
        // 3723004 ms is 1 h 2 min 3 s 4 ms; with both flags true each part is zero-padded, with
        // both false none is.
        assertEquals("01小时02分03秒004毫秒", AnimateTool.millisToString(3723004, true, true));
        assertEquals("1小时2分3秒4毫秒", AnimateTool.millisToString(3723004, false, false));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // print writes to System.out, so its output is captured here, and System.out is restored
        // even if the call throws.
        System.setOut(new PrintStream(printed));
        try {
            AnimateTool.print("five", 5);
        } finally {
            System.setOut(out);
        }
        // 5 comes out as 0101, its binary digits 101 with a leading zero.
        assertEquals("five 0101\n", printed.toString());
        // xxhdpi fixes both density and scaled density at 3, so 10 dp or 10 sp is 30 px, and back
        // again.
        assertEquals(30, AnimateTool.dip2px(activity, 10));
        assertEquals(10, AnimateTool.px2dip(activity, 30));
        assertEquals(30, AnimateTool.sp2px(activity, 10));
        assertEquals(10, AnimateTool.px2sp(activity, 30));
        assertEquals(1170, AdManager.dip2px(390));
        // 301 / 3 is about 100.3, which comes out as 100.
        assertEquals(100, new AdManager().Px2Dp(301));
    }
}
