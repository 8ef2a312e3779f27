/*
 * Runs the app's start the way a user meets it: the launcher activity named in the manifest, the
 * splash delay, the first-run guide, permission handling, and the main screen's back-key
 * confirmation. launchLauncher resolves the launch intent from the package manager and starts that
 * class with it. print writes each screen's texts to standard output, so a run shows what the user
 * sees. Tests advance virtual time by 1500 ms for the splash to finish, then follow the activity
 * it started. A saved login together with a not-first flag sends the start straight to
 * MainActivity, skipping the guide.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.views.activities.GuideActivity;
import com.velmerio.zhidebang.views.activities.SplashActivity;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.fragments.GuideThreeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The start, as the README's start command runs it: the launcher activity from the manifest, on the
 * backend stand-in, printing what each screen shows.
 */
public class StartTest extends AppTest {

    private Activity launchLauncher() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is looked up by name from the launch intent's component, so the test follows
        // whatever the manifest declares as launcher; asSubclass throws if that class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = launch(type, launcher);
        print(splash);
        return splash;
    }

    private static void print(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + ": " + texts(a));
    }

    @Test
    public void firstOpenGoesThroughTheGuideToTheMainScreen() throws Exception {
        Activity splash = launchLauncher();
        assertTrue(splash instanceof SplashActivity);
        // 1500 ms of virtual time lets the splash finish and start the next screen.
        passTime(1500);
        assertTrue(splash.isFinishing());
        GuideActivity guide = follow(splash, GuideActivity.class);
        print(guide);
        ViewPager pages = guide.findViewById(R.id.viewpager);
        // The guide has three pages, and only the image on the last one leads on to MainActivity.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        settle();
        print(guide);
        click(fragment(guide, GuideThreeFragment.class).getView().findViewById(R.id.image));
        MainActivity main = follow(guide, MainActivity.class);
        print(main);
        assertTrue(texts(main).contains("首页"));
    }

    @Test
    public void aPermissionGrantedInTheAppSettingsLetsTheStartGoOn() throws Exception {
        // With READ_PHONE_STATE denied, the splash asks for permissions, and the test answers
        // every requested one as denied.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = launchLauncher();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The alert's positive button sends the user to the app's details settings page.
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());

        // Once the permission is granted and the user returns to the splash, the start goes on
        // after the usual delay and reaches the guide.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        comeBack(splash);
        passTime(1500);
        assertTrue(splash.isFinishing());
        print(follow(splash, GuideActivity.class));
    }

    @Test
    public void laterOpenLogsInAgainAndGoesStraightToTheMainScreen() throws Exception {
        loggedInSeeker("13800000011");
        // Saving the first-run flag as "1" skips the guide. With the seeker's login stored, the
        // splash logs in again and keeps the same phone.
        AppInfo.getInstance(app).saveIsFirst(app, "1");
        Activity splash = launchLauncher();
        passTime(1500);
        MainActivity main = follow(splash, MainActivity.class);
        print(main);
        assertEquals(1, AppInfo.getInstance(app).getIsLogin());
        assertEquals("13800000011", AppInfo.getInstance(app).getPhone());
    }

    /**
     * Sends a full down and up pair, as a real key press does, then settles so the dialog the
     * press starts is recorded.
     */
    private static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    @Test
    public void theBackKeyClosesTheMainScreenOnlyWhenTheUserConfirms() {
        // The back key only opens SureCancelDialog. Its cancel result leaves MainActivity open,
        // and only its sure result finishes it.
        MainActivity main = startMain();
        pressBack(main);
        SureCancelDialog ask = follow(main, SureCancelDialog.class);
        assertEquals("确认退出吗？", text(ask, R.id.title));
        assertFalse(main.isFinishing());
        click(ask, R.id.cancel);
        returnResult(ask, main);
        assertFalse(main.isFinishing());

        pressBack(main);
        ask = follow(main, SureCancelDialog.class);
        click(ask, R.id.sure);
        returnResult(ask, main);
        assertTrue(main.isFinishing());
    }
}
