/*
 * Covers the profile editor, the settings screen (cache size and clearing, about us, log out,
 * phone and password changes) and the upgrade offer with its download. Each test sets up a user in
 * the stubserver State, starts the app and reaches the screen through the Mine tab. The checks
 * then look at what the State stored. The seeded server version is put back to 1.0 after every
 * test, so only the upgrade test sees an offer.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.NumberPicker;

import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.service.DownLoadService;
import com.velmerio.zhidebang.views.activities.AlterPasswordActivity;
import com.velmerio.zhidebang.views.activities.AlterPhoneActivity;
import com.velmerio.zhidebang.views.activities.PersonalDataActivity;
import com.velmerio.zhidebang.views.activities.SettingActivity;
import com.velmerio.zhidebang.views.activities.WebViewActivity;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.dialogs.UpgradeDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipFile;

import stubserver.State;

/** The profile, the settings screen (cache, about us, log out, phone and password changes) and the upgrade offer. */
public class SeekerSettingsTest extends SeekerSupport {

    @After
    public void restoreVersion() {
        // 1.0 matches the app's own version name, as the settings screen shows, so a later test's
        // start opens no upgrade dialog.
        state().seed.version.appVersion = "1.0";
        state().seed.version.link = "/static/zhidebang-1.0.apk";
    }

    private SettingActivity settings(MainActivity main) {
        click(mine(main).findViewById(R.id.setting));
        return follow(main, SettingActivity.class);
    }

    /** The options picker laid over {@code a}: the user turns it to item {@code i} and confirms. */
    private void choose(PersonalDataActivity a, int layout, int i) {
        // Tapping the layout opens the options picker. Its first column is set directly and then
        // confirmed.
        click(a, layout);
        ((NumberPicker) a.findViewById(R.id.picker_options1)).setValue(i);
        click(a, R.id.picker_submit);
    }

    @Test
    public void theProfileLoadsItsValuesTakesThePickersChoicesAndSaves() throws Exception {
        // The profile values are stored on the State user before logging in with the same phone,
        // so the profile screen loads them.
        State.User u = state().addUser("13800080031");
        u.nickname = "小明";
        u.realname = "张小明";
        u.sex = "1";
        u.birthday = "1995-06-01";
        u.areaid = "320100";
        u.zoneid = "320102";
        u.qq = "123456";
        loggedInSeeker("13800080031");
        MainActivity main = startMain();
        click(mine(main).findViewById(R.id.personal_layout));
        PersonalDataActivity p = follow(main, PersonalDataActivity.class);
        // Sex "1" shows as 男, areaid 320100 as 南京 and zoneid 320102 as 玄武区.
        assertEquals("小明 | 张小明 | 男 | 1995-06-01 | 南京 | 玄武区 | 123456", String.join(" | ", text(p, R.id.nick_name), text(p, R.id.real_name),
                text(p, R.id.sex), text(p, R.id.birthday), text(p, R.id.city), text(p, R.id.address), text(p, R.id.qq)));

        // The second sex option, index 1, is saved as "2".
        choose(p, R.id.sex_layout, 1);
        click(p, R.id.birthday_layout);
        // The birthday picker is a dialog, not part of the activity's views, so it is found as the
        // latest dialog.
        Dialog date = ShadowDialog.getLatestDialog();
        ((NumberPicker) date.findViewById(R.id.picker_year)).setValue(1998);
        ((NumberPicker) date.findViewById(R.id.picker_month)).setValue(2);
        ((NumberPicker) date.findViewById(R.id.picker_day)).setValue(3);
        click(date.findViewById(R.id.picker_submit));
        // Picking a city, here index 1 (北京), clears the district. Save is refused with 请选择区域 until
        // a district is picked.
        choose(p, R.id.city_layout, 1);
        assertEquals("北京", text(p, R.id.city));
        assertEquals("", text(p, R.id.address));
        click(p, R.id.save);
        assertEquals("请选择区域", lastToast());
        // The third district, index 2, is saved as zoneid 110108.
        choose(p, R.id.address_layout, 2);
        type(p, R.id.nick_name, "");
        click(p, R.id.save);
        assertEquals("请填写昵称", lastToast());
        type(p, R.id.nick_name, "小明同学");
        type(p, R.id.wei_xin, "wx_zxm");

        click(p, R.id.save);
        assertEquals("保存成功", lastToast());
        assertTrue(p.isFinishing());
        // The year, month and day 1998, 2, 3 are saved as "1998-02-03", and the wei_xin field
        // lands in the user's weixin.
        assertEquals("小明同学 2 1998-02-03 110100 110108 wx_zxm", String.join(" ", u.nickname, u.sex, u.birthday, u.areaid, u.zoneid, u.weixin));
    }

