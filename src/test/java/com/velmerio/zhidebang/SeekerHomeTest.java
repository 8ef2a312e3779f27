/*
 * Checks the seeker's home screen and what it opens: the city from the location fix, banner
 * slides, the paged job list, the four kind tiles, choosing a city and searching. Each test
 * publishes its own T7 jobs, starts the main screen and reads HomeFragment's view with the shared
 * helpers for titles, paging and refresh. Jobs from other tests share the state, so many
 * assertions check membership or the newest rows rather than whole lists.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.views.activities.ChooseLocationActivity;
import com.velmerio.zhidebang.views.activities.JobDetailsActivity;
import com.velmerio.zhidebang.views.activities.JobListActivity;
import com.velmerio.zhidebang.views.activities.SearchActivity;
import com.velmerio.zhidebang.views.activities.SearchListActivity;
import com.velmerio.zhidebang.views.activities.WebViewActivity;
import com.velmerio.zhidebang.views.fragments.HomeFragment;
import com.velmerio.zhidebang.views.fragments.JobFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** Home: the city from the location fix, banner, job list, the four tiles; choosing a city; search. */
public class SeekerHomeTest extends SeekerTestBase {

    private static View home(MainActivity main) {
        return fragment(main, HomeFragment.class).getView();
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recycle);
    }

    /** Taps banner slide i. */
    private static void clickBanner(View home, int i) {
        // The banner view's first child is the ViewPager that holds the slides.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // Jumps without animation so the slide is current at once.
        pager.setCurrentItem(i, false);
        // Measuring and laying out at 720 × 300 gives the pages positions, so slide i starts at i
        // × 720.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 300);
        settle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            View page = pager.getChildAt(c);
            // The page whose left edge is i widths in is slide i; for slide 2 that is 1440.
            if (page.getLeft() == i * pager.getWidth()) {
                page.performClick();
                settle();
                return;
            }
        }
        // No page at that position fails the test.
        throw new AssertionError("banner slide " + i + " not shown");
    }

    @Test
    public void homeShowsTheFixedCityItsBannerAndJobsAndPagesOn() {
        // 19 jobs, one more than the 18 a first page shows.
        for (int i = 1; i <= 19; i++) {
            publish("T7首页" + i);
        }
        MainActivity main = startMain();
        View home = home(main);
        assertEquals("南京", ((android.widget.TextView) home.findViewById(R.id.location_name)).getText().toString());
        assertEquals("320100", AppInfo.getInstance(app).getDefaultLocationId());
        List<String> shown = titles(list(home));
        // The first page holds 18 rows newest first, so the first published, T7首页1, waits for page
        // 2.
        assertEquals(18, shown.size());
        assertEquals("T7首页19", shown.get(0));
        assertFalse(shown.contains("T7首页1"));

        loadMore(home);
        assertTrue(titles(list(home)).contains("T7首页1"));

        // After a new job and a pull to refresh, the list starts over at page 1: the new job first
        // and 18 rows again.
        String newest = publish("T7首页新");
        pullToRefresh(home);
        assertEquals("T7首页新", titles(list(home)).get(0));
        assertEquals(18, titles(list(home)).size());

        // Slide 1 loads its seeded ad_link in a WebView; slide 2 opens the newest job's details
        // with its jid in the intent.
        clickBanner(home, 1);
        WebViewActivity web = follow(main, WebViewActivity.class);
        assertEquals(state().seed.banners.get(1).ad_link, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        clickBanner(home, 2);
        JobDetailsActivity details = follow(main, JobDetailsActivity.class);
        assertEquals("T7首页新", text(details, R.id.job_name));
        assertEquals(newest, details.getIntent().getStringExtra("jid"));
    }

    @Test
    public void aFailedReloadOfHomesJobsEndsTheSpinnerAndAsksForTheSamePageAgain() {
        String oldest = publish("T7首页重载1");
        for (int i = 2; i < 19; i++) {
            publish("T7首页重载" + i);
        }
        String newest = publish("T7首页重载19");
        View home = home(startMain());
        assertEquals(18, titles(list(home)).size());
        // broken is set on the newest and oldest jobs; the refresh and the page load must both
        // still end their spinners.
        broken(newest, true);
        broken(oldest, true);
        pullToRefresh(home);
        assertAtRest(home);
        loadMore(home);
        assertAtRest(home);
        // Once they are repaired, loadMore must reach T7首页重载1, so the failed load did not move the
        // page on.
        broken(newest, false);
        broken(oldest, false);
        loadMore(home);
        assertTrue(titles(list(home)).toString(), titles(list(home)).contains("T7首页重载1"));
    }

    @Test
    public void locationGrantedInTheSettingsAfterARefusalLoadsHome() {
        publish("T7首页授权后");
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = startMain();
        // The main screen asks for location, and the test answers with a denial for each requested
        // permission, as the system would.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        int[] refused = new int[ask.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, refused);
        settle();
        // The denial shows an AlertDialog whose positive button opens this app's details in the
        // settings.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Granting and coming back makes the screen fix the city and load home's jobs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        comeBack(main);
        View home = home(main);
        assertEquals("南京", ((android.widget.TextView) home.findViewById(R.id.location_name)).getText().toString());
        assertTrue(titles(list(home)).contains("T7首页授权后"));
    }

    @Test
    public void theFourTilesOpenTheJobListsByKind() {
        // Starts from the state's today and moves forward past any Saturday or Sunday.
        LocalDate day = LocalDate.parse(state().today());
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            day = day.plusDays(1);
        }
        // A job on a single weekday, which the weekend list must leave out.
        publish("T7工作日", "start_date", day.toString(), "end_date", day.toString());
        // From a weekday through six days later covers seven days, so it always takes in a
        // Saturday and a Sunday; placed at LAT and LNG, it is expected first in the nearby list.
        publish("T7身边", "latitude", "" + LAT, "longitude", "" + LNG, "end_date", day.plusDays(6).toString());
        // A job with a reward and company(1), which the reward list must include.
        publish("T7赏金", "reward", "5", "cid", company(1).cid);
        MainActivity main = startMain();

        click(home(main).findViewById(R.id.all_layout));
        JobListActivity all = follow(main, JobListActivity.class);
        assertEquals("全部兼职", text(all, R.id.title));
        // The all list starts with the three newest, last published first.
        assertEquals(List.of("T7赏金", "T7身边", "T7工作日"), titles(list(all.getWindow().getDecorView())).subList(0, 3));

        click(home(main).findViewById(R.id.week_layout));
        JobListActivity weekend = follow(main, JobListActivity.class);
        assertEquals("周末兼职", text(weekend, R.id.title));
        List<String> weekendJobs = titles(list(weekend.getWindow().getDecorView()));
        assertTrue(weekendJobs.contains("T7身边"));
        assertFalse(weekendJobs.contains("T7工作日"));

        click(home(main).findViewById(R.id.nearly_layout));
        JobListActivity nearby = follow(main, JobListActivity.class);
        assertEquals("附近兼职", text(nearby, R.id.title));
        assertEquals("T7身边", titles(list(nearby.getWindow().getDecorView())).get(0));

        click(home(main).findViewById(R.id.reward_layout));
        JobListActivity reward = follow(main, JobListActivity.class);
        assertEquals("悬赏兼职", text(reward, R.id.title));
        List<String> rewardJobs = titles(list(reward.getWindow().getDecorView()));
        assertTrue(rewardJobs.contains("T7赏金"));
        assertFalse(rewardJobs.contains("T7身边"));

        clickJob(list(reward.getWindow().getDecorView()), "T7赏金");
        JobDetailsActivity details = follow(reward, JobDetailsActivity.class);
        assertEquals("T7赏金", text(details, R.id.job_name));
    }

    @Test
    public void aChosenCityIsWhatHomeAndTheJobListsShow() {
        publish("T7南京岗位");
        MainActivity main = startMain();
        assertTrue(titles(list(home(main))).contains("T7南京岗位"));

        click(home(main).findViewById(R.id.location_layout));
        ChooseLocationActivity choose = follow(main, ChooseLocationActivity.class);
        RecyclerView cities = choose.findViewById(R.id.recycle);
        // Every seeded city is listed.
        assertEquals(state().seed.cities.size(), rows(cities).size());
        // Row 1 is 北京; choosing it finishes the chooser, and returnResult hands the choice back to
        // the main screen.
        click(row(cities, 1));
        assertTrue(choose.isFinishing());
        returnResult(choose, main);
        assertEquals("北京", ((android.widget.TextView) home(main).findViewById(R.id.location_name)).getText().toString());
        // Once another city is chosen, none of these jobs show on home, in the all list or on the
        // job tab.
        assertTrue(rows(list(home(main))).isEmpty());

        click(home(main).findViewById(R.id.all_layout));
        JobListActivity all = follow(main, JobListActivity.class);
        assertTrue(rows(list(all.getWindow().getDecorView())).isEmpty());
        click(main, R.id.job_layout);
        assertTrue(rows(list(fragment(main, JobFragment.class).getView())).isEmpty());
    }

    @Test
    public void searchByCategoryOrKeyword() {
        publish("T7促销员", "job_type", "1");
        publish("T7家教老师", "job_type", "4");
        MainActivity main = startMain();
        click(home(main).findViewById(R.id.search_layout));
        SearchActivity search = follow(main, SearchActivity.class);

        // Searching with an empty keyword is refused with a toast.
        click(search, R.id.search);
        assertEquals("请输入关键字", lastToast());

        RecyclerView cates = search.findViewById(R.id.recycle);
        assertEquals(state().seed.cates.size(), rows(cates).size());
        // Category row 3 must list T7家教老师, job_type 4, and not T7促销员, job_type 1.
        click(row(cates, 3).findViewById(R.id.text));
        SearchListActivity byCategory = follow(search, SearchListActivity.class);
        List<String> tutors = titles(byCategory.findViewById(R.id.recycle));
        assertTrue(tutors.contains("T7家教老师"));
        assertFalse(tutors.contains("T7促销员"));

        // A keyword search opens a result list holding only the matching title.
        type(search, R.id.search_text, "T7促销");
        click(search, R.id.search);
        SearchListActivity byWord = follow(search, SearchListActivity.class);
        assertEquals(List.of("T7促销员"), titles(byWord.findViewById(R.id.recycle)));

        // Searching from the result screen replaces its list in place instead of opening another
        // screen.
        type(byWord, R.id.search_text, "T7家教");
        click(byWord, R.id.search);
        assertEquals(List.of("T7家教老师"), titles(byWord.findViewById(R.id.recycle)));
    }
}
