/*
 * Exercises the seeker's wallet screens against the backend state: money records, withdrawals
 * through the three DepositActivity fragments, their history and cancellation, and the ID check
 * that comes before them. seeker() writes a user straight into state with a balance and,
 * optionally, verified ID details, then logs that user in. record() and deposit() walk from the
 * Mine tab to a record screen and then on to the withdrawal screen, closing its notice on the way.
 * Tests type and tap, then call comeBack after each child screen so the fragment shows the saved
 * data. They compare the views with the user's money, bank and cash records in state.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WeChatStandIn;
import com.velmerio.zhidebang.views.activities.BankAddAccountActivity;
import com.velmerio.zhidebang.views.activities.BankEditAccountActivity;
import com.velmerio.zhidebang.views.activities.CheckIdCardActivity;
import com.velmerio.zhidebang.views.activities.DepositActivity;
import com.velmerio.zhidebang.views.activities.DepositHistoryActivity;
import com.velmerio.zhidebang.views.activities.MoneyCommissionRecordActivity;
import com.velmerio.zhidebang.views.activities.ZhiEditAccountActivity;
import com.velmerio.zhidebang.views.dialogs.CashHistoryDetailsDialog;
import com.velmerio.zhidebang.views.dialogs.ChooseBankDialog;
import com.velmerio.zhidebang.views.dialogs.DepositNoticeDialog;
import com.velmerio.zhidebang.views.fragments.DepositBankFragment;
import com.velmerio.zhidebang.views.fragments.DepositWeiFragment;
import com.velmerio.zhidebang.views.fragments.DepositZhiFragment;

import org.junit.After;
import org.junit.Test;

import java.math.BigDecimal;

import stubserver.State;

/** Money records, withdrawals to Alipay / WeChat / a bank card, their history, and the ID verification they need. */
public class SeekerWalletTest extends SeekerSupport {

    /**
     * WeChatStandIn is reached only through static calls, so it is reset after each test;
     * otherwise one test's recorded mini-program request would be seen by the next.
     */
    @After
    public void resetWeChat() {
        WeChatStandIn.reset();
    }

    /** A seeker with a balance, verified unless {@code verified} is false, logged in on the device. */
    private State.User seeker(String phone, String money, boolean verified) {
        // The user is created and funded in state before logging in, so the app's first load
        // already sees the balance and the verification.
        State.User u = state().addUser(phone);
        u.money = new BigDecimal(money);
        if (verified) {
            u.realname = "张小明";
            u.cardnum = "32010219900101123X";
            // Only the verified branch fills in a real name, a card number and idverifystatus. An
            // unverified user's withdraw tap leads to CheckIdCardActivity instead of
            // DepositActivity, as the last test shows.
            u.idverifystatus = "2";
        }
        return loggedInSeeker(phone);
    }

    /**
     * Taps one of Mine's tiles and returns the MoneyCommissionRecordActivity it starts. The
     * balance, cash and commission tiles all open this one activity class, each with its own title
     * and ledger.
     */
    private MoneyCommissionRecordActivity record(MainActivity main, int tile) {
        click(mine(main).findViewById(tile));
        return follow(main, MoneyCommissionRecordActivity.class);
    }

    /** Mine → balance → 提现 → DepositActivity, its notice read and closed after the countdown. */
    private DepositActivity deposit(MainActivity main) {
        MoneyCommissionRecordActivity record = record(main, R.id.balance_layout);
        click(record, R.id.deposit);
        DepositActivity deposit = follow(record, DepositActivity.class);
        DepositNoticeDialog notice = follow(deposit, DepositNoticeDialog.class);
        // The notice's close button only reaches its final label after a countdown, so 6000 ms of
        // virtual time runs the countdown out before the tap.
        passTime(6000);
        assertEquals("关闭", text(notice, R.id.close));
        click(notice, R.id.close);
        assertTrue(notice.isFinishing());
        return deposit;
    }

