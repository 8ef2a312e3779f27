/*
 * Drives the merchant's applicants screen on a merchant account made per phone. Jobs and
 * applications are created through the backend's API before the app starts, so the lists show them
 * when they first load. applicants() opens the app and taps a job's 报名 button. Each test then
 * works the applicant list, the talent-pool page, the attendance dialog or a search screen, and
 * checks the backend State after each step. The ViewPager page decides which search screen the
 * shared right_icon opens, so every page switch is followed by settle() before the icon is tapped.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velmerio.zhidebang.views.activities_mer.AttendanceActivity;
import com.velmerio.zhidebang.views.activities_mer.JobApplyActivity;
import com.velmerio.zhidebang.views.activities_mer.SearchListApplyActivity;
import com.velmerio.zhidebang.views.activities_mer.SearchListAttendanceActivity;
import com.velmerio.zhidebang.views.activities_mer.SearchListAttendanceDoActivity;
import com.velmerio.zhidebang.views.activities_mer.SearchListJobActivity;
import com.velmerio.zhidebang.views.activities_mer.SearchListTalentActivity;
import com.velmerio.zhidebang.views.activities_mer.SearchListTalentsActivity;
import com.velmerio.zhidebang.views.dialogs.AttendanceDialog;
import com.velmerio.zhidebang.views.dialogs.DeleteJobApplyDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.fragments.JobApplyFragment;
import com.velmerio.zhidebang.views.fragments.RecruitFragment;
import com.velmerio.zhidebang.views.fragments.RecruitingFragment;
import com.velmerio.zhidebang.views.fragments.TalentsApplyFragment;
import com.velmerio.zhidebang.views.fragments.TalentsFragment;

import org.junit.Test;

import stubserver.State;

/** The applicants of a job (JobApplyActivity): the list, make-up attendance, removing people, adding from the talent pool, searching; every merchant search list. */
public class MerchantApplicantsTest extends MerchantJobsSupport {

    /** Recruiting → the job's 报名 button: its applicants. */
    private JobApplyActivity applicants(String phone, String title) {
        // Creates the merchant of that phone, or reuses it if it exists; the job must already be
        // published for its row to show.
        MainMerchantActivity home = startMerchant(phone);
        // The recruiting list is a page inside another fragment, so nested() searches the child
        // fragment managers breadth-first; the row is matched by the job's title.
        click(row(list(nested(home, RecruitingFragment.class).getView()), title).findViewById(R.id.apply));
        return follow(home, JobApplyActivity.class);
    }

    private static View applyList(JobApplyActivity screen) {
        // This fragment's view holds the applicant list, the chosen-count label and the add button
        // used by the tests.
        return fragment(screen, JobApplyFragment.class).getView();
    }

    /** {@code icon} of {@code host} opens {@code screen}; the user searches {@code word}, and a refused pull and load-more each come to rest. */
    private void refusedSearch(State.User m, Activity host, View icon, Class<? extends Activity> screen, String word) {
        click(icon);
        // The screen opened by the icon is taken as the given class, which tells the right_icon
        // variants apart.
        Activity search = follow(host, screen);
        type(search, R.id.search_text, word);
        click(search, R.id.search);
        // The search screen's whole window is handed over, with m, since its list sits directly in
        // that window.
        refusedRepliesComeToRest(m, search.getWindow().getDecorView());
    }

    @Test
    public void everySearchListComesToRestOnARefusedReload() throws Exception {
        State.User m = merchant("13900091004");
        State.Job job = job(m, "超市理货");
        applicant("13800091008", "孙七", job);
        MainMerchantActivity home = startMerchant("13900091004");
        // 理货 is part of the title 超市理货, so the job search has a hit to reload.
        refusedSearch(m, home, nested(home, RecruitFragment.class).getView().findViewById(R.id.right_icon), SearchListJobActivity.class, "理货");

        // The row view is kept: its 考勤 button opens the attendance screen once the applicant
        // searches are done.
        View jobRow = row(list(nested(home, RecruitingFragment.class).getView()), "超市理货");
        click(jobRow.findViewById(R.id.apply));
        JobApplyActivity screen = follow(home, JobApplyActivity.class);
        refusedSearch(m, screen, screen.findViewById(R.id.right_icon), SearchListApplyActivity.class, "孙");
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        // After the switch to page 1, the talent pool, settle() lets the page finish loading; the
        // same right_icon then opens the talent search instead of the applicant search.
        settle();
        refusedSearch(m, screen, screen.findViewById(R.id.right_icon), SearchListTalentActivity.class, "孙");

        click(jobRow.findViewById(R.id.attendance));
        AttendanceActivity att = follow(home, AttendanceActivity.class);
        refusedSearch(m, att, att.findViewById(R.id.right_icon), SearchListAttendanceDoActivity.class, "孙");
        ((ViewPager) att.findViewById(R.id.viewpager)).setCurrentItem(1);
        // On the attendance screen, page 0 leads to SearchListAttendanceDoActivity and page 1 to
        // SearchListAttendanceActivity.
        settle();
        refusedSearch(m, att, att.findViewById(R.id.right_icon), SearchListAttendanceActivity.class, "孙");

        // talent_layout switches the home screen to its talent tab, whose own right_icon opens
        // SearchListTalentsActivity.
        click(home, R.id.talent_layout);
        refusedSearch(m, home, fragment(home, TalentsFragment.class).getView().findViewById(R.id.right_icon), SearchListTalentsActivity.class, "孙");
    }

