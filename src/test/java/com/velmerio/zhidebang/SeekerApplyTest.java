/*
 * Walks a logged-in seeker from a job's details through the agreement, the apply dialog and the
 * confirmation, then checks toasts, the dialog's state and the Apply stored in the shared state.
 * openJob, applyDialog and confirm run in that order, and confirm can be repeated on the same open
 * dialog after a refusal or a failed payment. Payment outcomes are set beforehand with
 * PayTask.setPaid and WeChatStandIn.setPaid, and resetPayments clears both after each test.
 * Deposit cases cover paying from the balance, by Alipay and by WeChat.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WeChatStandIn;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.views.activities.JobDetailsActivity;
import com.velmerio.zhidebang.views.dialogs.JobAgreementDialog;
import com.velmerio.zhidebang.views.dialogs.JobApplyDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.fragments.HomeFragment;
import com.velmerio.zhidebang.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;

import java.math.BigDecimal;

import stubserver.State;

/** Applying from the job's details: agreement, apply dialog, confirm, deposit by balance, Alipay or WeChat. */
public class SeekerApplyTest extends SeekerTestBase {

    @After
    public void resetPayments() {
        // These are set through static calls, so without the reset a paid outcome would carry into
        // the next test.
        PayTask.setPaid(false);
        WeChatStandIn.reset();
    }

    private JobDetailsActivity openJob(String title) {
        MainActivity main = startMain();
        // clickJob finds the job's row in the home list by its title.
        clickJob(fragment(main, HomeFragment.class).getView().findViewById(R.id.recycle), title);
        return follow(main, JobDetailsActivity.class);
    }

    /** 报名 → the agreement → 同意 → the apply dialog. */
    private JobApplyDialog applyDialog(JobDetailsActivity details) {
        click(details, R.id.to_apply);
        JobAgreementDialog agreement = follow(details, JobAgreementDialog.class);
        // The agreement shown must be the first seeded agreement's content.
        assertEquals(state().seed.agreements.get(0).content, text(agreement, R.id.job_agreement));
        click(agreement, R.id.agree);
        // Agreeing closes the agreement, and the apply dialog is started from it.
        assertTrue(agreement.isFinishing());
        return follow(agreement, JobApplyDialog.class);
    }

    /** 提交 → "您确定报名此工作？" → 确定. */
    private void confirm(JobApplyDialog dialog) {
        click(dialog, R.id.submit);
        SureCancelDialog sure = follow(dialog, SureCancelDialog.class);
        assertEquals("您确定报名此工作？", text(sure, R.id.title));
        click(sure, R.id.sure);
        // returnResult hands the confirmation's answer to the apply dialog, which then submits.
        returnResult(sure, dialog);
    }

    private static void refresh(JobDetailsActivity details) {
        pullToRefresh(details.getWindow().getDecorView());
    }

    private static State.Apply apply(State.User u, String jid) {
        // Gives null when the seeker has no order for the job yet, as after a refused deposit.
        return state().applies.values().stream().filter(a -> a.uid.equals(u.uid) && a.jid.equals(jid)).findFirst().orElse(null);
    }

    @Test
    public void applyingToAJobWithoutDepositShowsItApplied() {
        State.User me = loggedInSeeker("13800072001");
        String jid = publish("T7报名");
        JobDetailsActivity details = openJob("T7报名");
        JobApplyDialog dialog = applyDialog(details);
        // No deposit, so the payment section is hidden; the phone comes prefilled with the login
        // phone.
        assertEquals(View.GONE, dialog.findViewById(R.id.pay_layout).getVisibility());
        assertEquals("13800072001", text(dialog, R.id.phone));
        type(dialog, R.id.name, "张小七");
        confirm(dialog);
        assertEquals("报名成功", lastToast());
        assertTrue(dialog.isFinishing());
        assertEquals(State.A_APPLIED, apply(me, jid).status);
        assertEquals("张小七", apply(me, jid).realname);

        // The details screen changes only after a refresh: the button reads 已报名, is no longer
        // clickable and the count shows one applicant.
        refresh(details);
        assertEquals("已报名", text(details, R.id.to_apply));
        assertFalse(details.findViewById(R.id.to_apply).isClickable());
        assertEquals("1人已报名", text(details, R.id.apply_num));
    }

    @Test
    public void theApplicationKeepsThePhoneTheSeekerEntered() {
        State.User me = loggedInSeeker("13800072011");
        String jid = publish("T7联系电话");
        JobApplyDialog dialog = applyDialog(openJob("T7联系电话"));
        type(dialog, R.id.name, "张小七");
        // An edited phone replaces the prefilled one and is stored as the application's linktel.
        type(dialog, R.id.phone, "13900072011");
        confirm(dialog);
        assertEquals("报名成功", lastToast());
        assertEquals("13900072011", apply(me, jid).linktel);
    }

