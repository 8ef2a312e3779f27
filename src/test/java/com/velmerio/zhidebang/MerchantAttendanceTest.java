/*
 * Tests the attendance screen of one job belonging to the seeded merchant. MerchantData writes the
 * job and its sign records straight into the backend State. openAttendance() reaches the screen
 * from the recruiting list, and each test drives a dialog or a search screen, then checks both the
 * row texts and the State records. As the search tests show, page 0 (AttendanceFragment) lists
 * unpaid records and page 1 (AttendanceHaveFragment) lists paid ones. Pay follows the job price of
 * 20: 8 hours give realmoney 160.00, and deductions are subtracted from that to give the form's
 * work_money.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velmerio.zhidebang.views.activities_mer.AttendanceActivity;
import com.velmerio.zhidebang.views.activities_mer.SearchListAttendanceActivity;
import com.velmerio.zhidebang.views.activities_mer.SearchListAttendanceDoActivity;
import com.velmerio.zhidebang.views.dialogs.AddAttendanceDialog;
import com.velmerio.zhidebang.views.dialogs.AttendanceDialog;
import com.velmerio.zhidebang.views.dialogs.QrCodeDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.fragments.AttendanceFragment;
import com.velmerio.zhidebang.views.fragments.AttendanceHaveFragment;
import com.velmerio.zhidebang.views.fragments.RecruitFragment;
import com.velmerio.zhidebang.views.fragments.RecruitingFragment;

import org.junit.Test;

import java.math.BigDecimal;

import stubserver.State;

/** A job's attendance on the merchant side: edit chosen records, edit one, delete, add by phone, search. */
public class MerchantAttendanceTest extends AppTest {

    /** Recruit tab → the job's row → 考勤. */
    private AttendanceActivity openAttendance(State.Job j) {
        MainMerchantActivity main = startMerchant();
        RecyclerView jobs = null;
        // Scans RecruitFragment's child fragments for the RecruitingFragment and takes its recycle
        // list.
        for (Fragment f : fragment(main, RecruitFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof RecruitingFragment) jobs = f.getView().findViewById(R.id.recycle);
        }
        // The row is found by the job's title, so each test gives its job a distinct title.
        click(row(jobs, j.title).findViewById(R.id.attendance));
        return follow(main, AttendanceActivity.class);
    }

    private static View pending(AttendanceActivity att, int id) {
        // Looks up ids inside page 0's fragment view, where the unpaid records are.
        return fragment(att, AttendanceFragment.class).getView().findViewById(id);
    }

    /** A view of the pending tab's bottom bar (the rows use some of its ids too). */
    private static View bar(AttendanceActivity att, int id) {
        // Scoping to operation_layout keeps an id such as R.id.attendance from matching a row's
        // view that has the same id.
        return pending(att, R.id.operation_layout).findViewById(id);
    }

    private static String rowsOf(AttendanceActivity att) {
        return texts(pending(att, R.id.recycle));
    }

    private static State.Sign withDeductions(State.Sign g) {
        // Writes under the State lock, as MerchantData does, so the backend sees the record change
        // as a whole.
        synchronized (state()) {
            g.trymoney = new BigDecimal("10.00");
            g.hotelmoney = new BigDecimal("5.00");
            // For 8 hours at 20, realmoney is 160.00, so totalmoney becomes 160.00 − 10.00 − 5.00
            // = 145.00.
            g.totalmoney = g.realmoney.subtract(new BigDecimal("15.00"));
            g.remark = "首日";
        }
        return g;
    }

