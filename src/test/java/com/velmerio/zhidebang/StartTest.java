package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.views.activities.GuideActivity;
import com.velmerio.zhidebang.views.activities.SplashActivity;
import com.velmerio.zhidebang.views.fragments.GuideThreeFragment;

import org.junit.Test;

/**
 * The start, as the README's start command runs it: the launcher activity from the manifest, on the
 * backend stand-in, printing what each screen shows.
 */
public class StartTest extends AppTest {

    private Activity launchLauncher() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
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
        passTime(1500);
        assertTrue(splash.isFinishing());
        GuideActivity guide = follow(splash, GuideActivity.class);
        print(guide);
        ViewPager pages = guide.findViewById(R.id.viewpager);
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
    public void laterOpenLogsInAgainAndGoesStraightToTheMainScreen() throws Exception {
        loggedInSeeker("13800000011");
        AppInfo.getInstance(app).saveIsFirst(app, "1");
        Activity splash = launchLauncher();
        passTime(1500);
        MainActivity main = follow(splash, MainActivity.class);
        print(main);
        assertEquals(1, AppInfo.getInstance(app).getIsLogin());
        assertEquals("13800000011", AppInfo.getInstance(app).getPhone());
    }
}
