/*
 * Robolectric tests that hand WXEntryActivity's onResp WeChat answers built in the test and check
 * what it sends to the game, read back from the log lines tagged "Unity". Each test starts a fresh
 * SignInServer and points WechatLogin.ApiUrl at it before the activity is built, so the login path
 * talks to that server. Login answers arrive on another thread, so those tests poll with
 * awaitUnity. Share and mini-program answers are checked straight away.
 */
package com.cyvobex.meta.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvobex.meta.MainTools;
import com.cyvobex.meta.wx.WechatLogin;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import wechat.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private SignInServer server;
    private WXEntryActivity entry;

    /**
     * Returns the text of every log line tagged Unity so far, in order; an empty list means
     * nothing was sent to the game.
     */
    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The login answer arrives from a background thread. */
    private static String awaitUnity() throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds. On timeout the list is still empty, so get(0)
        // throws IndexOutOfBoundsException and the test fails instead of hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (unity().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return unity().get(0);
    }

    /**
     * errCode 0 is BaseResp.ErrCode.ERR_OK, so login(0, code) stands for a granted login carrying
     * that code.
     */
    private static SendAuth.Resp login(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Before
    public void setUp() throws Exception {
        server = new SignInServer();
        // Sends WechatLogin's requests to this test's server instead of a remote one; tearDown
        // stops it after each test.
        WechatLogin.ApiUrl = server.url();
        // setup() runs create, start and resume, so onResp is called on a live activity.
        entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initQQWxRegistersOnce() {
        // The API is a static field that outlives a test, so it is cleared here to make InitQQWx
        // register anew.
        MainTools.api = null;
        Robolectric.buildActivity(MainTools.class).setup();
        assertTrue(MainTools.InitQQWx("wx123", "key"));
        IWXAPI api = MainTools.api;
        // A second call with another app id still returns true but keeps the first IWXAPI, so
        // registration happens once.
        assertTrue(MainTools.InitQQWx("wx456", "key"));
        assertSame(api, MainTools.api);
        assertFalse(MainTools.IsWechatInstalled());
    }

    @Test
    public void entryStartedByIntentFinishes() {
        assertTrue(entry.isFinishing());
    }

    @Test
    public void loginSendsOpenIdFromSignInServer() throws Exception {
        entry.onResp(login(0, "abc"));
        String message = awaitUnity();
        // Only the open id's shape is checked: "o" and 32 lowercase hex digits. The message is
        // passed to assertTrue so a failure shows what arrived.
        assertTrue(message, message.matches("ShareManager\\.WechatLoginCallBack\\(o[0-9a-f]{32}\\)"));
    }

    @Test
    public void loginErrorsSendNothingOrEmpty() throws Exception {
        // A cancelled login gives no log line by the time unity() is read, which follows the call
        // at once.
        entry.onResp(login(BaseResp.ErrCode.ERR_USER_CANCEL, "abc"));
        assertEquals(List.of(), unity());
        // An empty code still gets an answer, with an empty argument.
        entry.onResp(login(0, ""));
        assertEquals("ShareManager.WechatLoginCallBack()", awaitUnity());
    }

    @Test
    public void shareAnswerSendsErrCode() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        // ERR_USER_CANCEL is -2, and it is passed through as the callback's argument.
        assertEquals(List.of("ShareManager.WechatCallBack(-2)"), unity());
    }

    @Test
    public void miniProgramReturnSyncsAndBringsMainToolsBack() {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "steps=42";
        entry.onResp(resp);
        // extMsg reaches the game unchanged; afterwards the entry starts MainTools, seen as the
        // next started activity.
        assertEquals(List.of("WalkUI.MiniProgramSync(steps=42)"), unity());
        assertEquals(MainTools.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
