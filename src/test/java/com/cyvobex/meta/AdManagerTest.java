/*
 * Drives AdManager through a Robolectric MainTools activity the way Unity would. It checks both
 * the containers AdManager adds to the content view and the messages it sends back. Unity messages
 * are read from the "Unity" log tag as Object.Method(arg) strings, and SDK events from the
 * "AdManager" tag. Each test starts from a fresh AdManager singleton, most call UMengInit first so
 * the ad SDK has its config, and the main looper is then run so that queued and delayed ad
 * callbacks fire. The first field after ReceivePangleErrorMsg( marks the ad kind: 0 splash, 1
 * reward, 2 interstitial, 3 feed.
 */
package com.cyvobex.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /** What Unity hears of a reward video shown to its end. */
    private static final List<String> REWARDED = List.of("AdReceiver.ReceivePangleRewardMsg(5)",
            "AdReceiver.ReceivePangleRewardRitId(reward_unit)", "AdReceiver.ReceivePangleRewardMsg(2)");
    private MainTools activity;
    private AdManager ad;

    /**
     * Log messages for one tag, oldest first, without level or tag, so tests can compare them to
     * plain strings.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Calls a method by name, private ones too, as Unity's AndroidJavaObject does. */
    private void call(String name, Object... args) throws Exception {
        // getDeclaredMethods has no fixed order and the first name match wins, so this only works
        // while each called name has one overload. invoke wraps any exception from the method in
        // an InvocationTargetException.
        for (Method method : AdManager.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(ad, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Ten seconds of simulated main-looper time, enough for the delayed steps the tests wait on,
     * such as a splash closing or a reward video reaching its end.
     */
    private static void play() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The containers AdManager adds to the content view, in the order it adds them. */
    private FrameLayout container(int index) {
        // Index 0 is the first container added, so which container this returns depends on which
        // layout setters the test ran first.
        return (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    @Before
    public void setUp() {
        // Clears the singleton so GetInstance builds a new AdManager for this test's activity
        // instead of returning one bound to an earlier activity.
        ReflectionHelpers.setStaticField(AdManager.class, "Instance", null);
        activity = Robolectric.buildActivity(MainTools.class).setup().get();
        ad = AdManager.GetInstance("AdReceiver");
        // Runs the posted fragment commit, so findFragmentByTag can see AdManager afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void containersArePlacedAsDocumented() {
        assertSame(ad, activity.getFragmentManager().findFragmentByTag("AdManager"));
        // The rectangle's numbers don't shape this container: the first container fills the
        // content view whatever they are.
        ad.SetExpRect(10, 20, 30, 40, false);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container(0).getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container(0).getLayoutParams().height);
        // The feed layout lands on the same first container: full display width, with a bottom
        // margin of dip2px(390).
        ad.SetFeedRect();
        FrameLayout.LayoutParams feed = (FrameLayout.LayoutParams) container(0).getLayoutParams();
        assertEquals(AdManager.dip2px(390), feed.bottomMargin);
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), feed.width);
        // Left 0, top 100, right 1080 and bottom 260 become margins 0 and 100, width 1080 - 0 =
        // 1080 and height 260 - 100 = 160, in a second container.
        ad.SetBannerRect(0, 100, 1080, 260, false);
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) container(1).getLayoutParams();
        assertEquals(List.of(0, 100, 1080, 160), List.of(banner.leftMargin, banner.topMargin, banner.width, banner.height));
    }

    @Test
    public void preloadedRewardShownAndVerified() throws Exception {
        activity.UMengInit();
        // Preloading alone sends Unity nothing; the three reward messages come only after
        // ShowReward and the video's end.
        call("PreloadReward", "reward_unit", "user1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), logs("Unity"));
        call("ShowReward");
        play();
        assertEquals(REWARDED, logs("Unity"));
    }

    @Test
    public void autoPlayRewardShowsOnceCached() throws Exception {
        activity.UMengInit();
        // Unlike PreloadReward, this shows the video by itself as soon as it is cached, with no
        // ShowReward call.
        call("AutoPlayReward", "reward_unit", "user1");
        play();
        assertEquals(REWARDED, logs("Unity"));
    }

    @Test
    public void rewardWithoutUnitIdFails() throws Exception {
        activity.UMengInit();
        // An empty unit id fails through the load callback: ReceivePangleRewardMsg(1) comes first,
        // then an error whose first field is 1, the reward kind.
        call("PreloadReward", "", "user1");
        play();
        List<String> unity = logs("Unity");
        assertEquals(2, unity.size());
        assertEquals("AdReceiver.ReceivePangleRewardMsg(1)", unity.get(0));
        assertTrue(unity.get(1), unity.get(1).startsWith("AdReceiver.ReceivePangleErrorMsg(1##"));
    }

    @Test
    public void adsRequestedBeforeUMengInitLoadOnceConfigIsIn() throws Exception {
        // Puts the ad SDK back to its not-started state, since an earlier test in this JVM may
        // have set both statics.
        ReflectionHelpers.setStaticField(TTAdManagerHolder.class, "sInit", false);
        ReflectionHelpers.setStaticField(GMMediationAdSdk.class, "sConfig", null);
        ad.SetFeedRect();
        call("AutoPlayReward", "reward_unit", "user1");
        // true asks for the feed to show as soon as it loads; the single child checked below comes
        // from that.
        call("LoadPangleFeedAdWithCallback", "feed_unit", true);
        play();
        // Nothing reaches Unity while the config is missing, because the requests are held, not
        // failed.
        assertEquals(List.of(), logs("Unity"));
        activity.UMengInit();
        play();
        assertEquals(REWARDED, logs("Unity"));
        // The held feed request rendered once into the first container after the config arrived.
        assertEquals(1, container(0).getChildCount());
    }

    @Test
    public void splashShownInContainerThenDismissed() throws Exception {
        activity.UMengInit();
        ad.SetExpRect(0, 0, 0, 0, false);
        // ReceiveSplashMsg(1) arrives with the splash already in the container. After the looper
        // runs on, ReceiveSplashMsg(2) follows and the container is emptied.
        call("LoadPangleSplashAd", "splash_unit");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("AdReceiver.ReceiveSplashMsg(1)"), logs("Unity"));
        assertEquals(1, container(0).getChildCount());
        play();
        assertEquals(List.of("AdReceiver.ReceiveSplashMsg(1)", "AdReceiver.ReceiveSplashMsg(2)"), logs("Unity"));
        assertEquals(0, container(0).getChildCount());
    }

    @Test
    public void splashWithoutUnitIdFails() throws Exception {
        activity.UMengInit();
        ad.SetExpRect(0, 0, 0, 0, false);
        // An empty unit id sends ReceiveSplashMsg(0) before an error of kind 0.
        call("LoadPangleSplashAd", "");
        play();
        List<String> unity = logs("Unity");
        assertEquals("AdReceiver.ReceiveSplashMsg(0)", unity.get(0));
        assertTrue(unity.get(1), unity.get(1).startsWith("AdReceiver.ReceivePangleErrorMsg(0##"));
    }

    @Test
    public void preloadedInterstitialShownThenNextLoads() throws Exception {
        activity.UMengInit();
        call("PreLoadInterstitial", "inter_unit");
        shadowOf(Looper.getMainLooper()).idle();
        call("ShowInterstitial");
        play();
        List<String> events = logs("AdManager");
        assertTrue(events.toString(), events.contains("onInterstitialShow") && events.contains("onInterstitialClosed"));
        // Two successful loads are logged: the preload, and the next load that starts after the
        // shown ad closes.
        assertEquals(2, events.stream().filter(e -> e.startsWith("load interaction ad success")).count());
    }

    @Test
    public void loadInterstitialShowsByItself() throws Exception {
        activity.UMengInit();
        // There is no ShowInterstitial call: LoadInterstitial shows the ad itself once it loads,
        // and one idle is enough for that.
        call("LoadInterstitial", "inter_unit");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("AdManager").contains("onInterstitialShow"));
    }

    @Test
    public void interstitialWithoutUnitIdFails() throws Exception {
        activity.UMengInit();
        call("PreLoadInterstitial", "");
        play();
        assertTrue(logs("Unity").get(0).startsWith("AdReceiver.ReceivePangleErrorMsg(2##"));
    }

    @Test
    public void feedShownAtContainerBottomThenClosed() throws Exception {
        activity.UMengInit();
        ad.SetFeedRect();
        // false loads the feed without showing it, so the container stays empty until ShowNative.
        call("LoadPangleFeedAdWithCallback", "feed_unit", false);
        play();
        assertEquals(0, container(0).getChildCount());
        ad.ShowNative();
        play();
        // The feed view sits at the container's bottom at full screen width.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container(0).getChildAt(0).getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(UIUtils.getScreenWidth(activity), params.width);
        ad.ClosePangleNative();
        play();
        assertEquals(0, container(0).getChildCount());
        // Closing removes the view and starts a new load, so two loads are logged.
        assertEquals(2, logs("AdManager").stream().filter(e -> e.startsWith("onAdLoaded feed")).count());
    }

    @Test
    public void closedUnshownFeedIsNotShownAgain() throws Exception {
        activity.UMengInit();
        ad.SetFeedRect();
        call("LoadPangleFeedAdWithCallback", "feed_unit", false);
        play();
        // Keeps a reference to the loaded ad so the test can check it after the close.
        GMNativeAd closed = ReflectionHelpers.getField(ad, "mTTFeedNativeAd");
        ad.ClosePangleNative();
        ad.ShowNative();
        play();
        // Closing before any show releases the old ad's view. ShowNative then shows exactly one
        // view, from the next ad.
        assertNull(closed.getExpressView());
        assertEquals(1, container(0).getChildCount());
    }

    @Test
    public void previewedFeedStaysHiddenUntilVisible() throws Exception {
        activity.UMengInit();
        ad.SetFeedRect();
        call("LoadPangleFeedAdWithCallback", "feed_unit", false);
        play();
        // PreviewFeedAd adds the view but leaves the container INVISIBLE; only VisibleNativeAd
        // reveals it.
        call("PreviewFeedAd");
        play();
        assertEquals(1, container(0).getChildCount());
        assertEquals(View.INVISIBLE, container(0).getVisibility());
        call("VisibleNativeAd");
        assertEquals(View.VISIBLE, container(0).getVisibility());
    }

    @Test
    public void feedWithoutUnitIdFails() throws Exception {
        activity.UMengInit();
        call("LoadPangleFeedAdWithCallback", "", true);
        play();
        String error = logs("Unity").get(0);
        // The error must not contain "##null", so no field of the error is a null turned into
        // text.
        assertTrue(error, error.startsWith("AdReceiver.ReceivePangleErrorMsg(3##") && !error.contains("##null"));
    }

    @Test
    public void keptAsWrittenAnswers() throws Exception {
        // No UMengInit here: these calls answer with fixed messages without the ad SDK. The test
        // pins each exact string so Unity's parsing stays in step with them.
        ad.SetExpRect(0, 0, 0, 0, false);
        ad.ShowGDTVideo();
        call("loadATSplash", "portrait", "splash_unit", "app");
        call("TestUploadErrorlog");
        assertEquals(List.of("AdReceiver.ReceiveGDTMsg(4)", "AdReceiver.ReceiveSplashMsg(0)",
                "AdReceiver.ReceivePangleErrorMsg(1##1001##3003##hahhaha##ppppp)"), logs("Unity"));
    }
}
