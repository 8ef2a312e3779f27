/*
 * Drives the merchant's Mine tab in the running app and checks it against figures recomputed from
 * the stub server state. mine() starts a fresh merchant home, opens the Mine tab, keeps the
 * activity in main and returns the fragment's view. settings() goes through mine() and the
 * header's right icon, so each test begins from a new home.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.views.activities.FeedbackActivity;
import com.velmerio.zhidebang.views.activities_mer.SettingMerActivity;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.fragments.MineMerchantFragment;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import stubserver.State;

/** The merchant's Mine tab and settings. */
public class MerchantMineTest extends AppTest {
    private MainMerchantActivity main;

    private View mine() {
        // The only place main is set, so mine() must run before main is checked for finishing.
        main = startMerchant();
        click(main, R.id.mine_layout);
        return fragment(main, MineMerchantFragment.class).getView();
    }

    private SettingMerActivity settings() {
        click(mine().findViewById(R.id.right_icon));
        return follow(main, SettingMerActivity.class);
    }

    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void mineShowsTheAccountAndSwitchesBackToTheSeekerSide() {
        State.Job j = MerchantData.job(state(), "个人中心岗位", "20");
        MerchantData.worked(state(), j, "13800300001", "韩一", "2");
        State.Merchant m = MerchantData.merchant(state());
        // The first seven characters of today's date are the month prefix that each payoff's add
        // date is matched against.
        String month = state().today().substring(0, 7);
        BigDecimal paid = BigDecimal.ZERO;
        // Sums this merchant's payoffs for the current month. With none, the expected value stays
        // zero and shows as 0.00.
        for (State.Payoff p : state().payoffs.values()) if (p.muid.equals(m.uid) && p.adddates.startsWith(month)) paid = paid.add(p.money);
        // A set, so a worker with several qualifying applications is counted once.
        Set<String> workers = new HashSet<>();
        for (State.Apply a : state().applies.values()) {
            // Only applications on this merchant's jobs whose status is 1 through 4 count toward
            // the employment number.
            if (state().jobs.get(a.jid).muid.equals(m.uid) && a.status.matches("[1-4]")) workers.add(a.uid);
        }
        View mine = mine();
        // setScale(2) without a rounding mode turns 20 into 20.00, but throws if the amount has
        // more than two decimals.
        assertEquals(m.money.setScale(2).toPlainString(), text(mine, R.id.balance));
        assertEquals(m.recharge_money.setScale(2).toPlainString(), text(mine, R.id.recharge_total));
        assertEquals(paid.setScale(2).toPlainString(), text(mine, R.id.monthly_payment));
        assertEquals("" + workers.size(), text(mine, R.id.employment_number));
        // Switching back to the seeker side closes the merchant home.
        click(mine.findViewById(R.id.switch_version));
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackAndLogOut() {
        SettingMerActivity settings = settings();
        click(settings, R.id.feed_layout);
        FeedbackActivity feedback = follow(settings, FeedbackActivity.class);
        // An empty submit is refused with a toast before anything is stored.
        click(feedback, R.id.submit);
        assertEquals("请输入意见", lastToast());
        type(feedback, R.id.suggestion, "希望增加批量导出考勤");
        click(feedback, R.id.submit);
        assertEquals("感谢您的反馈", lastToast());
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加批量导出考勤", state().feedbacks.get(state().feedbacks.size() - 1).content);

        click(settings, R.id.exit);
        SureCancelDialog sure = follow(settings, SureCancelDialog.class);
        assertEquals("确认退出登录吗？", text(sure, R.id.title));
        click(sure, R.id.sure);
        // Handing the dialog's result back to settings is what performs the logout.
        returnResult(sure, settings);
        assertEquals(0, AppInfo.getInstance(app).getIsLogin());
        assertTrue(main.isFinishing());
        // Settings outlives the home screen and closes only after 3000 ms of simulated time.
        assertFalse(settings.isFinishing());
        passTime(3000);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aRefusedRefreshOfMineEndsTheSpinner() {
        View mine = mine();
        State.User me = state().userByPhone(state().seed.merchant.phone);
        // With the session off, the refresh is refused, and the spinner must still stop.
        session(me, false);
        pullToRefresh(mine);
        assertAtRest(mine);
        session(me, true);
    }
}