    /**
     * View overloads of text and type, used for fragment views and list rows.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(View v, int id, String s) {
        ((TextView) v.findViewById(id)).setText(s);
    }

    @Test
    public void moneyRecordsListTheLogsAndARowOpensItsDetails() throws Exception {
        State.User u = seeker("13800080021", "0", true);
        // Four logs go into three ledgers. The balance nets 120 − 20 = 100.00, and its list shows
        // the newest log first: the withdrawal in row 0, then the wage in row 1.
        state().move(u.uid, State.BALANCE, new BigDecimal("120.00"), "工资", "「商场促销」工资");
        state().move(u.uid, State.BALANCE, new BigDecimal("-20.00"), "提现", "提现到支付宝");
        state().move(u.uid, State.DEPOSIT, new BigDecimal("30.00"), "报名押金", "「商场促销」押金");
        state().move(u.uid, State.COMMISSION, new BigDecimal("5.00"), "赏金红包", "邀请好友");
        MainActivity main = startMain();

        MoneyCommissionRecordActivity balance = record(main, R.id.balance_layout);
        assertEquals("资金记录", text(balance, R.id.title));
        assertEquals("100.00", text(balance, R.id.money));
        RecyclerView recycle = balance.findViewById(R.id.recycle);
        assertEquals("-20.00", text(row(recycle, 0), R.id.price));
        assertEquals("+120.00", text(row(recycle, 1), R.id.price));
        // Tapping a row's layout opens CashHistoryDetailsDialog with that log's type, signed
        // amount and remark.
        click(row(recycle, 1).findViewById(R.id.layout));
        CashHistoryDetailsDialog details = follow(balance, CashHistoryDetailsDialog.class);
        assertEquals("工资", text(details, R.id.type));
        assertEquals("+120.00", text(details, R.id.money));
        assertEquals("「商场促销」工资", text(details, R.id.remark));

        // The cash tile lists the DEPOSIT log and the commission tile lists the COMMISSION log,
        // each screen showing its own total.
        MoneyCommissionRecordActivity deposit = record(main, R.id.cash_layout);
        assertEquals("保证金记录", text(deposit, R.id.title));
        assertEquals("报名押金", text(row(deposit.findViewById(R.id.recycle), 0), R.id.name_way));
        MoneyCommissionRecordActivity commission = record(main, R.id.commission_layout);
        assertEquals("5.00", text(commission, R.id.money));
        assertEquals("赏金红包", text(row(commission.findViewById(R.id.recycle), 0), R.id.name_way));
    }

    /**
     * Counts the adapter's data, meaning every row loaded so far, not just the rows laid out on
     * screen.
     */
    private static int rowCount(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void refusedReloadsOfTheRecordsAndWithdrawalsEndTheSpinnerAndKeepThePage() throws Exception {
        State.User u = seeker("13800080026", "0", true);
        // Nineteen balance logs and nineteen cash records are written straight into state. Both
        // lists must still hold exactly 19 rows after the refused reloads and a load-more.
        for (int i = 1; i <= 19; i++) {
            state().move(u.uid, State.BALANCE, new BigDecimal(i), "工资", "工资" + i);
            State.Cash c = new State.Cash();
            c.lid = state().id("cash");
            c.uid = u.uid;
            c.cashmoney = new BigDecimal(i);
            c.adddates = state().now();
            state().cashes.put(c.lid, c);
        }
        MoneyCommissionRecordActivity balance = record(startMain(), R.id.balance_layout);
        // Per the test's name, refused reloads must stop the spinner and keep the page; the count
        // after loadMore shows that no rows were lost or repeated.
        refusedRepliesComeToRest(u, balance.getWindow().getDecorView());
        loadMore(balance.getWindow().getDecorView());
        assertEquals(19, rowCount(balance.findViewById(R.id.recycle)));

        // DepositHistoryActivity is launched directly rather than through the wallet screens, and
        // it lists the seeded cash records.
        DepositHistoryActivity history = launch(DepositHistoryActivity.class);
        refusedRepliesComeToRest(u, history.getWindow().getDecorView());
        loadMore(history.getWindow().getDecorView());
        assertEquals(19, rowCount(history.findViewById(R.id.recycle)));
    }

    @Test
    public void withdrawToAlipayBindsAndChangesTheAccountAndCanBeCancelled() throws Exception {
        State.User u = seeker("13800080022", "100.00", true);
        DepositActivity deposit = deposit(startMain());
        View zhi = fragment(deposit, DepositZhiFragment.class).getView();
        // With no Alipay account bound, the button offers to add one; once an account is bound, it
        // offers to change it.
        assertEquals("添加", text(zhi, R.id.revise));

        click(zhi.findViewById(R.id.revise));
        ZhiEditAccountActivity edit = follow(deposit, ZhiEditAccountActivity.class);
        type(edit, R.id.account, "zhangxm@example.com");
        click(edit, R.id.save);
        assertEquals("支付宝账号已保存", lastToast());
        // Returning to DepositActivity is what makes the fragment show the account that was just
        // saved.
        comeBack(deposit);
        assertEquals("zhangxm@example.com", text(zhi, R.id.account_number));
        click(zhi.findViewById(R.id.revise));
        edit = follow(deposit, ZhiEditAccountActivity.class);
        assertEquals("zhangxm@example.com", text(edit, R.id.account));
        type(edit, R.id.account, "13800080022");
        click(edit, R.id.save);
        comeBack(deposit);
        assertEquals("修改", text(zhi, R.id.revise));
        assertEquals("13800080022", text(zhi, R.id.account_number));

        // A lone dot is not an amount, so it is refused. deposit_all then fills in the whole
        // 100.00, and submitting debits the balance to zero at once, before any review.
        type(zhi, R.id.accounts, ".");
        click(zhi.findViewById(R.id.deposit));
        assertEquals("请输入可提现的金额", lastToast());
        click(zhi.findViewById(R.id.deposit_all));
        assertEquals("100.00", text(zhi, R.id.accounts));
        click(zhi.findViewById(R.id.deposit));
        assertEquals("提现申请已提交，请等待审核", lastToast());
        assertEquals(0, u.money.signum());

        click(deposit, R.id.right_text);
        DepositHistoryActivity history = follow(deposit, DepositHistoryActivity.class);
        View cash = row(history.findViewById(R.id.recycle), 0);
        assertEquals("审核中", text(cash, R.id.deposit_state));
        // Cancelling a pending withdrawal marks the row cancelled, hides its cancel button and
        // puts the 100.00 back on the balance.
        click(cash.findViewById(R.id.cancel_deposit));
        cash = row(history.findViewById(R.id.recycle), 0);
        assertEquals("已取消", text(cash, R.id.deposit_state));
        assertEquals(View.GONE, cash.findViewById(R.id.cancel_deposit).getVisibility());
        assertEquals(new BigDecimal("100.00"), u.money);
    }

    @Test
    public void withdrawToWeChatNeedsTheMiniProgramsBindingAndAtMostTheBalance() throws Exception {
        State.User u = seeker("13800080023", "50.00", true);
        DepositActivity deposit = deposit(startMain());
        View wei = fragment(deposit, DepositWeiFragment.class).getView();
        // Until WeChat is bound, the deposit button launches the mini program at /pages/user/user
        // instead of withdrawing, so no cash record is made.
        assertEquals("绑定微信小程序", text(wei, R.id.deposit));
        type(wei, R.id.accounts, "30");
        click(wei.findViewById(R.id.deposit));
        assertEquals("/pages/user/user", ((WXLaunchMiniProgram.Req) WeChatStandIn.lastRequest()).path);
        assertEquals(0, state().cashes.values().stream().filter(c -> c.uid.equals(u.uid)).count());

        // The binding is made in state; only after comeBack does the fragment show the nickname
        // and the withdraw label.
        state().bindWeixin(u.uid, "小明的微信");
        comeBack(deposit);
        assertEquals("我要提现", text(wei, R.id.deposit));
        assertEquals("昵称：小明的微信", text(wei, R.id.wei_xin_name));
        // The checks run in this order: empty, not a number, more than the 50.00 balance. Then 30
        // succeeds and leaves 50 − 30 = 20.00.
        type(wei, R.id.accounts, "");
        click(wei.findViewById(R.id.deposit));
        assertEquals("请输入提现金额", lastToast());
        type(wei, R.id.accounts, ".");
        click(wei.findViewById(R.id.deposit));
        assertEquals("请输入可提现的金额", lastToast());
        type(wei, R.id.accounts, "60");
        click(wei.findViewById(R.id.deposit));
        assertEquals("提现金额不能大于余额50.00元", lastToast());
        type(wei, R.id.accounts, "30");
        click(wei.findViewById(R.id.deposit));
        assertEquals("提现申请已提交，请等待审核", lastToast());
        assertEquals(new BigDecimal("20.00"), u.money);
    }

    @Test
    public void aBankCardIsAddedThenChangedWithAPhotoAndWithdrawnTo() throws Exception {
        State.User u = seeker("13800080024", "100.00", true);
        DepositActivity deposit = deposit(startMain());
        View bank = fragment(deposit, DepositBankFragment.class).getView();
        assertEquals("添加", text(bank, R.id.revise));

        click(bank.findViewById(R.id.revise));
        BankAddAccountActivity add = follow(deposit, BankAddAccountActivity.class);
        // The holder name is filled in from the verified real name.
        assertEquals("张小明", text(add, R.id.name));
        click(add, R.id.choose_bank);
        ChooseBankDialog banks = follow(add, ChooseBankDialog.class);
        click(row(banks.findViewById(R.id.recycle), 0).findViewById(R.id.layout));
        // The chosen bank goes back to BankAddAccountActivity as a result, and no further screen
        // starts.
        returnResult(banks, add);
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(state().seed.banks.get(0).bankname, text(add, R.id.clean_bank));
        // Spaces are dropped from the card number, so 6222 0000 1111 2222 is stored and shown as
        // 6222000011112222.
        type(add, R.id.account, "6222 0000 1111 2222");
        click(add, R.id.save);
        assertEquals("银行卡已绑定", lastToast());
        comeBack(deposit);
        assertEquals("6222000011112222", text(bank, R.id.account_number));

        click(bank.findViewById(R.id.revise));
        BankEditAccountActivity edit = follow(deposit, BankEditAccountActivity.class);
        // The edit screen shows the verified ID number and refuses to save until a card photo is
        // picked.
        assertEquals("32010219900101123X", text(edit, R.id.id_number));
        click(edit, R.id.choose_bank);
        banks = follow(edit, ChooseBankDialog.class);
        click(row(banks.findViewById(R.id.recycle), 1).findViewById(R.id.layout));
        returnResult(banks, edit);
        type(edit, R.id.account, "6228480000000000001");
        click(edit, R.id.save);
        assertEquals("请上传银行卡照片", lastToast());
        click(edit, R.id.choose_image);
        // The photo is downloaded from the backend's static files and returned through the album
        // pick. Saving uploads it under /uploads/ and stores the second bank's bid on the user.
        pickPhoto(edit, image("bankcard.png"));
        click(edit, R.id.save);
        assertEquals("银行卡已修改", lastToast());
        assertEquals(state().seed.banks.get(1).bid, u.bank);
        assertTrue(u.bankfile.startsWith("/uploads/"));

        comeBack(deposit);
        assertEquals("6228480000000000001", text(bank, R.id.account_number));
        type(bank, R.id.accounts, "40");
        click(bank.findViewById(R.id.deposit));
        assertEquals("提现申请已提交，请等待审核", lastToast());
        // Withdrawing 40 of 100.00 to the card leaves 60.00.
        assertEquals(new BigDecimal("60.00"), u.money);
    }

    @Test
    public void idVerificationTakesNameNumberAndPhotoThenShowsItsStatus() throws Exception {
        State.User u = seeker("13800080025", "10.00", false);
        MainActivity main = startMain();
        MoneyCommissionRecordActivity record = record(main, R.id.balance_layout);
        click(record, R.id.deposit);
        CheckIdCardActivity check = follow(record, CheckIdCardActivity.class);

        // The form is checked in this order: name, number, front photo, then the number's format,
        // and each failing step gives its own toast.
        type(check, R.id.name, "");
        click(check, R.id.submit);
        assertEquals("请输入真实姓名", lastToast());
        type(check, R.id.name, "李小红");
        type(check, R.id.id_num, "");
        click(check, R.id.submit);
        assertEquals("请输入身份证号码", lastToast());
        type(check, R.id.id_num, "12345");
        click(check, R.id.submit);
        assertEquals("请上传身份证正面图片", lastToast());
        click(check, R.id.image_layout);
        pickPhoto(check, image("idcard.png"));
        click(check, R.id.submit);
        // A five-digit number passes the presence checks and fails only the format check, which is
        // reached once a photo is present.
        assertEquals("身份证号码格式不正确", lastToast());
        // every reply reloads the stored card info, so the form is empty again

        type(check, R.id.name, "李小红");
        // With an 18-character number the submit succeeds; the button then shows the pending state
        // and idverifystatus becomes "1".
        type(check, R.id.id_num, "320102199001011234");
        click(check, R.id.submit);
        assertEquals("提交成功，请等待审核", lastToast());
        assertEquals("审核中", text(check, R.id.submit));
        assertEquals("1", u.idverifystatus);

        // The card is approved in state, and the check screen is opened again from the same record
        // screen; it now shows the verified label and the submitted name.
        state().reviewIdCard(u.uid, true, "");
        click(record, R.id.deposit);
        check = follow(record, CheckIdCardActivity.class);
        assertEquals("已认证", text(check, R.id.submit));
        assertEquals("李小红", text(check, R.id.name));
    }
}
