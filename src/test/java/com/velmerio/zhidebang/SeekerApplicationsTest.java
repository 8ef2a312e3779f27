/*
 * Drives the seeker's applications screens and favourites through the UI against the shared state.
 * The applications helper publishes three jobs and moves each one's application into a different
 * state with backend calls, so the lists can be compared as title-and-status strings built by
 * shown. TABS gives the four list fragments in tab order, used both inside the main screen's Apply
 * tab and in ApplyActivity, so one loop index picks the tab, its fragment and the expected rows
 * together. The favourites tests collect jobs by call and then read CollectActivity's list.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velmerio.zhidebang.beans.ApplyJobBean;
import com.velmerio.zhidebang.beans.CollectBean;
import com.velmerio.zhidebang.views.activities.ApplyActivity;
import com.velmerio.zhidebang.views.activities.CollectActivity;
import com.velmerio.zhidebang.views.activities.JobDetailsActivity;
import com.velmerio.zhidebang.views.activities.LoginActivity;
import com.velmerio.zhidebang.views.fragments.ApplyAllFragment;
import com.velmerio.zhidebang.views.fragments.ApplyFinishFragment;
import com.velmerio.zhidebang.views.fragments.ApplyFragment;
import com.velmerio.zhidebang.views.fragments.ApplyHaveFragment;
import com.velmerio.zhidebang.views.fragments.ApplyingFragment;
import com.velmerio.zhidebang.views.fragments.MineFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** My applications (the Apply tab and ApplyActivity's four tabs), cancelling, calling the employer; favourites. */
public class SeekerApplicationsTest extends SeekerTestBase {
    /**
     * Index i matches tab i: all, 已报名, 进行中, 已完成.
     */
    private static final List<Class<? extends Fragment>> TABS =
            List.of(ApplyAllFragment.class, ApplyHaveFragment.class, ApplyingFragment.class, ApplyFinishFragment.class);

    /** Three applications of u: applied (T7已报名), working (T7进行中, signed in), done (T7已完成, signed in, job voided). */
    private void applications(State.User u) {
        // Published in this order; the all tab shows them reversed, newest first.
        for (String title : new String[]{"T7已报名", "T7进行中", "T7已完成"}) {
            String jid = publish(title);
            call(u, "User/addOrder", "jid", jid, "realname", "张小七");
            if (!title.equals("T7已报名")) {
                // Signing in with the job's signnum moves the application on to in progress.
                call(u, "UserSign/passwordSign", "signnum", state().jobs.get(jid).signnum);
            }
            if (title.equals("T7已完成")) {
                // The merchant deleting the job after sign-in leaves this application finished.
                call(state().userByPhone(state().seed.merchant.phone), "JobManage/deletejob", "jid", jid);
            }
        }
    }

    private static Fragment child(Fragment parent, Class<? extends Fragment> type) {
        // Only direct child fragments are searched; the first instance of type is returned, and
        // none found fails the test.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.recycle);
    }

    private static List<String> shown(Fragment tab) {
        List<String> out = new ArrayList<>();
        // rows gives the list's bound beans, each read as an ApplyJobBean and turned into title,
        // space, status name.
        for (Object row : rows(list(tab))) {
            out.add(((ApplyJobBean) row).getTitle() + " " + ((ApplyJobBean) row).getStatus_name());
        }
        return out;
    }

    /** The Apply tab of the main screen, opened. */
    private Fragment applyTab(MainActivity main) {
        click(main, R.id.apply_layout);
        return fragment(main, ApplyFragment.class);
    }

    @Test
    public void theApplyTabListsApplicationsByStateCancelsAndDials() {
        State.User me = loggedInSeeker("13800073001");
        applications(me);
        MainActivity main = startMain();
        Fragment apply = applyTab(main);
        TabLayout tabs = apply.getView().findViewById(R.id.table_layout);

        // The all tab holds all three newest first; every other tab holds just the one application
        // in its state.
        List<List<String>> expected = List.of(List.of("T7已完成 已完成", "T7进行中 进行中", "T7已报名 已报名"),
                List.of("T7已报名 已报名"), List.of("T7进行中 进行中"), List.of("T7已完成 已完成"));
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            // settle lets the selected tab's load finish before its rows are read.
            settle();
            assertEquals(expected.get(i), shown(child(apply, TABS.get(i))));
        }