    @Test
    public void afterARestartTheApplyFormStillShowsTheSeekersName() throws Exception {
        // The realname is set before login so the form has a name to prefill once AppInfo's
        // instance is cleared.
        state().addUser("13800072012").realname = "张小八";
        loggedInSeeker("13800072012");
        setStatic(AppInfo.class, "instance", null); // the process ends; the app comes back on its last screens
        publish("T7重启");
        JobApplyDialog dialog = applyDialog(openJob("T7重启"));
        assertEquals("张小八", text(dialog, R.id.name));
        assertEquals("13800072012", text(dialog, R.id.phone));
    }

    @Test
    public void theDepositIsPaidFromTheBalanceWhenItSuffices() throws Exception {
        State.User me = loggedInSeeker("13800072002");
        String jid = publish("T7押金", "deposit", "20");
        JobApplyDialog dialog = applyDialog(openJob("T7押金"));
        // The 20 deposit is shown with two decimals.
        assertEquals("保证金：20.00元", text(dialog, R.id.cash_money_text));
        click(dialog, R.id.submit);
        // Submitting without a name is stopped before the confirmation opens.
        assertEquals("请填写姓名", lastToast());

        type(dialog, R.id.name, "张小七");
        confirm(dialog);
        // Balance is the default payment; with too little, the dialog stays open and no Apply is
        // stored.
        assertEquals("余额不足，请选择其他支付方式", lastToast());
        assertFalse(dialog.isFinishing());
        assertEquals(null, apply(me, jid));

        // 50 moved into the balance is enough; paying leaves 50 − 20 = 30.00 and 20.00 held as
        // deposit.
        state().move(me.uid, State.BALANCE, new BigDecimal("50"), "充值", "");
        confirm(dialog);
        assertEquals("报名成功", lastToast());
        assertTrue(dialog.isFinishing());
        // setScale(2) is needed because BigDecimal.equals also compares scale, so 30 would not
        // equal 30.00.
        assertEquals(new BigDecimal("30.00"), me.money.setScale(2));
        assertEquals(new BigDecimal("20.00"), me.deposit_money.setScale(2));
        assertEquals(State.A_APPLIED, apply(me, jid).status);
    }

    @Test
    public void alipayUnpaidLeavesTheOrderUnpaidAndPaidClosesTheDialog() throws Exception {
        State.User me = loggedInSeeker("13800072003");
        String jid = publish("T7支付宝", "deposit", "20");
        JobDetailsActivity details = openJob("T7支付宝");
        JobApplyDialog dialog = applyDialog(details);
        type(dialog, R.id.name, "张小七");
        click(dialog, R.id.zhi_pay);
        confirm(dialog);
        // Alipay's answer arrives later, so the test waits for the failure toast; the order is
        // already stored as unpaid and its aid was sent in the order info.
        waitUntil("Alipay's answer", () -> "支付失败".equals(lastToast()));
        assertFalse(dialog.isFinishing());
        State.Apply order = apply(me, jid);
        assertEquals(State.A_UNPAID, order.status);
        assertTrue(PayTask.lastOrderInfo().contains(order.aid));

        // Paying on the same dialog reuses the same unpaid order.
        PayTask.setPaid(true);
        confirm(dialog);
        waitUntil("Alipay's answer", dialog::isFinishing);
        assertEquals("支付成功", lastToast());
        state().payOrder(order.aid, "2"); // Alipay's notice to the backend
        // Only after the backend takes the payment does a refresh show the job as applied.
        refresh(details);
        assertEquals("已报名", text(details, R.id.to_apply));
        assertEquals(new BigDecimal("20.00"), me.deposit_money.setScale(2));
    }

    @Test
    public void weChatPayUnpaidKeepsTheDialogAndPaidClosesItThroughWXPayEntryActivity() {
        State.User me = loggedInSeeker("13800072004");
        String jid = publish("T7微信支付", "deposit", "20");
        JobApplyDialog dialog = applyDialog(openJob("T7微信支付"));
        type(dialog, R.id.name, "张小七");
        click(dialog, R.id.wei_pay);
        confirm(dialog);
        // The result comes back through WXPayEntryActivity once WeChat answers; following it is
        // what shows the toast.
        waitUntil("WeChat", () -> shadowOf(dialog).peekNextStartedActivity() != null);
        follow(dialog, WXPayEntryActivity.class);
        assertEquals("支付失败", lastToast());
        assertFalse(dialog.isFinishing());
        assertEquals(State.A_UNPAID, apply(me, jid).status);

        // With WeChat set to paid, confirming again finishes the dialog through the same entry
        // activity.
        WeChatStandIn.setPaid(true);
        confirm(dialog);
        waitUntil("WeChat", () -> shadowOf(dialog).peekNextStartedActivity() != null);
        follow(dialog, WXPayEntryActivity.class);
        assertEquals("支付成功", lastToast());
        assertTrue(dialog.isFinishing());
    }
}
