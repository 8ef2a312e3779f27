/*
 * Covers the merchant's talent pool tab, a talent's detail page and the message tab. Applicants
 * are created in the stub server state against one of the merchant's jobs, so they show up as
 * talents and produce messages. The tests then check rows, read marks and the stored messages
 * after taps. The message tests also depend on paging: twentyNotices makes more notices than the
 * first page shows, and loading more must still reach all of them after a mark-all-read reload or
 * a refused reload.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.velmerio.zhidebang.views.activities_mer.JobApplyActivity;
import com.velmerio.zhidebang.views.activities_mer.SearchListTalentsActivity;
import com.velmerio.zhidebang.views.activities_mer.TalentsDetailsActivity;
import com.velmerio.zhidebang.views.fragments.JobApplyFragment;
import com.velmerio.zhidebang.views.fragments.MessageFragment;
import com.velmerio.zhidebang.views.fragments.TalentsFragment;

import org.junit.Test;

import stubserver.State;

/** The talent pool tab (its search, a talent's details) and the message tab (read marks, a push, the applicants a message leads to). */
public class MerchantTalentsMessagesTest extends MerchantJobsSupport {

    private static boolean unread(View row) {
        // A row is unread while its unread marker is visible.
        return row.findViewById(R.id.unread).getVisibility() == View.VISIBLE;
    }

    @Test
    public void talentPoolListsSearchesAndShowsATalent() throws Exception {
        State.Job job = job(merchant("13900092001"), "门店促销");
        applicant("13800092001", "张三", job);
        applicant("13800092002", "李四", job);
        MainMerchantActivity home = startMerchant("13900092001");
        click(home, R.id.talent_layout);
        View tab = fragment(home, TalentsFragment.class).getView();
        assertTrue(texts(row(list(tab), "张三")).contains("13800092001"));
        // The returned row is not used. The lookup itself checks that 李四 is listed.
        row(list(tab), "李四");

        click(tab.findViewById(R.id.right_icon));
        SearchListTalentsActivity search = follow(home, SearchListTalentsActivity.class);
        type(search, R.id.search_text, "李");
        click(search, R.id.search);
        // The keyword 李 matches only one of the two applicants.
        assertEquals(1, list(search).getChildCount());
        row(list(search), "李四");

        click(row(list(tab), "张三"));
        TalentsDetailsActivity details = follow(home, TalentsDetailsActivity.class);
        assertEquals("张三|电话：13800092001", text(details, R.id.name) + "|" + text(details, R.id.phone));
        String log = texts(row(list(details), "门店促销"));
        // The details list shows the talent's record for the job: today's date with 09:00-18:00,
        // and the signed-up status.
        assertTrue(log, log.contains("工作时间：" + state().today() + " 09:00-18:00") && log.contains("状态：已报名"));
    }

    @Test
    public void aRefusedReloadOfATalentEndsTheSpinner() throws Exception {
        State.User m = merchant("13900092009");
        State.Job job = job(m, "仓库盘点");
        applicant("13800092009", "王五", job);
        MainMerchantActivity home = startMerchant("13900092009");
        click(home, R.id.talent_layout);
        click(row(list(fragment(home, TalentsFragment.class).getView()), "王五"));
        TalentsDetailsActivity details = follow(home, TalentsDetailsActivity.class);
        // With the session off, the pull-to-refresh is refused and the spinner must still stop.
        // The session is turned back on at the end.
        session(m, false);
        pullToRefresh(details.getWindow().getDecorView());
        assertAtRest(details.getWindow().getDecorView());
        session(m, true);
    }

    @Test
    public void messagesAreMarkedReadOpenTheApplicantsAndReloadOnAPush() throws Exception {
        State.Job job = job(merchant("13900092002"), "展会协助");
        applicant("13800092003", "张三", job);
        MainMerchantActivity home = startMerchant("13900092002");
        click(home, R.id.message_layout);
        View tab = fragment(home, MessageFragment.class).getView();
        RecyclerView messages = list(tab);
        // Two messages: the application notice and the publish-success notice, both unread at
        // first.
        assertEquals(2, messages.getChildCount());
        View applied = row(messages, "张三（13800092003）报名了「展会协助」");
        assertTrue(unread(applied) && unread(row(messages, "兼职发布成功")));

        // Opening the application message leads to the job's applicants. Only that message is
        // marked read, both on screen and in the stored message.
        click(applied);
        JobApplyActivity applicants = follow(home, JobApplyActivity.class);
        assertTrue(rows(list(fragment(applicants, JobApplyFragment.class).getView())).contains("张三"));
        assertFalse(unread(row(list(tab), "报名了")));
        assertTrue(unread(row(list(tab), "兼职发布成功")));
        assertEquals("1", state().messages.values().stream().filter(x -> x.title.equals("新的报名") && x.other_id.equals(job.jid)).findFirst().get().isread);

        // The header's right text marks every remaining message read, including all messages
        // stored for the merchant.
        click(tab.findViewById(R.id.right_text));
        assertFalse(unread(row(list(tab), "兼职发布成功")));
        assertTrue(state().messages.values().stream().filter(x -> x.uid.equals(job.muid)).allMatch(x -> "1".equals(x.isread)));

        applicant("13800092004", "李四", job);
        // A push is simulated by broadcasting JPush's received-message intent to the app's own
        // package, with an empty JSON object as the extra.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新的报名").putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        // Lets the broadcast be handled and the list reload before the top row is read.
        settle();
        View pushed = list(tab).getChildAt(0);
        assertTrue(texts(pushed).contains("李四（13800092004）报名了「展会协助」") && unread(pushed));
    }

    /** Twenty unread system notices for m, more than one page. */
    private static void twentyNotices(State.User m) {
        synchronized (state()) {
            for (int i = 1; i <= 20; i++) {
                // Each notice carries its index in title and content, so a single row can be found
                // by text.
                state().message(m.uid, "2", "系统通知" + i, "第" + i + "条通知", "0", "");
            }
        }
    }

    @Test
    public void allReadReloadsTheFirstPageSoLoadingMoreStillReachesEveryMessage() throws Exception {
        State.User m = merchant("13900092003");
        twentyNotices(m);
        MainMerchantActivity home = startMerchant("13900092003");
        click(home, R.id.message_layout);
        View tab = fragment(home, MessageFragment.class).getView();
        // The first page shows 18 of the 20 notices, and loading more adds the other 2.
        assertEquals(18, list(tab).getChildCount());
        loadMore(tab);
        assertEquals(20, list(tab).getChildCount());

        click(tab.findViewById(R.id.right_text));
        // Marking all read reloads the list from the first page, dropping back to 18 rows. Loading
        // more must still reach all 20.
        assertEquals(18, list(tab).getChildCount());
        loadMore(tab);
        assertEquals(20, list(tab).getChildCount());
        assertFalse(unread(row(list(tab), "第1条通知")));
    }

    @Test
    public void refusedReloadsOfTalentsAndMessagesEndTheSpinnerAndKeepThePage() throws Exception {
        State.User m = merchant("13900092004");
        twentyNotices(m);
        MainMerchantActivity home = startMerchant("13900092004");
        click(home, R.id.talent_layout);
        refusedRepliesComeToRest(m, fragment(home, TalentsFragment.class).getView());
        click(home, R.id.message_layout);
        View tab = fragment(home, MessageFragment.class).getView();
        refusedRepliesComeToRest(m, tab);
        // After refused reloads on both tabs, the message list still pages on to all 20.
        loadMore(tab);
        assertEquals(20, list(tab).getChildCount());
    }
}
