package com.velmerio.zhidebang;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmerio.zhidebang.views.fragments.MineFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import stubserver.State;

/**
 * Helpers of the merchant job tests: a merchant account of its own per test (so its lists hold only
 * that test's data), seekers applying through the backend's HTTP API, child fragments, list rows and
 * the picker dialogs.
 */
public abstract class MerchantJobsSupport extends AppTest {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** A merchant account with one company in Nanjing, as the seed makes the seeded one (made once a phone). */
    protected static State.User merchant(String phone) {
        State s = state();
        synchronized (s) {
            if (s.userByPhone(phone) != null) {
                return s.userByPhone(phone);
            }
            State.User u = s.addUser(phone);
            u.user_type = "2";
            u.realname = "李店长";
            State.Merchant m = new State.Merchant();
            m.uid = u.uid;
            s.merchants.put(u.uid, m);
            State.Company c = new State.Company();
            c.cid = s.id("company");
            c.muid = u.uid;
            c.cname = "鼓楼" + phone.substring(7) + "店";
            c.address = "南京市鼓楼区中山路8号";
            c.latitude = "32.0600";
            c.longitude = "118.7800";
            c.areaid = "320100";
            c.zoneid = "320106";
            c.logo = "";
            s.companies.put(c.cid, c);
            return u;
        }
    }

    /** Mine → "switch to merchant", logged in as a new merchant account of that phone. */
    protected MainMerchantActivity startMerchant(String phone) {
        merchant(phone);
        loggedInSeeker(phone);
        MainActivity main = startMain();
        click(main, R.id.mine_layout);
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.merchant_layout));
        return follow(main, MainMerchantActivity.class);
    }

    /** A job for today published by merchant {@code m} through the API: deposit 20, 150 a day. */
    protected static State.Job job(State.User m, String title) throws Exception {
        String cid = null;
        for (State.Company c : state().companies.values()) {
            if (c.muid.equals(m.uid)) {
                cid = c.cid;
            }
        }
        String jid = call(m, "JobManage/addjob", "title", title, "job_type", "1", "deposit", "20", "reward", "5", "cid", cid,
                "nums", "5", "balance", "1", "job_price", "150", "job_price_unit", "1", "content", "门店促销", "start_date", state().today(),
                "start_time", "09:00", "end_time", "18:00", "linkman", "李店长", "linktel", m.teleno, "agreeid", "1").get("data").getAsString();
        return state().jobs.get(jid);
    }

    /** The job of that title, published by the merchant of that phone. */
    protected static State.Job published(String phone, String title) {
        for (State.Job j : state().jobs.values()) {
            if (j.title.equals(title) && j.muid.equals(state().userByPhone(phone).uid)) {
                return j;
            }
        }
        throw new AssertionError("no job " + title);
    }

    /** A seeker who applies for the job and pays its deposit with Alipay (held by the platform). */
    protected static State.User applicant(String phone, String name, State.Job job) throws Exception {
        State.User u = state().userByPhone(phone);
        if (u == null) {
            u = state().addUser(phone);
        }
        String aid = call(u, "User/addOrder", "jid", job.jid, "realname", name, "paytype", "2").get("data").getAsString();
        synchronized (state()) {
            state().payOrder(aid, "2");
        }
        return u;
    }

    /** The open application of {@code u} for the job. */
    protected static State.Apply application(State.User u, State.Job job) {
        for (State.Apply a : state().applies.values()) {
            if (a.uid.equals(u.uid) && a.jid.equals(job.jid)) {
                return a;
            }
        }
        return null;
    }

    /** A fragment of the screen, also among the pages nested in another fragment. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T nested(FragmentActivity a, Class<T> type) {
        List<FragmentManager> todo = new ArrayList<>();
        todo.add(a.getSupportFragmentManager());
        while (!todo.isEmpty()) {
            for (Fragment f : todo.remove(0).getFragments()) {
                if (type.isInstance(f)) {
                    return (T) f;
                }
                todo.add(f.getChildFragmentManager());
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + a.getClass().getSimpleName());
    }

    /** The list {@code R.id.recycle} inside a fragment's view, laid out tall enough to show every row. */
    protected static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.recycle);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return rv;
    }

    protected static RecyclerView list(Activity a) {
        return list(a.getWindow().getDecorView());
    }

    /** The texts of every row of a list, one row a line. */
    protected static String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            sb.append(texts(rv.getChildAt(i))).append('\n');
        }
        return sb.toString();
    }

    /** In the picker dialog the last tap opened: sets the hour and minute columns and confirms; a date picker (hour -1) is set to the backend's today. */
    protected static void pick(int hour, int minute) {
        if (hour < 0) {
            pickBackendToday();
            return;
        }
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        ((NumberPicker) d.findViewById(R.id.picker_hour)).setValue(hour);
        ((NumberPicker) d.findViewById(R.id.picker_minute)).setValue(minute);
        d.findViewById(R.id.picker_submit).performClick();
        settle();
    }

    /** The confirm dialog {@code host} opened (SureCancelDialog): the user taps its sure button. */
    protected <T extends Activity> void confirm(Activity host, Class<T> dialog) {
        T d = follow(host, dialog);
        click(d, R.id.sure);
        returnResult(d, host);
    }
}