    @Test
    public void settingsShowTheCacheSizeClearTheCacheAndOpenAboutUs() throws Exception {
        loggedInSeeker("13800080032");
        File junk = new File(app.getCacheDir(), "old-pictures.bin");
        // A 300 KB file in the cache folder makes the size read in KB; the size is computed later,
        // so the test waits for it.
        Files.write(junk.toPath(), new byte[300 * 1024]);
        SettingActivity s = settings(startMain());
        waitUntil("the cache size", () -> text(s, R.id.data_size).endsWith("KB"));
        assertEquals("1.0", text(s, R.id.version_name));

        click(s, R.id.clean_data_layout);
        SureCancelDialog ask = follow(s, SureCancelDialog.class);
        assertEquals("确认清除缓存吗？", text(ask, R.id.title));
        click(ask, R.id.sure);
        returnResult(ask, s);
        // After the confirmed clear, the label reads "0K" and the file is gone.
        assertEquals("0K", text(s, R.id.data_size));
        assertFalse(junk.exists());

        click(s, R.id.about_us_layout);
        WebViewActivity about = follow(s, WebViewActivity.class);
        assertEquals("关于我们", text(about, R.id.title));
        assertEquals(backend.baseUrl() + "/index.php?g=App&m=Index&a=aboutUs",
                shadowOf(about.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void logOutIsLocalAndLeavesMineLoggedOut() throws Exception {
        State.User u = loggedInSeeker("13800080033");
        // The token is kept to show after logout that the server still holds it, so logging out
        // only clears local state.
        String token = u.access_token;
        MainActivity main = startMain();
        SettingActivity s = settings(main);
        click(s, R.id.exit);
        SureCancelDialog ask = follow(s, SureCancelDialog.class);
        assertEquals("确认退出登录吗？", text(ask, R.id.title));
        click(ask, R.id.sure);
        returnResult(ask, s);
        // A dialog stays up during logout, and the settings screen finishes three seconds later.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        passTime(3000);
        assertTrue(s.isFinishing());
        assertEquals(0, AppInfo.getInstance(app).getIsLogin());
        assertEquals("", AppInfo.getInstance(app).getUid());
        assertTrue(u.tokens.contains(token));

        // Back on the main screen, the Mine tab shows the logged-out name.
        comeBack(main);
        assertEquals("未登录", text(mine(main).findViewById(R.id.user_name)));
    }

    /**
     * Reads a TextView reached as a bare view rather than by id.
     */
    private static String text(android.view.View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    @Test
    public void thePhoneChangesWithACodeSentToTheNewNumber() throws Exception {
        State.User u = loggedInSeeker("13800080034");
        SettingActivity s = settings(startMain());
        click(s, R.id.phone_layout);
        AlterPhoneActivity alter = follow(s, AlterPhoneActivity.class);
        assertEquals("13800080034", text(alter, R.id.phone));
        click(alter, R.id.get_code);
        assertEquals("请输入新的手机号码", lastToast());

        type(alter, R.id.new_phone, "13800080035");
        click(alter, R.id.get_code);
        assertTrue(text(alter, R.id.get_code).startsWith("已发送"));
        // The code sent to the new number under purpose "1"; the wrong code is chosen to differ
        // from it.
        String code = state().smsCode("13800080035", "1");
        type(alter, R.id.code, code.equals("0000") ? "1111" : "0000");
        click(alter, R.id.sure);
        assertEquals("验证码错误", lastToast());
        assertFalse(alter.isFinishing());

        type(alter, R.id.code, code);
        click(alter, R.id.sure);
        assertEquals("手机号修改成功", lastToast());
        assertTrue(alter.isFinishing());
        // The State user's number is now the new one.
        assertEquals("13800080035", u.teleno);

        // the password change now goes by the new number
        click(s, R.id.password_layout);
        AlterPasswordActivity password = follow(s, AlterPasswordActivity.class);
        // The password screen shows the new number, and its code request reaches that number under
        // purpose "2".
        assertEquals("13800080035", text(password, R.id.phone));
        click(password, R.id.get_code);
        assertNotNull(state().smsCode("13800080035", "2"));
    }

    @Test
    public void thePasswordChangesWithACodeSentToTheStoredNumber() throws Exception {
        State.User u = loggedInSeeker("13800080036");
        SettingActivity s = settings(startMain());
        click(s, R.id.password_layout);
        AlterPasswordActivity alter = follow(s, AlterPasswordActivity.class);
        assertEquals("13800080036", text(alter, R.id.phone));
        click(alter, R.id.get_code);
        // A code without a new password is refused.
        type(alter, R.id.code, state().smsCode("13800080036", "2"));
        click(alter, R.id.sure);
        assertEquals("请输入新的密码或者验证码", lastToast());

        type(alter, R.id.password, "newpass88");
        click(alter, R.id.sure);
        assertEquals("密码修改成功", lastToast());
        assertTrue(alter.isFinishing());
        // The new password is stored as its md5.
        assertEquals(State.md5("newpass88"), u.password);
    }

    @Test
    public void aNewerServerVersionOffersTheUpgradeAndDownloadsIt() throws Exception {
        // A server version above the app's 1.0 makes the start show the upgrade offer.
        state().seed.version.appVersion = "1.1";
        state().seed.version.link = "/static/zhidebang-1.1.apk";
        MainActivity main = startMain();
        UpgradeDialog offer = follow(main, UpgradeDialog.class);
        assertEquals("最新版本：V1.1", text(offer, R.id.version_code));
        click(offer, R.id.update);
        assertEquals("开始下载中，请查看通知栏", lastToast());

        // The update tap starts DownLoadService. Robolectric does not run started services, so the
        // test builds and runs it with the same intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        // After the download settles, the last notification is titled 下载完成.
        settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("下载完成", shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TITLE));
        // The saved file is found from the intent's dir and name extras, and its release.txt entry
        // shows the 1.1 package was fetched.
        File apk = new File(start.getStringExtra("dir"), start.getStringExtra("name"));
        try (ZipFile zip = new ZipFile(apk)) {
            String release = new String(zip.getInputStream(zip.getEntry("assets/release.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertEquals("zhidebang-1.1.apk 1.1\n", release);
        }
    }
}
