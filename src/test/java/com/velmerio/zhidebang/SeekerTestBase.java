package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmerio.zhidebang.beans.JobBean;

import org.junit.After;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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
        String jid = call("JobManage/addjob", state().userByPhone(state().seed.merchant.phone), f.toArray(new String[0])).get("data").getAsString();
        published.add(jid);
        return jid;
    }

    /** A request to the backend's HTTP API as user u (a new session), form fields kv (later ones win); its errcode must be 0. */
    protected static JsonObject call(String route, State.User u, String... kv) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("uid", u.uid);
        f.put("access_token", state().login(u));
        for (int i = 0; i + 1 < kv.length; i += 2) {
            f.put(kv[i], kv[i + 1]);
        }
        FormBody.Builder body = new FormBody.Builder();
        f.forEach(body::add);
        String[] ma = route.split("/");
        Request req = new Request.Builder().url(backend.baseUrl() + "/index.php?g=App&m=" + ma[0] + "&a=" + ma[1]).post(body.build()).build();
        try (Response resp = new OkHttpClient().newCall(req).execute()) {
            JsonObject o = JsonParser.parseString(resp.body().string()).getAsJsonObject();
            assertEquals(o.toString(), "0", o.get("errcode").getAsString());
            return o;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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

    /** The view of row i (0 = first data row), scrolled into sight. */
    protected static View row(RecyclerView list, int i) {
        int pos = i + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : 720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight() > 0 ? list.getHeight() : 1280, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        settle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + i + " not laid out", h);
        return h.itemView;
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
