/*
 * Checks PermissionManager, the fragment Unity uses to ask for runtime permissions and to be
 * called back by object and method name. Permission codes map to Android permissions; here 0 and 3
 * are camera and phone state. SetRequestPermission returns true and calls back at once when
 * everything is already granted. Otherwise it returns false and starts the system request, and
 * onRequestPermissionsResult decides the outcome: it calls Unity on a full grant and shows a
 * settings dialog on any denial.
 */
package com.cyvobex.meta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    /**
     * What codes 0 and 3 ask for, in that order.
     */
    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
    private MainTools activity;
    private PermissionManager manager;

    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Before
    public void setUp() {
        // A fresh singleton for each test, so it attaches to this test's activity.
        ReflectionHelpers.setStaticField(PermissionManager.class, "Instance", null);
        activity = Robolectric.buildActivity(MainTools.class).setup().get();
        manager = PermissionManager.GetInstance("PermReceiver");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void getInstanceAttachesFragmentAndMakesFolder() {
        assertSame(manager, activity.getFragmentManager().findFragmentByTag("PermissionMgr"));
        // Getting the manager also makes the app's Eletell folder.
        assertTrue(new File(activity.getExternalFilesDir(null), "Eletell").isDirectory());
    }

    @Test
    public void destroyedActivityLeavesNoInstanceAndNextRequestRunsAtOnce() {
        ReflectionHelpers.setStaticField(PermissionManager.class, "Instance", null);
        // With the last activity destroyed there is nothing to attach to, so GetInstance returns
        // null.
        Robolectric.buildActivity(MainTools.class).setup().destroy();
        assertNull(PermissionManager.GetInstance("PermReceiver"));
        MainTools fresh = Robolectric.buildActivity(MainTools.class).setup().get();
        PermissionManager attached = PermissionManager.GetInstance("PermReceiver");
        // The first request from a just-attached manager starts the system request straight away,
        // before any looper idle.
        assertFalse(attached.SetRequestPermission(new int[]{0, 3}, "Game", "OnGranted"));
        assertSame(attached, fresh.getFragmentManager().findFragmentByTag("PermissionMgr"));
        assertArrayEquals(ASKED, shadowOf(fresh).getNextStartedActivityForResult().intent
                .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
    }

    @Test
    public void allGrantedCallsBackAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(ASKED);
        assertTrue(manager.SetRequestPermission(new int[]{0, 3}, "Game", "OnGranted"));
        assertEquals(List.of("Game.OnGranted()"), unity());
    }

    @Test
    public void missingPermissionAsksSystemThenCallsBackOnce() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // CAMERA is already granted, yet both permissions go to the system request.
        assertFalse(manager.SetRequestPermission(new int[]{0, 3}, "Game", "OnGranted"));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertArrayEquals(ASKED, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        assertEquals(List.of(), unity());
        // Empty arrays, as after an interrupted request, count as neither a grant nor a denial, so
        // nothing is sent.
        manager.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals(List.of(), unity());
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        manager.onRequestPermissionsResult(100, ASKED, granted);
        // A repeated full grant still brings only one OnGranted message to Unity across both
        // calls.
        manager.onRequestPermissionsResult(100, ASKED, granted);
        assertEquals(List.of("Game.OnGranted()"), unity());
    }

    @Test
    public void denialShowsDialogToSettings() {
        assertFalse(manager.SetRequestPermission(new int[]{0, 3}, "Game", "OnGranted"));
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // One denied entry is enough to show the dialog, even though the other permission was
        // granted.
        manager.onRequestPermissionsResult(100, ASKED, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已禁用权限，请手动授予", shadowOf(dialog).getMessage().toString());
        assertEquals("设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button closes the dialog and opens this app's details page in system
        // settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.cyvobex.meta", settings.getData().toString());
        // A second denial reopens the same dialog object, so the manager keeps one dialog and
        // reuses it.
        manager.onRequestPermissionsResult(100, ASKED, denied);
        assertTrue(dialog.isShowing());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A denial never reaches Unity: neither button sends a message.
        assertEquals(List.of(), unity());
    }
}
