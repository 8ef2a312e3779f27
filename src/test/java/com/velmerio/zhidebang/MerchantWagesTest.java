/*
 * Drives the merchant side of wage payment through the UI against the shared State from state(),
 * checking what the screens show and how money moves. The helpers run in a fixed order:
 * openPayWages opens the pay screen from the Mine tab and keeps its statistics dialog in stats,
 * then chooseJob closes that dialog and picks a job in the popup, then confirm taps add and
 * approves the SureCancelDialog. Each test seeds a job and worked signs through MerchantData, pays
 * some or all of them, and checks toasts, list rows, balances and paid flags. Tests that leave
 * signs unpaid remove them from state().signs at the end.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmerio.zhidebang.views.activities_mer.PayWagesActivity;
import com.velmerio.zhidebang.views.activities_mer.PayWagesDetailsActivity;
import com.velmerio.zhidebang.views.activities_mer.PayWagesMerActivity;
import com.velmerio.zhidebang.views.dialogs.PayWagesStatisticsDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.fragments.MineMerchantFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.State;

/** Paying wages from the merchant balance, and the payroll records. */
public class MerchantWagesTest extends AppTest {

    /** Merchant Mine → one of its rows; the screen it opens. */
    private <T extends android.app.Activity> T fromMine(int row, Class<T> screen) {
        // Each call starts the merchant main screen anew, opens the Mine tab and taps the given
        // row inside MineMerchantFragment's view; follow returns the activity that tap launched,
        // typed as screen.
        MainMerchantActivity main = startMerchant();
        click(main, R.id.mine_layout);
        click(fragment(main, MineMerchantFragment.class).getView().findViewById(row));
        return follow(main, screen);
    }

    /**
     * Set by openPayWages and read by chooseJob and the statistics assertions, so it always refers
     * to the dialog of the most recently opened pay screen.
     */
    private PayWagesStatisticsDialog stats;

    /** 发工资: the screen, its statistics dialog kept in {@link #stats}. */
    private PayWagesActivity openPayWages() {
        PayWagesActivity pay = fromMine(R.id.pay_wages, PayWagesActivity.class);
        // The statistics dialog comes up over the pay screen as soon as it opens, so it is
        // followed straight away.
        stats = follow(pay, PayWagesStatisticsDialog.class);
        return pay;
    }