    @Test
    public void listsApplicantsAndFillsInAttendanceForTheChosenOnes() throws Exception {
        // job() publishes with a deposit of 20 and a price of 150; applicant() pays each deposit,
        // so both people appear in the list.
        State.Job job = job(merchant("13900091001"), "门店促销");
        State.User zhang = applicant("13800091001", "张三", job);
        State.User li = applicant("13800091002", "李四", job);
        JobApplyActivity screen = applicants("13900091001", "门店促销");
        View page = applyList(screen);
        String zhangRow = texts(row(list(page), "张三"));
        // Someone with no past work shows 兼职：0次 next to the phone.
        assertTrue(zhangRow, zhangRow.contains("13800091001") && zhangRow.contains("兼职：0次"));
        row(list(page), "李四");

        // With nobody chosen, add only shows a toast and opens no dialog.
        click(page.findViewById(R.id.add));
        assertEquals("请选择考勤人员", lastToast());
        // Tapping a row chooses it, and the count label then reads 1.
        click(row(list(page), "张三"));
        assertEquals("1", ((android.widget.TextView) page.findViewById(R.id.choose_num)).getText().toString());
        click(page.findViewById(R.id.add));
        AttendanceDialog dialog = follow(screen, AttendanceDialog.class);
        // The form refuses to submit until a date is picked.
        click(dialog, R.id.submit);
        assertEquals("请选择考勤日期", lastToast());
        click(dialog, R.id.time_layout);
        // pick(-1, 0) takes the date branch and sets the backend's today, so the record's date
        // equals state().today().
        pick(-1, 0);
        type(dialog, R.id.work_hour, "1");
        // 1 hour at the job's price of 150 gives 150.0 in the form; the stored amount is 150.00.
        assertEquals("150.0", text(dialog, R.id.work_money));
        click(dialog, R.id.submit);
        returnResult(dialog, screen);

        // Only 张三 was chosen, so one record is his and none is 李四's.
        State.Sign sign = state().signs.values().stream().filter(g -> g.uid.equals(zhang.uid)).findFirst().get();
        assertEquals(state().today() + "|1|150.00", sign.date + "|" + sign.worktime + "|" + sign.totalmoney);
        assertFalse(state().signs.values().stream().anyMatch(g -> g.uid.equals(li.uid)));
        // Choosing someone who already has a record for this job is refused with a toast.
        click(row(list(page), "张三"));
        assertEquals("已经签到过，不能再补签", lastToast());
    }

    @Test
    public void removesApplicantsReturningOrWithholdingTheDeposit() throws Exception {
        State.Job job = job(merchant("13900091002"), "理货员");
        State.User zhang = applicant("13800091003", "张三", job);
        State.User li = applicant("13800091004", "李四", job);
        JobApplyActivity screen = applicants("13900091002", "理货员");
        View page = applyList(screen);

        click(row(list(page), "张三").findViewById(R.id.delete));
        DeleteJobApplyDialog keep = follow(screen, DeleteJobApplyDialog.class);
        // Confirming without choosing to withhold returns the deposit: 张三's balance becomes 20.00
        // and his row leaves the list.
        click(keep, R.id.sure);
        assertEquals("已移除报名，押金已退还", lastToast());
        returnResult(keep, screen);
        assertEquals("20.00", zhang.money.toPlainString());
        assertFalse(rows(list(page)).contains("张三"));

        click(row(list(page), "李四").findViewById(R.id.delete));
        DeleteJobApplyDialog withhold = follow(screen, DeleteJobApplyDialog.class);
        // choose_yes switches to withholding, which needs a reason before sure goes through.
        click(withhold, R.id.choose_yes);
        click(withhold, R.id.sure);
        assertEquals("请输入暂扣理由", lastToast());
        // remark_one fills in a preset reason; the stored remark is later compared with whatever
        // the dialog's remark field shows.
        click(withhold, R.id.remark_one);
        click(withhold, R.id.sure);
        assertEquals("已移除报名，押金20.00元已暂扣", lastToast());
        returnResult(withhold, screen);
        // Withholding takes 李四's deposit to 0.00, marks the application D_WITHHELD with that
        // remark, and credits the 20.00 to the merchant's balance.
        assertEquals("0.00|" + State.D_WITHHELD + "|" + text(withhold, R.id.remark),
                li.deposit_money.toPlainString() + "|" + application(li, job).deposit_state + "|" + application(li, job).remark);
        assertEquals("20.00", state().merchants.get(job.muid).money.toPlainString());
        assertFalse(rows(list(page)).contains("李四"));
    }

