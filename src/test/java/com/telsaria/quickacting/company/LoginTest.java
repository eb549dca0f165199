/*
 * Covers how the app signs a user in: from a stored token at launch, by phone and SMS code, and
 * through WeChat followed by binding a phone number. It also covers the error messages network
 * exceptions are turned into. The tests read the code the server sent from its log with
 * `smsCodeFromLog`, and set the WeChat result with `standin.wechat.*` system properties. They then
 * wait for the expected next screen or toast. Results are checked on both sides: the server's
 * store, and the app's current user, token, SharedPreferences and local database.
 */
package com.telsaria.quickacting.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telsaria.quickacting.AppTest;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.api.ExceptionHandle;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.db.GreenDaoHelper;
import com.telsaria.quickacting.entity.login.BindPhoneNumActivity;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.greendao.DaoMaster;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;
import com.telsaria.quickacting.view.activity.LoginActivity;
import com.telsaria.quickacting.view.activity.MainActivity;
import com.telsaria.quickacting.view.activity.WelcomeActivity;
import com.telsaria.quickacting.view.activity.company.CreateOrJoinActivity;

import org.apache.http.conn.ConnectTimeoutException;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import standin.server.Store;

/** The start with a stored token, phone + SMS-code login, WeChat login, bind phone after a 403. */
public class LoginTest extends AppTest {

    // ---- token auto-login ----

    @Test
    public void launcherWithTokenOfMemberWithCompanyOpensMain() {
        // Member 1 has a current company (100), so a valid token takes the launcher straight to
        // the main screen.
        loginAs("13800000001");
        awaitScreen(launch(WelcomeActivity.class), MainActivity.class);
    }

    @Test
    public void launcherWithTokenOfMemberWithoutCompanyOpensCreateOrJoin() {
        // Member 6 has no company, so the launcher goes to the create-or-join hub.
        loginAs("13800000006");
        awaitScreen(launch(WelcomeActivity.class), CreateOrJoinActivity.class);
    }

    @Test
    public void launcherWithUnknownTokenToastsAndOpensLogin() {
        // A token the server does not know is treated as an expired login.
        app.saveToken("not-a-token");
        awaitScreen(launch(WelcomeActivity.class), LoginActivity.class);
        assertEquals("登录已失效，请重新登录", latestToast());
    }

