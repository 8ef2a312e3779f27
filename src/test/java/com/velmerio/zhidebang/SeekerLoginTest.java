/*
 * Tests the job seeker's login screen: by SMS code, by password, by WeChat, and the agreement
 * link. Each test opens LoginActivity from the logged-out Mine header and drives one of its two
 * fragments through the code and password helpers. assertLoggedIn compares the credentials the app
 * stored in AppInfo and the JPush alias with the user the stubserver State holds for that phone.
 * WeChat answers come from WeChatStandIn, whose state is cleared after every test.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.WeChatStandIn;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.views.activities.LoginActivity;
import com.velmerio.zhidebang.views.activities.WebViewActivity;
import com.velmerio.zhidebang.views.fragments.LoginByCodeFragment;
import com.velmerio.zhidebang.views.fragments.LoginByPasswordFragment;
import com.velmerio.zhidebang.views.fragments.MineFragment;
import com.velmerio.zhidebang.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/** Logging in on the job-seeker side: by SMS code, by password, with WeChat. */
public class SeekerLoginTest extends AppTest {

    /**
     * WeChatStandIn is used through static calls, so a granted auth or last request would
     * otherwise carry over into the next test.
     */
    @After
    public void resetWeChat() {
        WeChatStandIn.reset();
    }

    /** Mine → the header (logged out) → LoginActivity. */
    private LoginActivity openLogin() {
        MainActivity main = startMain();
        click(main, R.id.mine_layout);
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.login_layout));
        return follow(main, LoginActivity.class);
    }

    /**
     * The code and password fragments reuse ids such as phone and login, so the view is looked up
     * inside the named fragment.
     */
    private static View code(LoginActivity login, int id) {
        return fragment(login, LoginByCodeFragment.class).getView().findViewById(id);
    }

    private static View password(LoginActivity login, int id) {
        return fragment(login, LoginByPasswordFragment.class).getView().findViewById(id);
    }

    private static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * The latest Robolectric dialog is treated as the loading dialog; when no dialog was ever
     * shown, the result is false.
     */
    private static boolean loadingShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Logged in means AppInfo holds the server user's uid, a token that user was issued, the phone
     * and isLogin 1, and JPush carries the uid as its alias.
     */
    private void assertLoggedIn(String phone) {
        State.User u = state().userByPhone(phone);
        AppInfo info = AppInfo.getInstance(app);
        assertEquals(u.uid, info.getUid());
        assertTrue(u.tokens.contains(info.getAccess_token()));
        assertEquals(phone, info.getPhone());
        assertEquals(1, info.getIsLogin());
        assertEquals(u.uid, JPushInterface.getAlias());
    }

    @Test
    public void codeLoginRegistersANewPhoneAndClosesTheLoginScreen() {
        LoginActivity login = openLogin();
        type(code(login, R.id.phone), "13800070001");
        click(code(login, R.id.get_code));
        // After one second the countdown has started, so the button reads "已发送 5…" and cannot be
        // tapped again.
        passTime(1000);
        assertTrue(text(code(login, R.id.get_code)).startsWith("已发送 5"));
        assertFalse(code(login, R.id.get_code).isClickable());

        // The code is read from what the stub backend generated for this phone with the login
        // purpose.
        type(code(login, R.id.code), state().smsCode("13800070001", State.SMS_LOGIN));
        click(code(login, R.id.login));
        passTime(1000);
        assertTrue(login.isFinishing());
        assertLoggedIn("13800070001");

        // Sixty seconds later the countdown has ended and the button is usable again, even though
        // the screen was finishing.
        passTime(60000);
        assertEquals("获取验证码", text(code(login, R.id.get_code)));
        assertTrue(code(login, R.id.get_code).isClickable());
    }

    @Test
    public void codeLoginRefusesEmptyFieldsAndAWrongCode() {
        LoginActivity login = openLogin();
        // With no phone entered, no code is requested and the button stays clickable.
        click(code(login, R.id.get_code));
        assertEquals("请输入手机号码", lastToast());
        assertTrue(code(login, R.id.get_code).isClickable());
        click(code(login, R.id.login));
        assertEquals("请输入手机号码或者验证码", lastToast());

        type(code(login, R.id.phone), "13800070002");
        click(code(login, R.id.get_code));
        // The wrong code is chosen to differ from the real one: 111111 if the real code is 000000,
        // and 000000 otherwise.
        type(code(login, R.id.code), "000000".equals(state().smsCode("13800070002", State.SMS_LOGIN)) ? "111111" : "000000");
        click(code(login, R.id.login));
        assertEquals("验证码错误", lastToast());
        // The refused login closes its loading dialog.
        assertFalse(loadingShown());
        passTime(1000);
        assertFalse(login.isFinishing());
        assertTrue(TextUtils.isEmpty(AppInfo.getInstance(app).getUid()));
    }

    @Test
    public void passwordLoginSendsTheMd5AndAWrongOneShowsTheServersMessage() {
        // The State keeps the md5 of the password, so a login typed with secret8 is refused with
        // the server's own message.
        state().addUser("13800070003").password = State.md5("secret7");
        LoginActivity login = openLogin();
        type(password(login, R.id.phone), "13800070003");
        type(password(login, R.id.password), "secret8");
        click(password(login, R.id.login));
        assertEquals("账号或密码错误", lastToast());
        assertFalse(loadingShown());

        type(password(login, R.id.password), "secret7");
        click(password(login, R.id.login));
        passTime(1000);
        assertTrue(login.isFinishing());
        assertLoggedIn("13800070003");
    }

    @Test
    public void weChatDeniedClosesTheLoadingDialog() {
        LoginActivity login = openLogin();
        click(code(login, R.id.wei_login));
        assertTrue(loadingShown());
        follow(login, WXEntryActivity.class);
        assertFalse(loadingShown());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatUnlinkedBindsAPhoneAndThenLogsInDirectly() {
        LoginActivity login = openLogin();
        WeChatStandIn.grantAuth(state().wxCode("unionid-t7-1", "小七"));
        click(code(login, R.id.wei_login));
        follow(login, WXEntryActivity.class);
        // A unionid linked to no user turns the code form into a bind form. The wait runs until
        // the login button reads 绑定手机号, since the switch happens after the WeChat round trip.
        waitUntil("QuickLogin", () -> "绑定手机号".equals(text(code(login, R.id.login))));
        assertFalse(loadingShown());

        type(code(login, R.id.phone), "13800070004");
        click(code(login, R.id.get_code));
        type(code(login, R.id.code), state().smsCode("13800070004", State.SMS_LOGIN));
        click(code(login, R.id.login));
        passTime(1000);
        assertTrue(login.isFinishing());
        // Binding stores the WeChat unionid on the user who owns the phone.
        assertEquals("unionid-t7-1", state().userByPhone("13800070004").unionid);
        assertLoggedIn("13800070004");
    }

    @Test
    public void weChatLinkedLogsInAtOnce() {
        // This user already carries the unionid, so the WeChat login finishes without a bind step.
        state().addUser("13800070005").unionid = "unionid-t7-2";
        LoginActivity login = openLogin();
        WeChatStandIn.grantAuth(state().wxCode("unionid-t7-2", "小八"));
        click(code(login, R.id.wei_login));
        follow(login, WXEntryActivity.class);
        waitUntil("QuickLogin", login::isFinishing);
        assertFalse(loadingShown());
        assertLoggedIn("13800070005");
    }

    @Test
    public void theAgreementOpensTheBackendsAgreementPage() {
        LoginActivity login = openLogin();
        click(code(login, R.id.agreement));
        WebViewActivity agreement = follow(login, WebViewActivity.class);
        assertEquals("用户协议", text(agreement, R.id.title));
        // The agreement page is the backend's base URL followed by a fixed path.
        assertEquals(backend.baseUrl() + "/index.php?g=App&m=Index&a=agreement",
                shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
