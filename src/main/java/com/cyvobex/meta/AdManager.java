/*
 * Bridges a Unity game to mobile ad SDKs: a retained, view-less Fragment singleton loads and shows
 * rewarded video, splash, interstitial and native feed ads through GMMediationAdSdk. It reports
 * each outcome to the GameObject named on the first GetInstance call, using
 * UnityPlayer.UnitySendMessage. Rewarded, interstitial and feed ads follow one path: an entry
 * method stores the unit id and an auto-show flag, then loads at once if the mediation config is
 * ready or else registers a config callback that loads later. The load callback shows the ad when
 * the flag is still set. Splash and feed ads share one FrameLayout, mExpLayout, which is added to
 * the activity's content view on the UI thread; banners get their own mBannerLayout. Load failures
 * send a "##"-separated string to ReceivePangleErrorMsg whose first field marks the ad kind.
 */
package com.cyvobex.meta;

import android.app.Fragment;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Attached to the activity with no view of its own; its fields carry all ad state between the
 * calls that arrive from Unity.
 */
public class AdManager extends Fragment {
    /**
     * Process-wide singleton, assigned only inside GetInstance.
     */
    private static AdManager Instance = null;
    private String gameObjectName;
    private boolean _isStop = false;
    private boolean _isStopBanner = false;
    private boolean _isAutoShow = true;
    /**
     * Set true when the rewarded ad loads or caches, and false when a rewarded load fails.
     */
    private boolean loadSuccess = false;
    private static final int AD_TIME_OUT = 2000;
    private static final  String TAG = "AdManager";
    /**
     * Creates the fragment once and returns the same object afterwards, so gameObjectName is fixed
     * by the first successful call and later arguments are ignored.
     */
    public static AdManager GetInstance(String gameObjectName) {
        if(Instance == null){
            Instance = new AdManager();
            Instance.gameObjectName = gameObjectName;
            // With no live activity the half-built instance is dropped and null is returned, so a
            // later call can try again once MainTools.toolActivity is set.
            if(MainTools.toolActivity == null || MainTools.toolActivity.isDestroyed()){
                Instance = null;
                return null;
            }
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, instead of throwing; the add is then not restored if the activity is
            // recreated.
            MainTools.toolActivity.getFragmentManager().beginTransaction().add(Instance,TAG).commitAllowingStateLoss();
        }
        return Instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this same object and its ad fields across activity
        // recreation on configuration changes, so the static Instance still points at the attached
        // fragment.
        setRetainInstance(true);
    }

    /**
     * Only the numeric result reaches Unity, as a string on ReceiveVideoMsg; the code argument is
     * not sent.
     */
    public void SendUnityRewardMsg(String code, int result){
        UnityPlayer.UnitySendMessage(gameObjectName,"ReceiveVideoMsg", "" + result);
    }

    public void SendSplashMsg(String code, int result){
        // Results 0 and 2 clear the shared container, so mExpLayout must already exist (created by
        // SetExpRect, SetFeedRect or loadListAd) before a splash reports them.
        if(result == 0 || result == 2){
            mExpLayout.removeAllViews();
        }
        UnityPlayer.UnitySendMessage(gameObjectName,"ReceiveSplashMsg", "" + result);
    }