    @Test
    public void launcherWithServerDownOpensLoginOnly() throws Exception {
        loginAs("13800000001");
        // Binding to port 0 gets a free port, and once the socket is closed nothing listens there,
        // so every request to the stored base URL is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            // a port where nothing listens once the socket is closed
            SharedPreferencesUtil.saveData(app, ApiService.SP_BASE_URL, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        waitUntil("the network error", () -> "网络异常".equals(latestToast()));
        ShadowLooper.idleMainLooper();
        Intent first = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        // After the network error only the login screen is started, with no second screen.
        assertNull("a second screen was started", shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void anUpdateOfTheDatabaseKeepsTheStoredUser() {
        loginAs("13800000001");
        // Opens the same database file and runs an upgrade to one version above the current
        // schema; the stored user must still be readable afterwards.
        GreenDaoHelper helper = new GreenDaoHelper(app, "dingjia.db", null);
        helper.onUpgrade(helper.getWritableDb(), DaoMaster.SCHEMA_VERSION, DaoMaster.SCHEMA_VERSION + 1);
        assertEquals("13800000001", app.getCurrentUser().getMobile());
    }

    @Test
    public void timeoutsAndCertificateFailuresAreNamedAsSuch() {
        // Both timeout exception types map to the same message, and SSL handshake failures get
        // their own message instead of the generic I/O one.
        assertEquals("连接超时", ExceptionHandle.handleException(new SocketTimeoutException("timeout")).message);
        assertEquals("连接超时", ExceptionHandle.handleException(new ConnectTimeoutException()).message);
        assertEquals("证书验证失败", ExceptionHandle.handleException(new SSLHandshakeException("bad certificate")).message);
        assertEquals("I/O异常", ExceptionHandle.handleException(new IOException()).message);
    }

    // ---- phone + SMS code ----

    /** On the login screen: the phone, the code the server sent for it, then login. */
    private LoginActivity loginBySms(String mobile) {
        // The code is requested, the test waits for the sent toast, and then the code the server
        // logged for this mobile is typed in.
        LoginActivity login = launch(LoginActivity.class);
        type(login.findViewById(R.id.et_phone), mobile);
        click(login.findViewById(R.id.btn_code));
        waitUntil("code sent", () -> "验证码已发送".equals(latestToast()));
        type(login.findViewById(R.id.et_code), smsCodeFromLog(mobile));
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void smsCodeLoginOpensMainAndStoresTheUser() {
        LoginActivity login = loginBySms("13800000001");

        awaitScreen(login, MainActivity.class);
        assertTrue(login.isFinishing());
        UserEntity user = app.getCurrentUser();
        // Login stores the user the server returned: member 1, company 100 and role 1.
        assertEquals("1", user.getMemberId());
        assertEquals("100", user.getCompanyId());
        assertEquals(1, user.getRole());
        // The clock-in start time is copied from the user JSON the server builds, and the voice
        // reminder preference ends up as 1.
        JsonObject fastClock = server.store.userJson(server.store.members.get("1"), "").getAsJsonObject("fastClockBean");
        assertEquals(Store.s(fastClock, "signStarttime"), SharedPreferencesUtil.getData(app, "FAST_CLOCK_IN_START_TIME", ""));
        assertEquals(1, SharedPreferencesUtil.getData(app, "SP_VOICE_REMINDER", 0));
    }

    @Test
    public void newPhoneNumberLogsInToCreateOrJoin() {
        // The number is unknown, so the server creates a new member; having no company, the member
        // lands on the hub.
        LoginActivity login = loginBySms("13912345678");

        awaitScreen(login, CreateOrJoinActivity.class);
        assertNotNull(server.store.memberByMobile("13912345678"));
        assertEquals("13912345678", app.getCurrentUser().getMobile());
    }

    @Test
    public void codeButtonCountsDownSixtySeconds() {
        LoginActivity login = launch(LoginActivity.class);
        TextView codeButton = login.findViewById(R.id.btn_code);
        type(login.findViewById(R.id.et_phone), "13800000001");
        click(codeButton);
        waitUntil("code sent", () -> "60S".contentEquals(codeButton.getText()));
        assertFalse(codeButton.isEnabled());

        // One idle second takes the label from 60S to 59S, and the loop advances 59 more seconds,
        // 60 in all, after which the button is enabled again with its original label.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59S", codeButton.getText().toString());
        for (int second = 2; second <= 60; second++) {
            assertFalse(codeButton.isEnabled());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    @Test
    public void fieldChecksStopTheRequestsAndGateTheLoginButton() {
        LoginActivity login = launch(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);
        Button loginButton = login.findViewById(R.id.btn_login);

        // An empty phone and a malformed one are each stopped with a toast, and the server log
        // shows that no SMS code was ever requested.
        click(login.findViewById(R.id.btn_code));
        assertEquals("请输入手机号", latestToast());
        type(phone, "12345678901");
        click(login.findViewById(R.id.btn_code));
        assertEquals("您输入的手机号有误", latestToast());
        assertTrue("no code was asked for", server.store.lines.stream().noneMatch(l -> l.startsWith("SMS code")));

        type(phone, "13800000001");
        // Login needs a six-digit code and a valid eleven-digit phone: a 3-digit code disables it,
        // six digits enable it, and a 10-digit phone disables it again.
        type(code, "123");
        assertFalse(loginButton.isEnabled());
        type(code, "123456");
        assertTrue(loginButton.isEnabled());
        type(phone, "1380000000");
        assertFalse(loginButton.isEnabled());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndStaysOnLogin() {
        LoginActivity login = launch(LoginActivity.class);
        type(login.findViewById(R.id.et_phone), "13800000001");
        click(login.findViewById(R.id.btn_code));
        waitUntil("code sent", () -> "验证码已发送".equals(latestToast()));
        // Picks one of two codes so that the typed code always differs from the real one.
        String wrong = smsCodeFromLog("13800000001").equals("111111") ? "222222" : "111111";
        type(login.findViewById(R.id.et_code), wrong);
        click(login.findViewById(R.id.btn_login));

        waitUntil("refusal", () -> "验证码错误".equals(latestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused code leaves no token saved.
        assertEquals("", app.getToken());
    }

    // ---- WeChat ----

    @Test
    public void weChatLoginOfABoundAccountOpensMain() {
        // Member 2 is bound to this openid on the server, and the system property makes WeChat
        // return the same openid.
        server.store.members.get("2").addProperty("openid", "wx-li-hua");
        System.setProperty("standin.wechat.openid", "wx-li-hua");
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.iv_wx_login));

        awaitScreen(login, MainActivity.class);
        assertEquals("2", app.getCurrentUser().getMemberId());
    }

    @Test
    public void weChatLoginWithoutWeChatToasts() {
        // No openid property is set here, and the test expects the install-WeChat toast with no
        // new screen started.
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.iv_wx_login));
        assertEquals("请先安装微信客户端", latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unboundWeChatAccountBindsAPhoneAndOpensMain() {
        // This openid belongs to no member, so the server cannot log the user in and the app opens
        // the bind-phone screen.
        System.setProperty("standin.wechat.openid", "wx-new");
        System.setProperty("standin.wechat.name", "微信用户");
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.iv_wx_login));

        BindPhoneNumActivity bind = awaitScreen(login, BindPhoneNumActivity.class);
        Button confirm = bind.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());

        type(bind.findViewById(R.id.et_phone_num), "13800000003");
        click(bind.findViewById(R.id.btn_code));
        waitUntil("code sent", () -> "验证码已发送".equals(latestToast()));
        // The code for binding is requested with the "resetmobile" type, as shown by the last line
        // of the server log.
        assertTrue(server.store.lines.get(server.store.lines.size() - 1).contains("(resetmobile)"));
        type(bind.findViewById(R.id.et_code), smsCodeFromLog("13800000003"));
        assertTrue(confirm.isEnabled());
        click(confirm);

        awaitScreen(bind, MainActivity.class);
        // The phone number is member 3's, so binding attaches the WeChat openid to that existing
        // member, and the local database maps the new token to member 3.
        JsonObject member = server.store.members.get("3");
        assertEquals("wx-new", Store.s(member, "openid"));
        assertEquals("3", DBService.getInstance(app).loadUserByToken(app.getToken()).getMemberId());
    }
}
