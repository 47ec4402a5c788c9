/*
 * Each login is one static call. It builds the token URL from the three values, reads the reply on
 * a new thread and always ends with exactly one Unity message.
 */
package com.cyvobex.meta.wx;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Trades a WeChat login code for the user's openid at WeChat's sign-in server and sends it to Unity
 * as ShareManager.WechatLoginCallBack. An errcode reply or a failed request sends "".
 */
public class WechatLogin {
    /**
     * The sign-in server's address. Runs and tests point it at a server on this machine.
     */
    public static String ApiUrl = "https://api.weixin.qq.com";

    public static void GetOpenId(final String appId, final String secret, final String code) {
        // The request must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays empty unless the reply parses and holds an openid, so every failure path
                // still reaches the Unity message below.
                String openid = "";
                try {
                    // Each value is URL-encoded so that characters such as & or = in the secret or
                    // code can't break the query.
                    URL url = new URL(ApiUrl + "/sns/oauth2/access_token?appid=" + URLEncoder.encode(appId, "UTF-8")
                            + "&secret=" + URLEncoder.encode(secret, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8")
                            + "&grant_type=authorization_code");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    InputStream in = connection.getInputStream();
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token.
                    String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    in.close();
                    // optString gives "" when the key is absent, as in an errcode reply.
                    openid = new JSONObject(reply).optString("openid");
                } catch (IOException | JSONException e) {
                    Log.e("wx", "GetOpenId: " + e);
                }
                // Sent after the try, so Unity hears exactly once whether the request worked or
                // not.
                UnityPlayer.UnitySendMessage("ShareManager", "WechatLoginCallBack", openid);
            }
        }).start();
    }
}