    @Test
    public void chosenRecordsAreEditedTogether() {
        State.Job j = MerchantData.job(state(), "批量考勤岗位", "20");
        State.Sign a = MerchantData.worked(state(), j, "13800100011", "赵一", "8");
        State.Sign b = MerchantData.worked(state(), j, "13800100012", "钱二", "8");
        // a gets a sign-out time for its row to show; b's empty outtime must not show up in its
        // row as its sign-in time.
        a.outtime = state().today() + " 23:59:00";
        b.outtime = ""; // never signed out
        AttendanceActivity att = openAttendance(j);
        assertTrue(rowsOf(att), rowsOf(att).contains("签退：" + a.outtime) && !rowsOf(att).contains("签退：" + b.intime));
        // With nothing chosen, the bar's attendance button only shows a toast.
        click(bar(att, R.id.attendance));
        assertEquals("请选择考勤人员", lastToast());
        // choose_all takes both pending rows, so the count reads 2.
        click(bar(att, R.id.choose_all));
        assertEquals("2", ((android.widget.TextView) bar(att, R.id.choose_num)).getText().toString());
        click(bar(att, R.id.attendance));
        AttendanceDialog dialog = follow(att, AttendanceDialog.class);
        type(dialog, R.id.work_hour, "6");
        // 6 hours at 20 give 120.0 due; a probation deduction of 10 leaves 110.0.
        assertEquals("120.0", text(dialog, R.id.should_send_money));
        type(dialog, R.id.probation_period_money, "10");
        assertEquals("110.0", text(dialog, R.id.work_money));
        click(dialog, R.id.submit);
        // One submit updates both chosen records.
        assertEquals("已更新2条考勤", lastToast());
        returnResult(dialog, att);
        assertTrue(rowsOf(att), rowsOf(att).contains("赵一 | 13800100011 | 时长：6小时/工资：110.00元"));
        assertTrue(rowsOf(att).contains("钱二 | 13800100012 | 时长：6小时/工资：110.00元"));
        // Each record keeps the gross 120.00 as realmoney and the deduction apart as trymoney.
        for (State.Sign g : new State.Sign[]{a, b}) {
            assertEquals(new BigDecimal("120.00"), g.realmoney);
            assertEquals(new BigDecimal("10.00"), g.trymoney);
        }
    }

    @Test
    public void editingOneRecordKeepsItsDeductionsAndNeedsARemark() {
        State.Job j = MerchantData.job(state(), "单条考勤岗位", "20");
        State.Sign g = withDeductions(MerchantData.worked(state(), j, "13800100021", "孙三", "8"));
        AttendanceActivity att = openAttendance(j);
        // The row's own edit button opens the form for that single record.
        click(row((RecyclerView) pending(att, R.id.recycle), "孙三").findViewById(R.id.edit));
        AttendanceDialog dialog = follow(att, AttendanceDialog.class);
        // The form is filled from the record: trymoney 10.00 and a net 145.00, which is 160.00
        // minus 10.00 and 5.00.
        assertEquals("10.00", text(dialog, R.id.probation_period_money));
        assertEquals("145.00", text(dialog, R.id.work_money));
        // Editing a single record refuses an empty remark, even though the record already had one.
        type(dialog, R.id.remark, "");
        click(dialog, R.id.submit);
        assertEquals("请填写备注", lastToast());
        type(dialog, R.id.remark, "核对无误");
        click(dialog, R.id.submit);
        // Saving with the amounts unchanged keeps both deductions and the total; only the remark
        // changes.
        assertEquals("考勤已修改", lastToast());
        assertEquals(new BigDecimal("10.00"), g.trymoney);
        assertEquals(new BigDecimal("5.00"), g.hotelmoney);
        assertEquals(new BigDecimal("145.00"), g.totalmoney);
        assertEquals("核对无误", g.remark);
    }

    @Test
    public void theSignInCodeShowsTheJobsWord() {
        State.Job j = MerchantData.job(state(), "签到码岗位", "20");
        AttendanceActivity att = openAttendance(j);
        click(att, R.id.right_text);
        QrCodeDialog qr = follow(att, QrCodeDialog.class);
        // texts() gathers every text in the dialog, and one of them must be the job's signnum.
        assertTrue(texts(qr).contains(j.signnum));
    }

    @Test
    public void aRecordIsDeletedAfterConfirming() {
        State.Job j = MerchantData.job(state(), "删除考勤岗位", "20");
        State.Sign g = MerchantData.worked(state(), j, "13800100031", "李四", "8");
        AttendanceActivity att = openAttendance(j);
        click(row((RecyclerView) pending(att, R.id.recycle), "李四").findViewById(R.id.delete));
        SureCancelDialog sure = follow(att, SureCancelDialog.class);
        // The confirm title names the worker whose record will be deleted.
        assertEquals("确认删除李四的考勤吗？", text(sure, R.id.title));
        click(sure, R.id.sure);
        returnResult(sure, att);
        assertEquals("删除成功", lastToast());
        // Once the result is back, the record is gone from State and from the pending rows.
        assertFalse(state().signs.containsKey(g.sid));
        assertFalse(rowsOf(att).contains("李四"));
    }

