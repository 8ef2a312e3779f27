package com.velmerio.zhidebang;

import static org.junit.Assert.fail;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmerio.zhidebang.beans.JobBean;

import org.junit.After;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** Job-seeker tests: jobs published by the seeded merchant through the backend's HTTP API, and list helpers. */
public abstract class SeekerTestBase extends AppTest {
    private final List<String> published = new ArrayList<>();

    /** The jobs a test published end with it (voided), so other tests' lists don't see them. */
    @After
    public void voidPublishedJobs() {
        for (String jid : published) {
            state().jobs.get(jid).status = State.JOB_VOID;
        }
    }

    /** JobManage/addjob as the seeded merchant: a day job today at its first company; kv overrides fields. */
    protected String publish(String title, String... kv) {
        List<String> f = new ArrayList<>(List.of("title", title, "job_type", "1", "cid", company(0).cid, "nums", "5", "balance", "1",
                "job_price", "150", "job_price_unit", "1", "content", "商场门口发放传单", "start_date", state().today(),
                "start_time", "09:00", "end_time", "18:00", "linkman", "王经理", "linktel", "02584001234", "agreeid", "1"));
        f.addAll(List.of(kv));
        String jid = call(state().userByPhone(state().seed.merchant.phone), "JobManage/addjob", f.toArray(new String[0])).get("data").getAsString();
        published.add(jid);
        return jid;
    }

    /** A job record the backend fails on ({@code broken}): a list page holding it answers errcode 500. */
    protected static void broken(String jid, boolean broken) {
        state().jobs.get(jid).deposit = broken ? null : java.math.BigDecimal.ZERO;
    }

    /** The seeded merchant's companies: 0 near the device (秦淮区), 1 farther (鼓楼区). */
    protected static State.Company company(int i) {
        String muid = state().userByPhone(state().seed.merchant.phone).uid;
        List<State.Company> own = new ArrayList<>();
        for (State.Company c : state().companies.values()) {
            if (c.muid.equals(muid)) {
                own.add(c);
            }
        }
        return own.get(i);
    }

    // ---- lists --------------------------------------------------------------------------------

    /** The rows a list shows (its adapter's data). */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    protected static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object row : rows(list)) {
            out.add(((JobBean) row).getTitle());
        }
        return out;
    }

    /** Taps the job row with this title. */
    protected void clickJob(RecyclerView list, String title) {
        int i = titles(list).indexOf(title);
        if (i < 0) {
            fail(title + " not in " + titles(list));
        }
        click(row(list, i));
    }
}
