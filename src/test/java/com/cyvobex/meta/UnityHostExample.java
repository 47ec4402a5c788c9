/*
 * Runs the whole library in one test as the Unity game would use it, and prints each stage's Unity
 * messages rather than asserting them. The stages run in the game's order and share one activity
 * and the messages logged so far. printed marks how many messages have been shown, so each step
 * prints only the new ones.
 */
package com.cyvobex.meta;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.cyvobex.meta.wx.WechatLogin;
import com.cyvobex.meta.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import wechat.SignInServer;

/**
 * Plays the Unity game's part: Android launches MainTools, then the game's C# calls the library as
 * it would, and every message the library sends back to Unity is printed in order. Run it with
 * mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Count of Unity messages already printed; step moves it to the end of the list.
     */
    private int printed;

    /**
     * Runs the main looper forward, as the game keeps running, and prints what reached Unity. The
     * WeChat login answers from a background thread, so its step waits for the message.
     */
    private void step(String title, boolean awaitMessage) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Up to 500 waits of 20 ms, about ten seconds, stopping as soon as a new message appears
        // past printed.
        for (int i = 0; awaitMessage && i < 500 && ShadowLog.getLogsForTag("Unity").size() == printed; i++) {
            Thread.sleep(20);
        }
        System.out.println("== " + title);
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
        for (ShadowLog.LogItem item : messages.subList(printed, messages.size())) {
            System.out.println("   Unity <- " + item.msg);
        }
        printed = messages.size();
    }

    @Test
    public void playUnity() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cyvobex.meta");
        MainTools activity = Robolectric.buildActivity(MainTools.class, launch).setup().get();

        // Called first so the ad SDK has its config before any ad is asked for.
        activity.UMengInit();
        step("UMengInit", false);
        System.out.println("   channel " + MainTools.GetChannelName() + ", android id " + MainTools.GetAndroidID() + ", OAID " + MainTools.GetOAID());

        // The player granted these permissions earlier.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        PermissionManager permissions = PermissionManager.GetInstance("PermReceiver");
        step("PermissionManager.GetInstance", false);
        // Both permissions were granted above, so this calls Game.OnGranted() right away with no
        // system request.
        permissions.SetRequestPermission(new int[]{0, 3}, "Game", "OnGranted");
        step("SetRequestPermission camera and phone state", false);

        AdManager ad = AdManager.GetInstance("AdReceiver");
        step("AdManager.GetInstance", false);
        // Full-screen rectangle for the splash container on a 1080 × 1920 screen.
        ad.SetExpRect(0, 0, 1080, 1920, false);
        ReflectionHelpers.callInstanceMethod(ad, "LoadPangleSplashAd", from(String.class, "splash_unit"));
        step("splash shown, then dismissed", false);

        // The preload sends nothing; ShowReward below brings the reward messages.
        ReflectionHelpers.callInstanceMethod(ad, "PreloadReward", from(String.class, "reward_unit"), from(String.class, "player1"));
        step("reward video preloaded (no message)", false);
        ReflectionHelpers.callInstanceMethod(ad, "ShowReward");
        step("reward video shown and verified", false);

        ReflectionHelpers.callInstanceMethod(ad, "LoadInterstitial", from(String.class, "inter_unit"));
        step("interstitial loaded, shown and closed (no message on success)", false);

        // SetFeedRect runs before the load so the feed has its container.
        ad.SetFeedRect();
        ReflectionHelpers.callInstanceMethod(ad, "LoadPangleFeedAdWithCallback", from(String.class, "feed_unit"), from(boolean.class, true));
        step("native feed ad rendered into the container (no message on success)", false);

        // Local sign-in server; ApiUrl is pointed at it so GetOpenId's request stays on this
        // machine.
        SignInServer server = new SignInServer();
        WechatLogin.ApiUrl = server.url();
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = 0;
        login.code = "abc";
        // A successful login reply, errCode 0 with code abc, is handed to WXEntryActivity. The
        // openid comes back from a background thread, so this step waits for it.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().onResp(login);
        step("WeChat login answered", true);
        server.stop();
    }
}