    @Test
    public void aWorkerIsAddedByPhoneWithPayAndDeductions() {
        State.Job j = MerchantData.job(state(), "添加考勤岗位", "20");
        // The account is registered but has no application to the job, which is enough for adding
        // by phone.
        State.User w = state().addUser("13800100041");
        w.realname = "周五";
        AttendanceActivity att = openAttendance(j);
        click(bar(att, R.id.add));
        AddAttendanceDialog dialog = follow(att, AddAttendanceDialog.class);
        // The form refuses to add before a phone has been checked.
        click(dialog, R.id.sure);
        assertEquals("请确认人员信息是否有效", lastToast());
        type(dialog, R.id.phone, "13800100049");
        // An unregistered number shows 无效身份信息 in the form and gives the reason in a toast.
        click(dialog, R.id.check_people);
        assertEquals("无效身份信息", text(dialog, R.id.message));
        assertEquals("无效身份信息：该手机号未注册", lastToast());
        type(dialog, R.id.phone, "13800100041");
        // A registered number marks the form valid and fills in the stored real name.
        click(dialog, R.id.check_people);
        assertEquals("信息有效", text(dialog, R.id.message));
        assertEquals("周五", text(dialog, R.id.name));
        click(dialog, R.id.time_layout);
        // The picker is set to the backend's today, so the record falls on State's date.
        pickBackendToday();
        assertEquals(state().today(), text(dialog, R.id.time));
        type(dialog, R.id.work_hour, "5");
        assertEquals("100.0", text(dialog, R.id.should_send_money));
        // 5 hours at 20 give 100.0 due; a deduction of 20 leaves 80.0.
        type(dialog, R.id.deduct_money, "20");
        assertEquals("80.0", text(dialog, R.id.work_money));
        click(dialog, R.id.sure);
        assertEquals("考勤已添加", lastToast());
        returnResult(dialog, att);
        assertTrue(rowsOf(att), rowsOf(att).contains("13800100041 | 时长：5小时/工资：80.00元"));
        State.Sign g = null;
        // Only one record exists for this job, so the loop's last match is the new one; it stores
        // the 100.00 gross and the 20.00 deduction as chargemoney.
        for (State.Sign x : state().signs.values()) if (x.jid.equals(j.jid)) g = x;
        assertEquals(new BigDecimal("100.00"), g.realmoney);
        assertEquals(new BigDecimal("20.00"), g.chargemoney);
    }