    @Test
    public void addsPeopleFromTheTalentPoolAndSearchesApplicants() throws Exception {
        State.User m = merchant("13900091003");
        State.Job job = job(m, "展会礼仪");
        // 王五 and 赵六 applied only to 仓库分拣; the test relies on them showing in the talent pool of
        // 展会礼仪, the same merchant's other job.
        State.Job other = job(m, "仓库分拣");
        applicant("13800091005", "张三", job);
        applicant("13800091006", "王五", other);
        State.User zhao = applicant("13800091007", "赵六", other);
        JobApplyActivity screen = applicants("13900091003", "展会礼仪");
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        View talents = fragment(screen, TalentsApplyFragment.class).getView();
        // Each talent row has its own choose control; adding one person and confirming toasts
        // 已添加1人.
        click(row(list(talents), "王五").findViewById(R.id.choose));
        click(talents.findViewById(R.id.add));
        confirm(screen, SureCancelDialog.class);
        assertEquals("已添加1人", lastToast());
        // The person added from the pool moves into this job's applicant list.
        assertTrue(rows(list(applyList(screen))).contains("王五"));

        click(screen, R.id.right_icon);
        SearchListTalentActivity search = follow(screen, SearchListTalentActivity.class);
        type(search, R.id.search_text, "赵");
        click(search, R.id.search);
        // A talent search hit is added the same way; after confirming, the search screen finishes
        // and 赵六's application for this job is A_ACCEPTED.
        click(row(list(search), "赵六").findViewById(R.id.choose));
        click(search, R.id.add);
        confirm(search, SureCancelDialog.class);
        assertTrue(search.isFinishing());
        assertEquals(State.A_ACCEPTED, application(zhao, job).status);
        assertTrue(rows(list(applyList(screen))).contains("赵六"));

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Back on page 0, right_icon opens the applicant search.
        settle();
        click(screen, R.id.right_icon);
        SearchListApplyActivity applySearch = follow(screen, SearchListApplyActivity.class);
        type(applySearch, R.id.search_text, "王");
        click(applySearch, R.id.search);
        // Among this job's applicants only 王五 matches 王.
        assertEquals(1, list(applySearch).getChildCount());
        // Choosing the hit lets add open the attendance form straight from the search screen.
        click(row(list(applySearch), "王五 | "));
        click(applySearch, R.id.add);
        AttendanceDialog dialog = follow(applySearch, AttendanceDialog.class);
        click(dialog, R.id.time_layout);
        pick(-1, 0);
        type(dialog, R.id.work_hour, "2");
        click(dialog, R.id.submit);
        // The result goes back to the search screen, which opened the dialog.
        returnResult(dialog, applySearch);
        // Only 王五 has a record for this job, so the first match carries his 2 hours.
        assertEquals("2", state().signs.values().stream().filter(g -> g.jid.equals(job.jid)).findFirst().get().worktime);
        click(row(list(applySearch), "王五 | "));
        assertEquals("已经签到过，不能再补签", lastToast());
    }

    @Test
    public void refusedReloadsOfTheApplicantsAndTheTalentPoolEndTheSpinner() throws Exception {
        // Same phone as the search test; merchant() returns the existing account if that phone is
        // already there.
        State.User m = merchant("13900091004");
        State.Job job = job(m, "超市理货");
        applicant("13800091008", "张三", job);
        JobApplyActivity screen = applicants("13900091004", "超市理货");
        refusedRepliesComeToRest(m, applyList(screen));
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        // settle() after the switch to page 1 lets the talent pool load before its view is
        // fetched.
        settle();
        refusedRepliesComeToRest(m, fragment(screen, TalentsApplyFragment.class).getView());
    }
}