        Fragment have = child(apply, ApplyHaveFragment.class);
        // The single 已报名 row has a visible contact button, and tapping it starts a dial intent
        // rather than a call.
        View row = row(list(have), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.contact).getVisibility());
        click(row.findViewById(R.id.contact));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02584001234", dial.getDataString());

        // Cancelling removes the row at once and stores A_CANCELLED on that application.
        click(row(list(have), 0).findViewById(R.id.apply_cancel));
        assertEquals("已取消报名", lastToast());
        assertTrue(shown(have).isEmpty());
        assertEquals(State.A_CANCELLED, state().applies.values().stream()
                .filter(a -> a.uid.equals(me.uid) && state().jobs.get(a.jid).title.equals("T7已报名")).findFirst().get().status);

        Fragment working = child(apply, ApplyingFragment.class);
        // The in-progress row keeps hide_layout gone, and tapping the row itself opens the job's
        // details.
        assertEquals(View.GONE, row(list(working), 0).findViewById(R.id.hide_layout).getVisibility());
        click(row(list(working), 0));
        assertEquals("T7进行中", text(follow(main, JobDetailsActivity.class), R.id.job_name));
    }

    @Test
    public void aRefusedReloadOfTheApplicationsEndsTheSpinner() {
        State.User me = loggedInSeeker("13800073004");
        applications(me);
        MainActivity main = startMain();
        Fragment apply = applyTab(main);
        TabLayout tabs = apply.getView().findViewById(R.id.table_layout);
        // Each tab is selected in turn so all four fragments have their refused reloads checked.
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            settle();
            refusedRepliesComeToRest(me, child(apply, TABS.get(i)).getView());
        }
    }

    @Test
    public void mineOpensMyApplicationsOnTheTabItsEntryNames() {
        State.User me = loggedInSeeker("13800073002");
        applications(me);
        MainActivity main = startMain();
        click(main, R.id.mine_layout);
        View mine = fragment(main, MineFragment.class).getView();
        // Entries and first rows line up with TABS by index: entry i must open ApplyActivity on
        // page i, whose first row is that tab's newest.
        int[] entries = {R.id.apply_all, R.id.apply_have, R.id.applying, R.id.apply_finish};
        String[] first = {"T7已完成 已完成", "T7已报名 已报名", "T7进行中 进行中", "T7已完成 已完成"};
        for (int i = 0; i < 4; i++) {
            click(mine.findViewById(entries[i]));
            ApplyActivity screen = follow(main, ApplyActivity.class);
            assertEquals(i, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
            assertEquals(first[i], shown(fragment(screen, TABS.get(i))).get(0));
        }
    }

    @Test
    public void aGuestTappingTheApplyTabIsSentToLogIn() {
        // No loggedInSeeker here, so the user is a guest: the tap opens login and the pager stays
        // on page 0.
        MainActivity main = startMain();
        click(main, R.id.apply_layout);
        follow(main, LoginActivity.class);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void favouritesListTheCollectedJobs() {
        State.User me = loggedInSeeker("13800073003");
        // An uncollected job is published between the two collected ones; the list must leave it
        // out and show the latest collected first.
        call(me, "User/collectJob", "jid", publish("T7收藏一"));
        publish("T7未收藏");
        call(me, "User/collectJob", "jid", publish("T7收藏二"));
        MainActivity main = startMain();
        click(main, R.id.mine_layout);
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.collect_layout));
        CollectActivity collect = follow(main, CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recycle);
        List<String> titles = new ArrayList<>();
        for (Object row : rows(list)) {
            titles.add(((CollectBean) row).getTitle());
        }
        assertEquals(List.of("T7收藏二", "T7收藏一"), titles);
        // Row 1 is the older favourite, 收藏一.
        click(row(list, 1));
        assertEquals("T7收藏一", text(follow(collect, JobDetailsActivity.class), R.id.job_name));
    }

    @Test
    public void aRefusedReloadOfTheFavouritesEndsTheSpinnerAndKeepsThePage() {
        State.User me = loggedInSeeker("13800073005");
        // A fresh user collects 19 jobs, so the list holds exactly those.
        for (int i = 1; i <= 19; i++) {
            call(me, "User/collectJob", "jid", publish("T7收藏" + i));
        }
        MainActivity main = startMain();
        click(main, R.id.mine_layout);
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.collect_layout));
        CollectActivity collect = follow(main, CollectActivity.class);
        // After the refused reload, one more loadMore must bring the total to exactly 19, so the
        // kept page neither drops nor repeats rows.
        refusedRepliesComeToRest(me, collect.getWindow().getDecorView());
        loadMore(collect.getWindow().getDecorView());
        assertEquals(19, rows(collect.findViewById(R.id.recycle)).size());
    }
}
