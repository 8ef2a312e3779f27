package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmerio.zhidebang.views.dialogs.PhotoAlbumDialog;
import com.velmerio.zhidebang.views.fragments.MineFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.State;

/**
 * Helpers of the job-seeker Mine tests: jobs published and applied for through the backend's HTTP API,
 * the Mine tab, the photo picker's album branch, a screen the user comes back to, list rows.
 */
public abstract class SeekerSupport extends AppTest {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** One call of the app's API as {@code u} (a fresh session of that account). */
    protected static JsonObject call(State.User u, String route, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("platform", "Android").add("uid", u.uid).add("access_token", state().login(u));
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        String[] ma = route.split("/");
        Request req = new Request.Builder().url(backend.baseUrl() + "/index.php?g=App&m=" + ma[0] + "&a=" + ma[1]).post(form.build()).build();
        try (okhttp3.Response res = HTTP.newCall(req).execute()) {
            JsonObject o = JsonParser.parseString(res.body().string()).getAsJsonObject();
            assertEquals(route + ": " + o.get("msg").getAsString(), 0, o.get("errcode").getAsInt());
            return o;
        }
    }

    /** A job for today, published by the seeded merchant, at the given place (sign-in circle 500 m). */
    protected static State.Job publishJob(String title, double lat, double lng) throws Exception {
        State.User m = state().userByPhone(state().seed.merchant.phone);
        String cid = null;
        for (State.Company c : state().companies.values()) {
            if (c.muid.equals(m.uid) && cid == null) {
                cid = c.cid;
            }
        }
        String jid = call(m, "JobManage/addjob", "title", title, "job_type", "1", "cid", cid, "nums", "5", "balance", "1",
                "job_price", "20", "job_price_unit", "2", "content", "门店促销", "start_date", state().today(), "start_time", "00:00",
                "end_time", "23:59", "linkman", "王经理", "linktel", "13900000001", "agreeid", state().seed.agreements.get(0).id,
                "latitude", "" + lat, "longitude", "" + lng).get("data").getAsString();
        return state().jobs.get(jid);
    }

    /** {@code u} applies for the job (no deposit). */
    protected static void apply(State.User u, State.Job job) throws Exception {
        call(u, "User/addOrder", "jid", job.jid, "realname", "张小明");
    }

    /** The Mine tab of the main screen. */
    protected View mine(MainActivity main) {
        click(main, R.id.mine_layout);
        return fragment(main, MineFragment.class).getView();
    }

    /** The popup the last tap opened (Mine's sign-in choice). */
    protected static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(p);
        return p.getContentView();
    }

    /** An image file on the device (a PNG from the backend's placeholders). */
    protected File image(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (okhttp3.Response res = HTTP.newCall(new Request.Builder().url(backend.baseUrl() + "/static/" + name).build()).execute()) {
            Files.write(f.toPath(), res.body().bytes());
        }
        return f;
    }

    /** PhotoAlbumDialog, opened from {@code host}: the user picks {@code file} from the album; the answer goes back to {@code host}. */
    protected void pickPhoto(Activity host, File file) {
        PhotoAlbumDialog d = follow(host, PhotoAlbumDialog.class);
        click(d, R.id.album);
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        returnResult(d, host);
    }

    /** The user comes back to {@code a} after a screen on top of it has closed. */
    @SuppressWarnings("unchecked")
    protected void comeBack(Activity a) throws Exception {
        java.lang.reflect.Field f = AppTest.class.getDeclaredField("launched");
        f.setAccessible(true);
        for (ActivityController<?> c : (List<ActivityController<?>>) f.get(this)) {
            if (c.get() == a) {
                c.pause().resume();
            }
        }
        settle();
    }

    /** Row {@code i} of a list, laid out. */
    protected static View row(View list, int i) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, h);
        return h.itemView;
    }
}
