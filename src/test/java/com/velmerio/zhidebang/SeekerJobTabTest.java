/*
 * Exercises the Job tab: the list of the city's jobs, its three filter popups, pull-to-refresh and
 * paging. jobTab creates the main activity once and switches to the tab, and the other helpers
 * work on that same activity. menu opens a header's PopupWindow through Robolectric's application
 * shadow, and pick walks its nested lists to tap an option by name. The counts show pages of 18
 * rows, newest job first.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmerio.zhidebang.views.activities.JobDetailsActivity;
import com.velmerio.zhidebang.views.fragments.JobFragment;

import org.junit.Test;

import java.util.List;

/** The Job tab: the city's jobs, the three filter menus (category, sort, advanced), paging. */
public class SeekerJobTabTest extends SeekerTestBase {

    /**
     * Set by jobTab and kept for the whole test, so jobs, menu and loadMore only work after jobTab
     * has run once.
     */
    private MainActivity main;

    private View jobTab() {
        // Reusing the activity lets a test leave the tab and come back to the same screen, as the
        // paging test does.
        if (main == null) {
            main = startMain();
        }
        click(main, R.id.job_layout);
        return fragment(main, JobFragment.class).getView();
    }

    private List<String> jobs() {
        return titles(fragment(main, JobFragment.class).getView().findViewById(R.id.recycle));
    }

    /** Opens a filter menu by its header and returns the popup's content. */
    private View menu(int header) {
        click(fragment(main, JobFragment.class).getView().findViewById(header));
        // The latest popup is the one the header click just opened; the assertion fails the test
        // if the header showed nothing.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Taps the option with this name in the shown menu. */
    private void pick(View menu, String option) {
        // The popup lists groups, and each group holds its own list of options. The first option
        // whose text equals the name exactly is tapped.
        RecyclerView groups = menu.findViewById(R.id.recycle);
        for (int g = 0; g < rows(groups).size(); g++) {
            RecyclerView options = row(groups, g).findViewById(R.id.recycle);
            for (int o = 0; o < rows(options).size(); o++) {
                TextView text = row(options, o).findViewById(R.id.text);
                if (option.equals(text.getText().toString())) {
                    click(text);
                    return;
                }
            }
        }
        // Reached only when no group holds the option, so a missing option fails the test with its
        // name.
        throw new AssertionError("no option " + option);
    }

    private void loadMore() {
        loadMore(fragment(main, JobFragment.class).getView());
    }

    @Test
    public void aFailedReloadOfTheJobsEndsTheSpinnerAndAsksForTheSamePageAgain() {
        // Nineteen jobs are one more than a page of 18. The list is newest first, so the oldest
        // job, published first, lands on page two.
        String oldest = publish("T7重载1");
        for (int i = 2; i < 19; i++) {
            publish("T7重载" + i);
        }
        String newest = publish("T7重载19");
        View tab = jobTab();
        assertEquals(18, jobs().size());
        // The newest job is on page one and the oldest on page two, so both the refresh and the
        // load-more meet a broken job.
        broken(newest, true);
        broken(oldest, true);
        pullToRefresh(tab);
        // Even after a failed request the spinner has to stop.
        assertAtRest(tab);
        loadMore(tab);
        assertAtRest(tab);
        broken(newest, false);
        broken(oldest, false);
        // Once the jobs are repaired, the next load-more has to ask for page two again. If the
        // failed call had moved the page counter on, T7重载1 would never show.
        loadMore(tab);
        // The list itself is the failure message, to show what was loaded instead.
        assertTrue(jobs().toString(), jobs().contains("T7重载1"));
    }

    @Test
    public void theMenusFilterAndSortTheCitysJobs() {
        // The three jobs differ in category, company, settlement and pay, so each menu below keeps
        // or drops a known subset. 服务员 keeps only job_type 3, 日结 with 秦淮区 drops the balance-2 job
        // of company(1), and 薪资最高 ranks 880 above 860.
        publish("T7服务员", "job_type", "3", "cid", company(1).cid, "balance", "2", "job_price", "300");
        publish("T7促销", "job_type", "1", "balance", "1", "job_price", "860");
        publish("T7传单", "job_type", "2", "balance", "1", "job_price", "880");
        View tab = jobTab();
        // With no filter the newest job comes first.
        assertEquals(List.of("T7传单", "T7促销", "T7服务员"), jobs().subList(0, 3));

        View menu = menu(R.id.all_layout);
        pick(menu, "服务员");
        click(menu.findViewById(R.id.sure));
        // Confirming a choice also closes the popup.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        assertTrue(jobs().contains("T7服务员"));
        assertFalse(jobs().contains("T7促销"));

        menu = menu(R.id.all_layout);
        // Reset clears the category, and the list only reloads with everything once sure is
        // tapped.
        click(menu.findViewById(R.id.reset));
        click(menu.findViewById(R.id.sure));
        assertTrue(jobs().containsAll(List.of("T7服务员", "T7促销", "T7传单")));

        menu = menu(R.id.filtrate_layout);
        // Two picks in one menu apply together when sure is tapped.
        pick(menu, "日结");
        pick(menu, "秦淮区");
        click(menu.findViewById(R.id.sure));
        assertTrue(jobs().containsAll(List.of("T7促销", "T7传单")));
        assertFalse(jobs().contains("T7服务员"));

        menu = menu(R.id.default_layout);
        pick(menu, "薪资最高");
        click(menu.findViewById(R.id.sure));
        List<String> byPay = jobs();
        assertTrue(byPay.indexOf("T7传单") < byPay.indexOf("T7促销"));

        clickJob(tab.findViewById(R.id.recycle), "T7传单");
        assertEquals("T7传单", text(follow(main, JobDetailsActivity.class), R.id.job_name));
    }

    @Test
    public void pagingStartsAgainAtPageOneAfterAFilterOrReturningToTheTab() {
        for (int i = 1; i <= 19; i++) {
            publish("T7工作页" + i);
        }
        jobTab();
        // The first page holds 18 rows with the newest job on top.
        assertEquals(18, jobs().size());
        assertEquals("T7工作页19", jobs().get(0));
        loadMore();
        assertTrue(jobs().contains("T7工作页1"));

        // Going to Home and back to the tab starts paging again at page one, so a later load-more
        // still reaches the oldest job.
        click(main, R.id.home_layout);
        jobTab();
        assertEquals("T7工作页19", jobs().get(0));
        assertEquals(18, jobs().size());
        loadMore();
        assertTrue(jobs().toString(), jobs().contains("T7工作页1"));

        View menu = menu(R.id.filtrate_layout);
        // None of these jobs is in 玄武区, so the filtered list holds none of them.
        pick(menu, "玄武区");
        click(menu.findViewById(R.id.sure));
        assertTrue(jobs().stream().noneMatch(t -> t.startsWith("T7工作页")));
        passTime(1000); // the user reads the empty result before resetting
        menu = menu(R.id.filtrate_layout);
        click(menu.findViewById(R.id.reset));
        click(menu.findViewById(R.id.sure));
        // After a reset the list is back at page one with 18 rows, and one load-more reaches the
        // oldest job.
        assertEquals(18, jobs().size());
        loadMore();
        assertTrue(jobs().contains("T7工作页1"));
    }
}
