/*
 * A Unity player activity that also serves as a static bridge to Android and third-party SDKs.
 * onCreate stores the activity in toolActivity. Nearly every static method uses it as its Context,
 * so they fail before onCreate has run. Startup is split into two steps: onCreate reads manifest
 * meta-data and pre-initialises the Umeng analytics SDK, and UMengInit later performs the full
 * initialisation, which also fills OAID asynchronously. Other static methods return device
 * identifiers, set up and query the WeChat API, launch or install apps, send analytics events and
 * vibrate. The resume and pause callbacks forward to MobclickAgent.
 */
package com.cyvobex.meta;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTools extends UnityPlayerActivity{
    /**
     * Created once by InitQQWx; IsWechatInstalled dereferences it directly, so InitQQWx must have
     * succeeded first.
     */
    public static IWXAPI api;
    private ProgressDialog mProgressDialog;
    public static boolean b_preventAuth=false;

    private String token;
    public static final String WXAPP_ID = "YOUR_WX_APP_ID";
    public static final String WXSecret= "YOUR_WX_APP_SECRET";

    /**
     * Static handle for the live activity, assigned in onCreate before any SDK setup that needs a
     * Context.
     */
    public static Activity toolActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolActivity = this;
        ApplicationInfo applicationInfo = null;

        try {

            // GET_META_DATA is required for metaData to be filled in; without the flag the Bundle
            // is null. A lookup failure leaves applicationInfo null and skips the pre-init below.
            applicationInfo = this.getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {

        }

        if( null != applicationInfo){
			DateGet("03.05.1993");
            String msg = applicationInfo.metaData.getInt("CSJAppID")+"";
            String appName=applicationInfo.metaData.getString("AppName");

            // GetChannelName reads toolActivity, which is why the assignment above has to come
            // first. The full UMConfigure.init happens later in InitializeAnlytics.
            UMConfigure.preInit(this, applicationInfo.metaData.getString("UMENGKey"), GetChannelName());
        }
        DateGet("05.03.1990");
	}

    /**
     * Requests the ad SDK's permissions, initialises analytics (which starts the OAID fetch), logs
     * the channel and then initialises the ad manager, in that order.
     */
    public void UMengInit(){
        GMMediationAdSdk.requestPermissionIfNecessary(this);
        Log.d("unity","初始化umeng");
        InitializeAnlytics();
        Log.d("LVDAO","渠道："+MiscUtils.GetCurChannel(this));
        TTAdManagerHolder.init(this);
    }

    public void PushInit(){
    }

    public void sdkInit(){
    }

    /**
     * Returns "" until the OnGetOaidListener registered in InitializeAnlytics has fired, so early
     * callers can see an empty value.
     */
    public static String GetOAID(){
        return OAID;
    }
    public static String OAID = "";
    @RequiresPermission(allOf = {
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.INTERNET",
            "android.permission.CHANGE_WIFI_STATE"
    })
    public static String GetMac(){
        String MacId="";
        if (ContextCompat.checkSelfPermission(MainTools.toolActivity, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(MainTools.toolActivity, "android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(MainTools.toolActivity, "android.permission.CHANGE_WIFI_STATE") == PackageManager.PERMISSION_GRANTED)
            MacId=com.blankj.utilcode.util.DeviceUtils.getMacAddress();
        return MacId;
    }
    @RequiresPermission("android.permission.READ_PHONE_STATE")
    public static String GetIMEI(){
        String imeId="";
        try {
            if (ContextCompat.checkSelfPermission(MainTools.toolActivity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)
                imeId = PhoneUtils.getIMEI();
        }catch (Exception e){
        }
        return imeId;
    }

    public static String GetAndroidID(){
        Log.d("MainTools",DeviceUtils.getAndroidID());
        return  DeviceUtils.getAndroidID();
    }
    private void UVerifyAvailable(boolean available){
        // Reports the boolean to Unity as the string "1" or "0".
        UnityPlayer.UnitySendMessage("ThirdPartySdkManager","UVerifyAvailable",available?"1":"0");
    }
    /**
     * Reads UMENGKey and UMENGSecret from manifest meta-data. If the package lookup fails, the
     * error is swallowed, analytics stays uninitialised and OAID remains "".
     */
    private void InitializeAnlytics(){
        AnimateTool.dip2px(toolActivity, 100.0f);
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            AnimateTool.GetAppVersion();
            String UMENGKey=applicationInfo.metaData.getString("UMENGKey");
            String UMENGSecret=applicationInfo.metaData.getString("UMENGSecret");
            UMConfigure.init(toolActivity, UMENGKey, GetChannelName(), 1, UMENGSecret);
            // The callback stores the value in the static OAID field that GetOAID returns.
            UMConfigure.getOaid(this, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    Log.i("mob", "oaid" + oaid);
                    MainTools.OAID = oaid;
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
    private void InitYSDK() {
    }
    private void UMessage() {
    }
    public void OneKeyAuthClick(){
    }

    /**
     * Returns YMDeviceToken, which starts as "".
     */
    public static String GetDeviceToken() {
        return YMDeviceToken;
    }
    public static String YMDeviceToken = "";


    public static String GetChannelName(){
        return MiscUtils.GetCurChannel(toolActivity);
    }
    /**
     * 初始化分享
     */
    public static boolean InitQQWx(String wxid, String wxkey) {

        try {
            Log.e("wx", WXAPP_ID + "_");
            if (api == null) {
                api = WXAPIFactory.createWXAPI(toolActivity, wxid, false);
                api.registerApp(wxid);
            }

            if (api != null) {
                return true;
            }
        } catch (Exception e) {
            Log.e("wx", e.getMessage());
        }

        return false;
    }





    public static boolean IsWechatInstalled(){
        return api.isWXAppInstalled();
    }

    /**
     * Starts the package's launcher entry through PackageManager.getLaunchIntentForPackage.
     */
    public static void GotoBX(String pkgName) {
        PackageManager manager = toolActivity.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(pkgName);
        toolActivity.startActivity(i);
    }


    /**
     * Returns false for a null or empty name, or when no package list comes back. Otherwise it
     * scans the installed packages linearly for an exact packageName match.
     */
    public static boolean CheckAppInstalled(String pkgName){
        if (pkgName == null || pkgName.isEmpty()){
            return false;
        }
        final PackageManager packageManager = toolActivity.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos == null || packageInfos.isEmpty()){
            return false;
        }
        for (int i=0;i<packageInfos.size();i++){
            if (pkgName.equals(packageInfos.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void InstallApk(String apkPath) {
        File file = new File(apkPath);	//传递文件名到应用安装器
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the installer open in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(toolActivity, "com.cyvobex.meta.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        toolActivity.startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics SDK can measure sessions.
        MobclickAgent.onResume(this);
    }

    /**
     * Removes the "action" extra from the activity's current intent, so later reads of that intent
     * no longer see it.
     */
    public static void ClearAction(){
        Intent intent=MainTools.toolActivity.getIntent();
        if(intent!=null) {
            if (intent.hasExtra("action")) {
                intent.removeExtra("action");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    public void ATools(){
        // Appends "aString" to a file named "filename", relative to the process working directory.
        // IO errors are ignored, and the finally block closes the writer if it was opened.
        BufferedWriter out=null;
        String filename="filename";
        String aString="aString";
        try{
            out= new BufferedWriter(new FileWriter(filename,true));
            out.write(aString);

        }
        catch (IOException e){

        }
        finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }

    }
    /**
     * Parses day.month.year text and returns null when parsing fails. SimpleDateFormat is lenient
     * by default, so out-of-range fields roll over instead of failing.
     */
    public  Date DateGet(String s){
        SimpleDateFormat sdf=new SimpleDateFormat("dd.MM.yyyy");
        Date date=null;
        try {
            date =sdf.parse(s);
        } catch (ParseException e){
            e.printStackTrace();
        }
        return date;
    }
    @Override
    protected void onActivityResult(

            int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    public static void  onEventObject(final String eventID)
    {
        // Posted to the UI thread, so it can be called from any thread. Every event carries the
        // same property map, {"A": "1"}.
        toolActivity.runOnUiThread(new Runnable(){
            public void run(){
                Map<String,Object> key=new HashMap<String,Object>();
                key.put("A","1");
                MobclickAgent.onEventObject(toolActivity, eventID, key);
            }
        });
    }
    public static void ViberateShock(){
        Vibrator vibrator = (Vibrator) toolActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for 500 ms.
        vibrator.vibrate(500);
    }

    public static void InitQQ (String id, String key) {
    }
}