    /**
     * Converts pixels to dp and rounds to nearest. Example: density 3.0 and 300 px gives 300 / 3 +
     * 0.5 = 100.5, truncated to 100.
     */
    public  int Px2Dp(float pxValue) {
        final float scale = MainTools.toolActivity.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * Converts dp to pixels and rounds to nearest. Example: density 2.75 and 390 dp gives 1072.5 +
     * 0.5 = 1073.
     */
    public static int dip2px( float dpValue) {
        final float scale = MainTools.toolActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Shared container for splash and native feed views; whichever ad fills it last removes the
     * views the other left behind.
     */
    private FrameLayout mExpLayout = null;
    /**
     * The arguments do not affect the layout: the container always matches its parent. The first
     * call creates the FrameLayout on the caller's thread and posts the add to the UI thread;
     * later calls only reset its layout params there.
     */
    public void SetExpRect(int x, int y, int width, int height,boolean isadvanced){
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,Gravity.NO_GRAVITY);
        if(mExpLayout == null){
            mExpLayout = new FrameLayout(MainTools.toolActivity);
            MainTools.toolActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainTools.toolActivity.addContentView(mExpLayout, params);
                }
            });
        }else{
            MainTools.toolActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mExpLayout.setLayoutParams(params);
                }
            });
        }
    }

    public void SetFeedRect(){
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,Gravity.NO_GRAVITY);
        // Reserves 390 dp below the container; at density 2.75 that is 1073 px of bottom margin.
        params.bottomMargin=dip2px(390);
        // Width comes from the default display in pixels, which overrides the MATCH_PARENT width
        // set in the constructor.
        params.width=MainTools.toolActivity.getWindowManager().getDefaultDisplay().getWidth();
        if(mExpLayout == null){
            mExpLayout = new FrameLayout(MainTools.toolActivity);
            MainTools.toolActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainTools.toolActivity.addContentView(mExpLayout, params);
                }
            });
        }else{
            MainTools.toolActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mExpLayout.setLayoutParams(params);
                }
            });
        }
    }
    private FrameLayout mBannerLayout;
    /**
     * Treats width and height as the right and bottom edges, not as sizes. Example: x=20, y=100,
     * width=1000, height=250 gives margins 20 and 100 and a 980×150 px box.
     */
    public void SetBannerRect(int x, int y, int width, int height, boolean isadvanced){
            Log.e("___ "," "+x+"  "+y+"   "+width+"  "+height);

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,Gravity.NO_GRAVITY);
        params.leftMargin = x;
        params.topMargin = y;
        params.width=width-x;
        params.height=height-y;

        // Only the first call creates and adds the banner container; later calls just move or
        // resize it on the UI thread.
        if(mBannerLayout == null){
            mBannerLayout = new FrameLayout(MainTools.toolActivity);
            MainTools.toolActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainTools.toolActivity.addContentView(mBannerLayout, params);
                }
            });
        }else{
            MainTools.toolActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerLayout.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * Reports results for the rewardVideoAD path on its own Unity method, ReceiveGDTMsg.
     */
    public void SendGDTUnityRewardMsg(String code, int result){
        UnityPlayer.UnitySendMessage(gameObjectName,"ReceiveGDTMsg", "" + result);
    }

    private RewardVideoAD rewardVideoAD;
    /**
     * Does nothing while rewardVideoAD is null.
     */
    public void RequestGDTVideo(){
        if(rewardVideoAD != null){
            rewardVideoAD.loadAD();
        }
    }
    public void InitGDTAd(final String app_key, final String appname){
    }
    /**
     * Every path that does not show the ad reports 4: no ad object, an ad already shown, or an ad
     * within one second of expiry.
     */
    public void ShowGDTVideo(){
        if(rewardVideoAD != null){
            if(rewardVideoAD.hasShown()) {
                SendGDTUnityRewardMsg("",4);
            }else {
                long delta = 1000;
                //业务方要在 showAD 之前完成作弊防范步骤。
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                    rewardVideoAD.showAD();
                } else {
                    SendGDTUnityRewardMsg("", 4);
                }
            }
        }else{
            SendGDTUnityRewardMsg("", 4);
        }
    }
    /**
     * Reports result 0 straight away, which also clears mExpLayout through SendSplashMsg.
     */
    private void loadATSplash(String currentOrientation, String splashAdUnitId,String app_id) {
        SendSplashMsg("loadfail",0);
    }
    /**
     * Loads at once when the mediation config is ready; otherwise mSettingConfigCallback calls
     * loadTTRewardAd when the config arrives, using whatever mVerticalCodeId holds then.
     */
    private void LoadPangleReward(){
        if(GMMediationAdSdk.configLoadSuccess()){
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadTTRewardAd(mVerticalCodeId);
        }else{
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //step1:注册回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * When true, the next cache callback shows the rewarded ad as soon as it is ready.
     */
    private boolean mAutoPlayReward;
    private String mUserId;
    private String mVerticalCodeId;
    /**
     * Stores the ids first, so that any later load or config callback uses them. If no ready ad
     * exists it loads with auto-play on; otherwise it shows the cached ad at once.
     */
    private void AutoPlayReward(String id,String userId)
    {
        mUserId = userId;
        mVerticalCodeId = id;
            if(mttRewardAd == null || (!mttRewardAd.isReady())){
                mAutoPlayReward = true;
                LoadPangleReward();
            }else{
                mAutoPlayReward = false;
                mttRewardAd.setRewardAdListener(mTTRewardedAdListener);
                mttRewardAd.showRewardAd(MainTools.toolActivity);
            }
    }
    /**
     * Loads without auto-play, so the cached ad waits for ShowReward or AutoPlayReward.
     */
    private void PreloadReward(String id,String userId)
    {
        mAutoPlayReward = false;
        mVerticalCodeId = id;
        mUserId = userId;
        LoadPangleReward();
    }
    /**
     * Clears mAutoPlayReward only when an ad is actually shown; the cache callback reads the flag
     * afterwards to tell whether the show happened.
     */
    private void ShowReward()
    {
        if(mttRewardAd != null && mttRewardAd.isReady()){
            mAutoPlayReward = false;
            mttRewardAd.setRewardAdListener(mTTRewardedAdListener);
            mttRewardAd.showRewardAd(MainTools.toolActivity);
        }
    }
    private GMRewardAd mttRewardAd;
    /**
     * Config callback for rewarded ads only; interstitial and feed ads register their own
     * callbacks below.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadTTRewardAd(mVerticalCodeId);
        }
    };
    // 发给unity的激励视频状态：5展示，4跳过，3失败，2奖励验证通过
    private GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            Log.d(TAG,"onRewardedAdShow");
            UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleRewardMsg", "5");
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            int errCode = 0;
            String errMsg = "";
            if (adError != null) {
                errCode = adError.thirdSdkErrorCode;
                errMsg = adError.thirdSdkErrorMessage;
            }
            Log.d(TAG,"onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " + errMsg);
            // Starts a fresh load so an ad is pending for the next request; mAutoPlayReward was
            // cleared before showing, so this load only preloads.
            loadTTRewardAd(mVerticalCodeId);
            UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleRewardMsg", "3");
        }

        @Override
        public void onRewardClick() {
            Log.d(TAG,"onRewardClick");
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d(TAG,"onRewardedAdClosed");
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG,"onVideoComplete");
        }

        @Override
        public void onVideoError() {
            UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleRewardMsg", "3");
            Log.d(TAG,"onVideoError");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d(TAG,"onRewardVerify");
            if (mttRewardAd != null) {
                // The network slot id is sent before the result, so Unity receives it ahead of the
                // 2 or 3 message.
                UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleRewardRitId", mttRewardAd.getAdNetworkRitId());
            }
            // rewardItem is read without a null check, so the SDK must always pass one here.
            if (rewardItem.rewardVerify()) {
                UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleRewardMsg", "2");
            } else {
                UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleRewardMsg", "3");
            }
            // Preloads the next ad. Both show paths cleared mAutoPlayReward, so it will not
            // auto-show.
            LoadPangleReward();
        }

        @Override
        public void onSkippedVideo() {
            Log.d(TAG,"onSkippedVideo");
            UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleRewardMsg", "4");
        }
    };
    /**
     * Each call builds a new GMRewardAd and replaces mttRewardAd. The callbacks read the field,
     * not their own ad, so a newer load changes what an older callback sees.
     */
    private void loadTTRewardAd(String id){
            // Custom data keyed per network, passed for server-side reward verification.
            Map<String, String> customData = new HashMap<>();
            customData.put("pangle", "pangle media_extra");
            customData.put("gdt", "gdt custom data");
            customData.put("ks", "ks custom data");

            GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                    .setMuted(true) //广告是否静音播放
                    .setVolume(0f)//广告的音量
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setCustomData(customData)//设置广告的服务端验证回调自定义信息
                    .setRewardName("金币") // 奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID(mUserId)//用户id
                    .setOrientation(1) //期望视频的播放方向
                    .build();


            // The ad is bound to MainTools.toolActivity, which must be alive when the load starts.
            mttRewardAd = new GMRewardAd(MainTools.toolActivity, id);
            mttRewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoAdLoad() {
                    loadSuccess = true;
                    Log.e(TAG,"load RewardVideo ad success !" + mttRewardAd.isReady());
                    if (mttRewardAd != null) {
                        Log.d(TAG, "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                    }
                }

                @Override
                public void onRewardVideoCached() {
                    Log.d(TAG,"onRewardVideoCached...."+"缓存成功"+mttRewardAd.isReady());
                    loadSuccess = true;
                    // If ShowReward found the ad ready it cleared the flag and nothing more is
                    // sent. If the flag is still true the show did not happen, and 0 tells Unity
                    // so.
                    if (mAutoPlayReward) {
                        ShowReward();
                        if(mAutoPlayReward){
                            UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleRewardMsg", "0");
                        }
                    }
                }

                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    loadSuccess = false;
                    Log.e(TAG,"load RewardVideo ad error : " + adError.code + ", " + adError.message);
                    // Sent on every load failure; when auto-play was requested a second 1 follows
                    // below.
                    UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleRewardMsg", "1");

                    if (mttRewardAd != null) {
                        Log.d(TAG, "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                    }

                    if (mAutoPlayReward) {
                        UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleRewardMsg", "1");
                    }
                    try {
                        // Error string format is
                        // kind##code##thirdSdkErrorCode##thirdSdkErrorMessage##message, with kind
                        // 1 for rewarded ads. Example: code 10, third-party code 20, messages a
                        // and b gives "1##10##20##a##b".
                        String errShowMsg = "1"+"##"+adError.code+"##"+adError.thirdSdkErrorCode+"##"+adError.thirdSdkErrorMessage + "##" + adError.message;
                        UnityPlayer.UnitySendMessage(gameObjectName, "ReceivePangleErrorMsg", errShowMsg);
                    }catch (Exception e){

                    }
                }
            });
    }
    /**
     * Unit id of the splash ad; set by LoadPangleSplashAd before the ad object is built.
     */
    private String mSplashAdUnitId = null;
    private GMSplashAd mTTSplashAd;
    /**
     * Set on each successful load from the platform id; onAdDismiss reads it together with
     * baiduSplashAdClicked and onPaused.
     */
    private boolean isBaiduSplashAd = false;
    private boolean baiduSplashAdClicked = false;

    /**
     * Clears and resizes mExpLayout, then builds the splash ad against that unit id and attaches
     * the listener before loading. The splash is shown into that same container, so it must
     * already exist.
     */
    private void LoadPangleSplashAd(String splashId)
    {
        mSplashAdUnitId = splashId;
        Log.d(TAG, "splash code:" + splashId);
        SetSplashLayout();
        mTTSplashAd = new GMSplashAd(MainTools.toolActivity, mSplashAdUnitId);
        mTTSplashAd.setAdSplashListener(mSplashAdListener);

        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .setSplashPreLoad(true)
                .setMuted(false) //广告是否静音播放
                .setVolume(1f)//广告的音量
                .setTimeOut(4)//开屏等待拉取超时时间，单位为秒
                .setSplashButtonType(1)//设置开屏点击区域类型
                .setDownloadType(1)
                .build();
        GdtNetworkRequestInfo info = new GdtNetworkRequestInfo("YOUR_GDT_APP_ID","YOUR_GDT_SPLASH_UNIT_ID");
        Log.d("splashad","load splash android");
        // Outcomes reach Unity through SendSplashMsg: 0 on load failure, timeout or show failure;
        // 1 once shown; 2 on skip or dismissal.
        mTTSplashAd.loadAd(adSlotSplash,info, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(TAG,adError.message);
                // mHasLoaded is set on failure and timeout; the success path leaves it unchanged.
                mHasLoaded = true;
                Log.e(TAG,"load splash ad error : " + adError.code + ", " + adError.message);
                if (mTTSplashAd != null) {
                    Log.d(TAG, "ad load infos: " + mTTSplashAd.getAdLoadInfoList());
                }
                SendSplashMsg("loadFailed",0);
                // Same error format as the rewarded path, with kind 0 for splash.
                String errShowMsg = "0"+"##"+adError.code+"##"+adError.thirdSdkErrorCode+"##"+adError.thirdSdkErrorMessage + "##" + adError.message;
                UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleErrorMsg", errShowMsg);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (mTTSplashAd != null) {
                    // The splash renders inside the shared container, on top of any layout set by
                    // SetSplashLayout.
                    mTTSplashAd.showAd(mExpLayout);
                    // 通过GMSplashAd 获取广告的平台展示类型，6为百度
                    if (mTTSplashAd.getAdNetworkPlatformId() == 6) {
                        isBaiduSplashAd = true;
                    } else {
                        isBaiduSplashAd = false;
                    }
                    if (mTTSplashAd != null) {
                        Log.d(TAG, "ad load infos: " + mTTSplashAd.getAdLoadInfoList());
                    }
                    // SendSplashMsg ignores its code argument, so Unity receives only the result
                    // 1, which means the splash is being shown.
                    SendSplashMsg("loadFailed",1);
                }
                Log.e(TAG,"load splash ad success ");
            }

            @Override
            public void onAdLoadTimeout() {
                mHasLoaded = true;
                Log.i(TAG, "开屏广告加载超时.......");
                if (mTTSplashAd != null) {
                    Log.d(TAG, "ad load infos: " + mTTSplashAd.getAdLoadInfoList());
                }
                SendSplashMsg("loadFailed",0);
            }
        });
    }
    /**
     * Results 0 and 2 from this listener also clear mExpLayout inside SendSplashMsg.
     */
    GMSplashAdListener mSplashAdListener = new GMSplashAdListener () {
        @Override
        public void onAdClicked() {
            // Set on any splash click, whatever the platform; only onAdDismiss reads it.
            baiduSplashAdClicked = true;
            Log.d(TAG,"onAdClicked");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG,"onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG,"onAdShowFail");
            SendSplashMsg("loadFailed",0);
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG,"onAdSkip");
            SendSplashMsg("loadFailed",2);
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG,"onAdDismiss");
            // The dismissal is not reported only when all three flags hold: the platform check on
            // load, onPaused, and a prior click. Otherwise Unity gets 2.
            if(isBaiduSplashAd && onPaused && baiduSplashAdClicked)return;
            SendSplashMsg("loadFailed",2);
        }
    };
    private boolean mHasLoaded;
    /**
     * Gives the splash the whole container: views left by a feed ad are removed and both margins
     * reset, on the UI thread. mExpLayout must be non-null by then.
     */
    private void SetSplashLayout(){
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,Gravity.NO_GRAVITY);
        params.topMargin = 0;
        params.bottomMargin = 0;
        MainTools.toolActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpLayout.removeAllViews();
                mExpLayout.setLayoutParams(params);
            }
        });
    }
    private void CloseSplash(){
    }

    /**
     * Config callback for interstitials; it loads with whatever mPangleInterUnitId and
     * mAutoPlayInterstital hold when the config arrives.
     */
    private GMSettingConfigCallback mSettingConfigCallback_inter = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadInteractionAd();
        }
    };
    /**
     * Config callback for feed ads; it calls loadListAd, which keeps the skip-if-unshown rule.
     */
    private GMSettingConfigCallback mSettingConfigCallback_feed = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadListAd();
        }
    };

    /**
     * Read only by onAdDismiss; no shown code changes it from false.
     */
    private boolean onPaused = false;
    /**
     * Default interstitial unit id, replaced by the argument of PreLoadInterstitial or
     * LoadInterstitial.
     */
    private String mPangleInterUnitId = "YOUR_INTERSTITIAL_UNIT_ID";
    private boolean mAutoPlayInterstital = false;
    private GMInterstitialAd mInterstitialAd;
    /**
     * Loads without touching mAutoPlayInterstital, so a pending auto-show request from
     * LoadInterstitial survives a preload.
     */
    private void PreLoadInterstitial(String idStr){
        mPangleInterUnitId = idStr;
            if (GMMediationAdSdk.configLoadSuccess()) {
                Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                loadInteractionAd();
            } else {
                Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                //step1:注册回调
                GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback_inter);
            }
    }
    /**
     * Shows a ready ad at once; otherwise it sets auto-play so the load callback shows it, whether
     * the load starts now or after the config arrives.
     */
    private void LoadInterstitial(String idStr){
        mPangleInterUnitId = idStr;
            if (GMMediationAdSdk.configLoadSuccess()) {
                Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                if(mInterstitialAd == null||(!mInterstitialAd.isReady())){
                    mAutoPlayInterstital = true;
                    loadInteractionAd();
                }else{
                    ShowInterstitial();
                }
            } else {
                Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                mAutoPlayInterstital = true;
                //step1:注册回调
                GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback_inter);
            }
    }
    /**
     * Clears the auto-play flag before showing, so a reload started by the listener only preloads.
     */
    private void ShowInterstitial(){
        if(mInterstitialAd != null && mInterstitialAd.isReady()){
            mAutoPlayInterstital = false;
            mInterstitialAd.setAdInterstitialListener(interstitialListener);
            mInterstitialAd.showAd(MainTools.toolActivity);

            Logger.e(TAG, "adNetworkPlatformId: " + mInterstitialAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mInterstitialAd.getAdNetworkRitId() + "   preEcpm: " + mInterstitialAd.getPreEcpm());
        }
    }
    GMInterstitialAdListener interstitialListener = new GMInterstitialAdListener() {
    @Override
    public void onInterstitialShow() {
        Log.d(TAG,"onInterstitialShow");
    }

    @Override
    public void onInterstitialShowFail(AdError adError) {
        Log.d(TAG,"onInterstitialShowFail");
        // Reloads after a failed show; the flag was cleared in ShowInterstitial, so this load only
        // preloads.
        loadInteractionAd();
    }

    @Override
    public void onInterstitialAdClick() {
        Log.d(TAG,"onInterstitialAdClick");
    }

    @Override
    public void onInterstitialClosed() {
        Log.d(TAG,"onInterstitialClosed");
        // Cleared again before reloading, so a closed ad never triggers an immediate auto-show of
        // the next one.
        mAutoPlayInterstital = false;
        loadInteractionAd();
    }

    @Override
    public void onAdOpened() {
        Log.d(TAG,"onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        Log.d(TAG,"onAdLeftApplication");
    }

};
    /**
     * Each call replaces mInterstitialAd with a new object, so an ad that was ready before is
     * dropped.
     */
    private void loadInteractionAd() {
             mInterstitialAd = new GMInterstitialAd(MainTools.toolActivity, mPangleInterUnitId);


        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
               .setImageAdSize(600, 600)  //根据广告平台选择的尺寸，传入同比例的大小
                .build();
        mInterstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                if (mInterstitialAd != null) {
                    Log.d(TAG, "ad load infos: " + mInterstitialAd.getAdLoadInfoList());
                }
                // A failed load cancels any pending auto-show; the next LoadInterstitial must ask
                // again.
                mAutoPlayInterstital = false;
                // Error kind 2 marks interstitials in the shared error format.
                String errShowMsg = "2"+"##"+adError.code+"##"+adError.thirdSdkErrorCode+"##"+adError.thirdSdkErrorMessage + "##" + adError.message;
                UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleErrorMsg", errShowMsg);
            }

            @Override
            public void onInterstitialLoad() {
                Log.e(TAG,"load interaction ad success ! ");
                if (mInterstitialAd != null) {
                    // Shows only when an auto-play request is pending; a preloaded ad stays ready
                    // for LoadInterstitial to show.
                    if(mAutoPlayInterstital){
                        ShowInterstitial();
                    }
                    Log.d(TAG, "ad load infos: " + mInterstitialAd.getAdLoadInfoList());
                }
            }
        });

    }

    private String mTTFeedNativeAdUnit;
    /**
     * Loader for feed ads; replaced on each loadListAd that passes the unshown-ad guard.
     */
    private GMUnifiedNativeAd mTTFeedNative = null;
    /**
     * Current feed ad, the first of each loaded batch. Null means none is held; loadListAd skips
     * loading while it holds an ad not yet shown.
     */
    private GMNativeAd mTTFeedNativeAd = null;
    /**
     * When true, the next loaded ad is rendered at once; it is reset as soon as that render is
     * posted.
     */
    private boolean mAutoShowNative = false;
    /**
     * False keeps a rendered feed view paused and hidden until VisibleNativeAd sets it back to
     * true.
     */
    private boolean mDisplayNative = true;
    /**
     * Stores the unit id and auto-show choice before loading, so the config callback, if used,
     * loads with them.
     */
    private void LoadPangleFeedAdWithCallback(String idStr,boolean autoShow)
    {
        mTTFeedNativeAdUnit = idStr;

        mAutoShowNative = autoShow;

        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadListAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //step1:注册回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback_feed);
        }
    }
    /**
     * Renders a feed ad but keeps it hidden and paused, so VisibleNativeAd can later reveal it
     * without waiting for a load. With no unshown ad it loads one with auto-show on and display
     * off.
     */
    private void PreviewFeedAd(){
        if(mTTFeedNativeAd==null||mTTFeedNativeAd.isHasShown()==true){
            mAutoShowNative = true;
            mDisplayNative = false;
            if (GMMediationAdSdk.configLoadSuccess()) {
                Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                loadListAd();
            } else {
                Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                //step1:注册回调
                GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback_feed);
            }
        }else{
            Log.d(TAG, "native 有了，直接render");
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTTFeedNativeAd.render();
                    // Pausing right after render keeps the hidden ad from running while the
                    // container is invisible.
                    mTTFeedNativeAd.onPause();
                    mDisplayNative = false;
                    mExpLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
    /**
     * Does nothing until mExpLayout exists. The flag is set before the UI work is posted, so an ad
     * rendered after this call stays visible.
     */
    private void VisibleNativeAd(){
        if(mExpLayout != null){
            mDisplayNative = true;
            MainTools.toolActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mExpLayout.setVisibility(View.VISIBLE);
                    mExpLayout.requestLayout();
                    if(mTTFeedNativeAd != null){
                        // Resumes the ad paused by PreviewFeedAd or by onRenderSuccess.
                        mTTFeedNativeAd.resume();
                    }

                }
            });

        }
    }
    private void loadListAd(){
        // Creates the shared container hidden when no earlier call made it, so a feed ad loaded in
        // the background does not appear yet.
        if(mExpLayout == null){
            mExpLayout = new FrameLayout(MainTools.toolActivity);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,Gravity.NO_GRAVITY);
            mExpLayout.setVisibility(View.INVISIBLE);
            MainTools.toolActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainTools.toolActivity.addContentView(mExpLayout, params);
                }
            });
        }
        // 已有未展示的信息流广告时不重复加载
        if (mTTFeedNativeAd != null && !mTTFeedNativeAd.isHasShown()) {
            return;
        }
        // Uses mTTFeedNativeAdUnit as set by the last entry method; it must be set before the
        // first load.
        mTTFeedNative = new GMUnifiedNativeAd(MainTools.toolActivity, mTTFeedNativeAdUnit);
        new AdmobNativeAdOptions()
                .setAdChoicesPlacement(1)//广告choice icon的位置
                .setRequestMultipleImages(true)
                .setReturnUrlsForImageAssets(true);

        // Requests up to three ads sized to the screen width in dp with height 0; only the first
        // ad returned is kept.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
               .setImageAdSize((int) UIUtils.getScreenWidthDp(MainTools.toolActivity.getApplicationContext()) , 0)
               .setAdCount(3)
                .build();
        mTTFeedNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty batch leaves the previous ad in place and reports nothing to
                // Unity.
                if (ads == null || ads.isEmpty()) {
                    Log.e(TAG,"on FeedAdLoaded: ad is null!");
                    return;
                }
                final GMNativeAd ad = ads.get(0);
                mTTFeedNativeAd = ad;
                mTTFeedNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // Dropping the ad first lets loadListAd pass its guard, so a render
                        // failure always starts a new load.
                        mTTFeedNativeAd = null;
                        loadListAd();
                    }

                    @Override
                    public void onRenderSuccess(float v, float v1) {
                        // The container may have been nulled by ClosePangleNative after an
                        // exception; the render is then ignored.
                        if(mExpLayout == null){
                            return;
                        }
                        int width = 0;
                        int height = 0;
                        View video = ad.getExpressView();


                        // v and v1 are the rendered width and height. The pair MATCH_PARENT by
                        // WRAP_CONTENT is kept as is; any other size is scaled to the screen.
                        if ( v == ViewGroup.LayoutParams.MATCH_PARENT
                                && v1 ==ViewGroup.LayoutParams.WRAP_CONTENT) {
                            //全屏展示
                            width = ViewGroup.LayoutParams.MATCH_PARENT;
                            height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            // 按屏幕宽度等比缩放
                            width = UIUtils.getScreenWidth(MainTools.toolActivity);
                            // Keeps the aspect ratio at screen width. Example: screen 1080 px,
                            // rendered 600×300 gives a height of 1080 × 300 / 600 = 540.
                            height = (int)(width*v1/v);
                            Log.d(TAG, " 2222222 "+ height + "__" + width);
                        }
                        if (video != null) {
                            final int sWidth = width;
                            final int sHeight = height;
                            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The express view may still belong to a parent from an
                                    // earlier render; it is detached first so it can be added
                                    // again.
                                    UIUtils.removeFromParent(video);
                                    FrameLayout.LayoutParams scrollerlayoutParams = new FrameLayout.LayoutParams(sWidth, sHeight);
                                    // Anchors the ad to the bottom of the container and replaces
                                    // anything shown there before.
                                    scrollerlayoutParams.gravity = Gravity.BOTTOM;
                                    mExpLayout.removeAllViews();
                                    mExpLayout.addView(video, scrollerlayoutParams);
                                    // A preview render pauses the ad and hides the container until
                                    // VisibleNativeAd is called.
                                    if(!mDisplayNative){
                                        ad.onPause();
                                        mExpLayout.setVisibility(View.INVISIBLE);
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClick() {
                    }

                });
                // The flag is cleared before rendering, so each request renders one ad only once.
                if (mAutoShowNative) {
                    mAutoShowNative = false;
                    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ad.render();
                        }
                    });
                }

                Log.d(TAG, "onAdLoaded feed adCount=" + ads.size());
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // Kind 3 marks feed errors. Empty or null messages become empty fields, so a
                // failure with code 5 and no messages gives "3##5##<thirdSdkErrorCode>####".
                String errShowMsg = "3"+"##"+adError.code+"##"+adError.thirdSdkErrorCode+"##"+(TextUtils.isEmpty(adError.thirdSdkErrorMessage)? "" : adError.thirdSdkErrorMessage) + "##" + (TextUtils.isEmpty(adError.message)? "" : adError.message);
                UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleErrorMsg", errShowMsg);
            }
        });
    }
    private void TestUploadErrorlog(){
        // Sends a fixed sample error in the same kind##code##thirdCode##thirdMessage##message
        // format, with kind 1.
        UnityPlayer.UnitySendMessage(gameObjectName,"ReceivePangleErrorMsg", "1"+"##"+1001+"##"+3003+"##"+"hahhaha" + "##" + "ppppp");
    }

    public void RequestPermission(){
    }

    public void InitTTAdSdk(){
    }

    /**
     * Same as PreviewFeedAd except mDisplayNative is left unchanged, so whether the rendered ad is
     * visible depends on earlier VisibleNativeAd or PreviewFeedAd calls.
     */
    public void ShowNative() {
        if(mTTFeedNativeAd==null||mTTFeedNativeAd.isHasShown()==true){
            mAutoShowNative = true;
            if (GMMediationAdSdk.configLoadSuccess()) {
                Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                loadListAd();
            } else {
                Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                //step1:注册回调
                GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback_feed);
            }
        }else{
            Log.d(TAG, "native 有了，直接render");
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTTFeedNativeAd.render();
                }
            });
        }
    }
    /**
     * Sets the display flag and clears auto-show. It then posts the teardown of the current ad to
     * the UI thread and starts loading a replacement, which stays unrendered until ShowNative or
     * PreviewFeedAd.
     */
    public void ClosePangleNative(){
        mDisplayNative = true;
        mAutoShowNative = false;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mExpLayout != null) {
                    try {
                        mExpLayout.removeAllViews();
                    }catch (Exception e){

                        Log.d(TAG,e.getMessage());
                        // If clearing the container throws, the reference is dropped; loadListAd
                        // then builds and adds a new container the next time it runs.
                        mExpLayout = null;
                    }
                }
                if(mTTFeedNativeAd!=null){
                    mTTFeedNativeAd.destroy();
                    mTTFeedNativeAd = null;
                }
            }
        });
        // Runs on the calling thread while the teardown above is only posted, so loadListAd can
        // still see the old ad and skip loading.
        loadListAd();
    }

    public void RequestKSVideo(final long delay){
    }
    private boolean ShowKSVideo(){
        return false;
    }
    private void LoadFullScreenVideo_CSJ(String id){
    }
    public boolean ShowFullScreeVideo_CSJ(){
        return  false;
    }

    private void ShowToponSplash(){
    }
    public void InitKSSDK(String app_name, String app_id, String posId){
    }
}
