package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.velmerio.zhidebang.views.dialogs.PhotoAlbumDialog;
import com.velmerio.zhidebang.views.fragments.MineFragment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.State;

/**
 * Helpers of the job-seeker Mine tests: jobs published and applied for through the backend's HTTP API,
 * the Mine tab, the photo picker's album branch, a screen the user comes back to, list rows.
 */
public abstract class SeekerSupport extends AppTest {
    private static final OkHttpClient HTTP = new OkHttpClient();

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
}