    @Test
    public void bothListsAreSearchedAndTheSearchOpensTheEditFormFilledIn() {
        State.Job j = MerchantData.job(state(), "搜索考勤岗位", "20");
        State.Sign g = withDeductions(MerchantData.worked(state(), j, "13800100051", "吴六", "8"));
        // 郑七 doesn't match 吴, and 吴八's record is paid, so the pending search must return only 吴六.
        MerchantData.worked(state(), j, "13800100052", "郑七", "8");
        State.Sign paid = MerchantData.worked(state(), j, "13800100053", "吴八", "4");
        paid.paid = true;
        AttendanceActivity att = openAttendance(j);

        click(att, R.id.right_icon);
        SearchListAttendanceDoActivity search = follow(att, SearchListAttendanceDoActivity.class);
        // An empty keyword is refused with a toast.
        click(search, R.id.search);
        assertEquals("请输入关键字", lastToast());
        type(search, R.id.search_text, "吴");
        click(search, R.id.search);
        RecyclerView found = search.findViewById(R.id.recycle);
        assertFalse(texts(found).contains("郑七"));
        assertFalse(texts(found).contains("吴八"));
        click(row(found, "吴六").findViewById(R.id.edit));
        AttendanceDialog dialog = follow(search, AttendanceDialog.class);
        // The edit form opened from the search is filled from the record: 8 × 20 = 160.0 due,
        // hotelmoney 5.00 in quarterage_money, and the remark 首日.
        assertEquals("160.0", text(dialog, R.id.should_send_money));
        assertEquals("5.00", text(dialog, R.id.quarterage_money));
        assertEquals("首日", text(dialog, R.id.remark));
        click(dialog, R.id.submit);
        assertEquals("考勤已修改", lastToast());
        // Submitting unchanged keeps realmoney at 160.00 and the probation deduction at 10.00.
        assertEquals(new BigDecimal("160.00"), g.realmoney);
        assertEquals(new BigDecimal("10.00"), g.trymoney);

        ((ViewPager) att.findViewById(R.id.viewpager)).setCurrentItem(1);
        // On page 1, the paid list, right_icon opens the paid-record search.
        settle();
        click(att, R.id.right_icon);
        SearchListAttendanceActivity done = follow(att, SearchListAttendanceActivity.class);
        type(done, R.id.search_text, "吴");
        click(done, R.id.search);
        String rows = texts(done.findViewById(R.id.recycle));
        // Only 吴八 is paid: 4 hours at 20 give 80.00, and the unpaid 吴六 is not found here.
        assertTrue(rows, rows.contains("吴八 | 13800100053 | 时长：4小时/工资：80.00元"));
        assertFalse(rows.contains("吴六"));
    }

    @Test
    public void refusedReloadsOfBothListsEndTheSpinner() {
        State.Job j = MerchantData.job(state(), "考勤刷新岗位", "20");
        MerchantData.worked(state(), j, "13800100061", "冯九", "8");
        State.Sign paid = MerchantData.worked(state(), j, "13800100062", "陈十", "4");
        paid.paid = true;
        // A paid record with a sign-out time gives the paid tab a row to show.
        paid.outtime = state().today() + " 23:59:00";
        AttendanceActivity att = openAttendance(j);
        // The seeded merchant's account is passed to refusedRepliesComeToRest for both lists.
        State.User me = state().userByPhone(state().seed.merchant.phone);
        refusedRepliesComeToRest(me, fragment(att, AttendanceFragment.class).getView());
        ((ViewPager) att.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        View done = fragment(att, AttendanceHaveFragment.class).getView();
        // The paid row shows the stored sign-out time.
        assertTrue(texts(done), texts(done).contains("签退：" + paid.outtime));
        refusedRepliesComeToRest(me, done);
    }

    @Test
    public void aLoneDecimalPointInTheAttendanceFormsCountsAsNothing() {
        State.Job j = MerchantData.job(state(), "小数点考勤岗位", "20");
        MerchantData.worked(state(), j, "13800100063", "冯九", "8");
        // Every amount input shared by both forms gets a lone decimal point.
        int[] fields = {R.id.work_hour, R.id.should_send_money, R.id.probation_period_money, R.id.quarterage_money,
                R.id.deduct_money, R.id.pledge_money};
        AttendanceActivity att = openAttendance(j);
        click(bar(att, R.id.choose_all));
        click(bar(att, R.id.attendance));
        AttendanceDialog dialog = follow(att, AttendanceDialog.class);
        typeDots(dialog, fields);
        type(dialog, R.id.work_hour, "6");
        // With the dots read as nothing, 6 hours give 120.0 and nothing is deducted; the form
        // stays open.
        assertEquals("120.0", text(dialog, R.id.work_money));
        assertFalse(dialog.isFinishing());
        // close dismisses the form without saving, before the add form is tried.
        click(dialog, R.id.close);

        click(bar(att, R.id.add));
        AddAttendanceDialog add = follow(att, AddAttendanceDialog.class);
        typeDots(add, fields);
        type(add, R.id.work_hour, "5");
        // The add form reads the dots the same way: 5 hours give 100.0, with no deduction.
        assertEquals("100.0", text(add, R.id.work_money));
        assertFalse(add.isFinishing());
    }

    /** The user starts each of these fields with a lone decimal point. */
    private void typeDots(android.app.Activity form, int[] fields) {
        // Each field gets a single '.' as its whole content.
        for (int id : fields) {
            type(form, id, ".");
        }
    }
}