    /** Closes the statistics and chooses the job in the job popup. */
    private void chooseJob(PayWagesActivity pay, State.Job j) {
        // The dialog has to be closed before the pay screen is used, and the assertion checks that
        // close really finishes it.
        click(stats, R.id.close);
        assertTrue(stats.isFinishing());
        click(pay, R.id.choose_job);
        // The job list sits in the latest popup window rather than in the activity's views, so it
        // is reached through the application's shadow.
        RecyclerView jobs = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycle);
        click(row(jobs, j.title).findViewById(R.id.text));
    }

    private void confirm(PayWagesActivity pay) {
        // With at least one worker selected, add asks for confirmation; returnResult passes the
        // dialog's answer back to the pay screen, which then sends the payment.
        click(pay, R.id.add);
        SureCancelDialog sure = follow(pay, SureCancelDialog.class);
        assertEquals("确认发放吗？", text(sure, R.id.title));
        click(sure, R.id.sure);
        returnResult(sure, pay);
    }

    @Test
    public void wagesArePaidToChosenWorkersThenToAll() {
        State.Job j = MerchantData.job(state(), "发薪岗位", "20");
        State.Sign a = MerchantData.worked(state(), j, "13800200001", "冯一", "8");
        State.Sign b = MerchantData.worked(state(), j, "13800200002", "陈二", "5");
        BigDecimal before = MerchantData.merchant(state()).money;
        Set<String> jobs = new HashSet<>();
        int records = 0;
        BigDecimal total = BigDecimal.ZERO;
        // Expected statistics are counted from every unpaid sign with a work time on this
        // merchant's jobs, not just the two above, because the shared state can hold other tests'
        // signs; the two new signs add one job, two records and their totalmoney.
        for (State.Sign g : state().signs.values()) {
            if (!g.paid && !g.worktime.isEmpty() && state().jobs.get(g.jid).muid.equals(j.muid)) {
                jobs.add(g.jid);
                records++;
                total = total.add(g.totalmoney);
            }
        }

        PayWagesActivity pay = openPayWages();
        assertEquals("待发工作数量：" + jobs.size(), text(stats, R.id.job_num));
        assertEquals("待发人次：" + records, text(stats, R.id.people_num));
        // toPlainString writes the total without exponent notation, matching the dialog's text.
        assertEquals("待发放工资：" + total.toPlainString(), text(stats, R.id.wages));
        chooseJob(pay, j);
        RecyclerView list = pay.findViewById(R.id.recycle);
        // Only 冯一 is selected here, so the first payment covers one person.
        click(row(list, "冯一").findViewById(R.id.layout));
        confirm(pay);
        // 8 hours at 20 gives 160.00; paid rows leave the list, so only 陈二 remains.
        assertEquals("发放成功，共1人次，160.00元", lastToast());
        assertFalse(texts(list).contains("冯一"));
        assertTrue(texts(list).contains("陈二"));

        // choose_all now selects only 陈二, paying 5 × 20 = 100.00.
        click(pay, R.id.choose_all);
        confirm(pay);
        assertEquals("发放成功，共1人次，100.00元", lastToast());
        assertFalse(texts(list).contains("陈二"));
        // The merchant balance falls by both payments, 160.00 + 100.00 = 260.00, and each worker's
        // balance holds exactly the pay received.
        assertEquals(before.subtract(new BigDecimal("260.00")), MerchantData.merchant(state()).money);
        assertEquals(new BigDecimal("160.00"), state().users.get(a.uid).money);
        assertEquals(new BigDecimal("100.00"), state().users.get(b.uid).money);
        assertTrue(a.paid && b.paid);
    }

    @Test
    public void payingNeedsAChoiceAndEnoughBalance() {
        // A wage of 100000 for 8 hours needs 800000.00, more than the merchant balance this test
        // relies on.
        State.Job j = MerchantData.job(state(), "高薪岗位", "100000");
        State.Sign g = MerchantData.worked(state(), j, "13800200011", "褚三", "8");
        PayWagesActivity pay = openPayWages();
        chooseJob(pay, j);
        // Without a selection, add refuses with a toast before any confirmation opens.
        click(pay, R.id.add);
        assertEquals("请选择发放人员", lastToast());
        click(pay, R.id.choose_all);
        confirm(pay);
        // Only the start of the toast is fixed; after refusal nothing is paid and the row stays
        // listed.
        assertTrue(lastToast(), lastToast().startsWith("企业余额不足（需800000.00元"));
        assertFalse(g.paid);
        assertTrue(texts(pay.findViewById(R.id.recycle)).contains("褚三"));
        // The sign is still unpaid, so it is removed to keep it out of later tests' pending
        // totals.
        state().signs.remove(g.sid);
    }

    @Test
    public void theJobPopupShowsJobsThatArriveAfterItOpened() {
        State.Job j = MerchantData.job(state(), "晚到岗位", "20");
        State.Sign g = MerchantData.worked(state(), j, "13800200031", "沈六", "8");
        // The Mine row is tapped by hand and the fired intent is captured, so the pay screen can
        // be built from it inside the lock below rather than through follow.
        MainMerchantActivity main = startMerchant();
        click(main, R.id.mine_layout);
        click(fragment(main, MineMerchantFragment.class).getView().findViewById(R.id.pay_wages));
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<PayWagesActivity> screen;
        synchronized (state()) { // the backend answers the job list only once the user has opened the popup
            screen = Robolectric.buildActivity(PayWagesActivity.class, open).setup();
            screen.get().findViewById(R.id.choose_job).performClick();
        }
        // Leaving the synchronized block lets the held job-list reply through; passTime(100) lets
        // it arrive before the popup is read.
        passTime(100);
        RecyclerView jobs = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycle);
        // Rows are shown as far as the popup reaches (other tests' jobs may come first); none shown means the list went unnoticed.
        assertTrue(texts(jobs), jobs.getChildCount() > 0 && !texts(jobs).contains("暂无数据"));
        // The activity built by hand is taken through pause, stop and destroy explicitly.
        screen.pause().stop().destroy();
        state().signs.remove(g.sid);
    }

    @Test
    public void anotherJobLoadsItsNextPageAndRefusedReloadsEndTheirSpinners() {
        // One worked sign on the short job and 19 on the full job, with phones 13800200041 to
        // 13800200059; the full job's first page shows 18, so a second page exists.
        State.Job shortJob = MerchantData.job(state(), "短名单岗位", "20");
        State.Job fullJob = MerchantData.job(state(), "满页岗位", "20");
        List<State.Sign> signs = new ArrayList<>();
        signs.add(MerchantData.worked(state(), shortJob, "13800200040", "韩七", "8"));
        for (int i = 1; i <= 19; i++) {
            signs.add(MerchantData.worked(state(), fullJob, "138002000" + (40 + i), "杨" + i, "8"));
        }
        PayWagesActivity pay = openPayWages();
        // Choosing the short job first and then switching checks that the other job's list still
        // pages on correctly.
        chooseJob(pay, shortJob);
        click(pay, R.id.choose_job);
        RecyclerView jobs = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycle);
        click(row(jobs, fullJob.title).findViewById(R.id.text));
        RecyclerView list = pay.findViewById(R.id.recycle);
        assertEquals(18, list.getAdapter().getItemCount());

        // Pull and load gestures act on the whole window, so the decor view is the root passed to
        // the helpers.
        View root = pay.getWindow().getDecorView();
        State.User me = state().userByPhone(state().seed.merchant.phone);
        // With session(me, false) the next load is refused and must only bring the spinner to
        // rest.
        session(me, false);
        loadMore(root);
        assertAtRest(root);
        session(me, true);
        loadMore(root); // page 2 again
        // 18 + 1 = 19 rows shows the refused request did not move the page counter on.
        assertEquals(19, list.getAdapter().getItemCount());
        // The same refusal check is then applied to the remaining reloads on this screen.
        refusedRepliesComeToRest(me, root);
        for (State.Sign g : signs) {
            state().signs.remove(g.sid);
        }
    }

    @Test
    public void refusedReloadsOfThePayrollRecordsEndTheirSpinners() {
        State.Job j = MerchantData.job(state(), "记录刷新岗位", "20");
        MerchantData.worked(state(), j, "13800200061", "朱八", "8");
        // Paying everything first gives the payroll records screen an entry to open.
        PayWagesActivity pay = openPayWages();
        chooseJob(pay, j);
        click(pay, R.id.choose_all);
        confirm(pay);

        State.User me = state().userByPhone(state().seed.merchant.phone);
        PayWagesMerActivity records = fromMine(R.id.payroll_record, PayWagesMerActivity.class);
        refusedRepliesComeToRest(me, records.getWindow().getDecorView());
        // A record's title is 工资发放- followed by the job title.
        click(row(records.findViewById(R.id.recycle), "工资发放-记录刷新岗位").findViewById(R.id.layout));
        PayWagesDetailsActivity details = follow(records, PayWagesDetailsActivity.class);
        // The details screen opened from the record gets the same refused-reply check.
        refusedRepliesComeToRest(me, details.getWindow().getDecorView());
    }

    @Test
    public void payrollRecordsOpenTheirDetails() {
        State.Job j = MerchantData.job(state(), "工资单岗位", "20");
        MerchantData.worked(state(), j, "13800200021", "卫四", "8");
        MerchantData.worked(state(), j, "13800200022", "蒋五", "6");
        PayWagesActivity pay = openPayWages();
        chooseJob(pay, j);
        click(pay, R.id.choose_all);
        confirm(pay);

        PayWagesMerActivity records = fromMine(R.id.payroll_record, PayWagesMerActivity.class);
        View row = row(records.findViewById(R.id.recycle), "工资发放-工资单岗位");
        // 8 × 20 + 6 × 20 = 160.00 + 120.00 = 280.00, the record's total.
        assertTrue(texts(row).contains("280.00"));
        click(row.findViewById(R.id.layout));
        PayWagesDetailsActivity details = follow(records, PayWagesDetailsActivity.class);
        assertEquals("工资发放-工资单岗位", text(details, R.id.pay_type));
        assertEquals("280.00", text(details, R.id.money));
        RecyclerView people = details.findViewById(R.id.recycle);
        // Each person row shows the phone and the pay as phone | amount.
        assertTrue(texts(row(people, "卫四")).contains("13800200021 | 160.00"));
        assertTrue(texts(row(people, "蒋五")).contains("13800200022 | 120.00"));
    }
}
