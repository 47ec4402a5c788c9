/*
 * Receives WeChat SDK callbacks when WeChat returns to this app after a login, a share or a mini
 * program launch. onCreate builds an API handle and passes it the launching intent, and the SDK
 * then calls onResp on this activity. onResp branches on the response type. A successful login
 * goes to WechatLogin, a share result goes to the Unity ShareManager, and mini program data goes
 * to WalkUI before MainTools is started. Every branch closes the activity.
 */
package com.cyvobex.meta.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.cyvobex.meta.MainTools;
import com.cyvobex.meta.wx.WechatLogin;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * These alias SDK command types so that the switch in onResp can match them.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = ConstantsAPI.COMMAND_SENDAUTH;
    private static final int RETURN_MSG_TYPE_SHARE = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
    private static final String Wechat_appId = "YOUR_WECHAT_APP_ID";
    private static final String Wechat_appSecret = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI api;
    public static String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Wechat_appId, false);
        // Parses the intent WeChat sent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests initiated from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("wx","onresp");
        switch (resp.getType()) {
            case RETURN_MSG_TYPE_LOGIN:
                // Only ERR_OK triggers the openid lookup, so a cancelled or denied login just
                // closes.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // The cast holds because the type matched COMMAND_SENDAUTH.
                    WechatLogin.GetOpenId(Wechat_appId, Wechat_appSecret, ((SendAuth.Resp)resp).code);
                }
                finish();
                break;
            case RETURN_MSG_TYPE_SHARE:
                // The error code is passed to Unity as text; for example, ERR_OK (0) becomes "0".
                String msg = resp.errCode+"";
                UnityPlayer.UnitySendMessage("ShareManager", "WechatCallBack", msg);
                finish();
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM://小程序返回
                WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
                String extraData =launchMiniProResp.extMsg;
                UnityPlayer.UnitySendMessage("WalkUI", "MiniProgramSync",extraData);
                Log.d("step",extraData+"");
                // Reopens MainTools so the app returns to the foreground.
                Intent intent=new Intent(this, MainTools.class);
                startActivity(intent);
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
