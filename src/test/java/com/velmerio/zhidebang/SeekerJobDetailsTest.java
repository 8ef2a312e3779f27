/*
 * Drives the job-seeker app through the job details screen while the stubserver State supplies and
 * records the backend's data. Each test publishes a job and opens its details, through Home via
 * openJob or through the reward list. It then checks the rendered fields, or taps an entry and
 * follows the screen or dialog it opens. The collect test also reads the State's collects, so a
 * label change alone cannot pass.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.velmerio.zhidebang.views.activities.JobDetailsActivity;
import com.velmerio.zhidebang.views.activities.JobListActivity;
import com.velmerio.zhidebang.views.activities.JobPosterActivity;
import com.velmerio.zhidebang.views.activities.LoginActivity;
import com.velmerio.zhidebang.views.activities.MapActivity;
import com.velmerio.zhidebang.views.dialogs.RedPackageDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.fragments.HomeFragment;

import org.junit.Test;

import stubserver.State;

/** Job details: the job's data, collecting, the map, the poster, the red-packet invitation. */
public class SeekerJobDetailsTest extends SeekerTestBase {

    /** Home → the job's row → its details. */
    private JobDetailsActivity openJob(String title) {
        // A fresh MainActivity is started on each call, so the job has to be published first for
        // its title to appear in Home's list.
        MainActivity main = startMain();
        clickJob(fragment(main, HomeFragment.class).getView().findViewById(R.id.recycle), title);
        return follow(main, JobDetailsActivity.class);
    }

    @Test
    public void detailsShowTheJobAndTheUserCollectsAndUncollectsIt() {
        // Logging in first makes the collect tap reach the server; the guest test below gets a
        // login prompt instead.
        State.User me = loggedInSeeker("13800071001");
        // publish takes the title and then key/value pairs for the job's fields. Deposit 20 and
        // nums 8 appear below as "20.00元" and "招聘人数：8人". Fields not passed, such as the day pay,
        // keep whatever publish fills in.
        String jid = publish("T7详情", "deposit", "20", "nums", "8");
        JobDetailsActivity details = openJob("T7详情");
        assertEquals("150.00元/天", text(details, R.id.day_money));
        assertEquals("20.00元", text(details, R.id.cash_deposit));
        assertEquals("招聘人数：8人", text(details, R.id.number_people));
        assertEquals("结算方式：日结", text(details, R.id.clean_form));
        assertEquals(company(0).address, text(details, R.id.address));
        assertEquals(company(0).cname, text(details, R.id.company_name));
        assertEquals("工作日期：" + state().today(), text(details, R.id.job_date));
        assertEquals("工作时间：09:00-18:00", text(details, R.id.job_time));
        assertEquals("0人已报名", text(details, R.id.apply_num));
        assertEquals("商场门口发放传单", text(details, R.id.show_html));
        // The packet entry stays hidden because this job has no reward; the reward test publishes
        // one with reward 5 and sees it shown.
        assertEquals(View.GONE, details.findViewById(R.id.red_share).getVisibility());
        assertEquals("收藏", text(details, R.id.collect_state));

        // The same layout toggles: the first tap adds a collect for this user and job, and the
        // second tap removes it.
        click(details, R.id.collect_layout);
        assertEquals("收藏成功", lastToast());
        assertEquals("已收藏", text(details, R.id.collect_state));
        // The match needs both uid and jid, so only this user's collect of this job counts.
        assertTrue(state().collects.stream().anyMatch(c -> c.uid.equals(me.uid) && c.jid.equals(jid)));
        click(details, R.id.collect_layout);
        assertEquals("已取消收藏", lastToast());
        assertEquals("收藏", text(details, R.id.collect_state));
        assertFalse(state().collects.stream().anyMatch(c -> c.uid.equals(me.uid) && c.jid.equals(jid)));
    }

    @Test
    public void aGuestIsAskedToLogInBeforeCollecting() {
        // No user is logged in here, so the collect tap is handled as a guest's.
        publish("T7游客");
        JobDetailsActivity details = openJob("T7游客");
        click(details, R.id.collect_layout);
        SureCancelDialog prompt = follow(details, SureCancelDialog.class);
        assertEquals("尚未登录，请先登录！", text(prompt, R.id.title));
        click(prompt, R.id.sure);
        // The dialog's confirm result has to be handed back to the details screen, which answers
        // it by opening LoginActivity.
        returnResult(prompt, details);
        follow(details, LoginActivity.class);
        // The label stays "收藏" because the guest tap collected nothing.
        assertEquals("收藏", text(details, R.id.collect_state));
    }

    @Test
    public void theMapShowsTheJobsPlace() {
        // Jobs published without cid show company(0)'s address, as the first test checks. Passing
        // company(1)'s cid makes the marker check below prove the map follows the job's own
        // company.
        publish("T7地图", "cid", company(1).cid);
        JobDetailsActivity details = openJob("T7地图");
        click(details, R.id.location_layout);
        MapActivity map = follow(details, MapActivity.class);
        // The AMap view's first screen marker is taken as the job's pin.
        LatLng at = ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0).getPosition();
        // The company stores its coordinates as strings, so they are parsed and compared within
        // 1e-6 degrees.
        assertEquals(Double.parseDouble(company(1).latitude), at.latitude, 1e-6);
        assertEquals(Double.parseDouble(company(1).longitude), at.longitude, 1e-6);
    }

    @Test
    public void aRewardJobInvitesWithARedPacketToThePosterWhichIsSaved() {
        String jid = publish("T7赏金海报", "reward", "5", "deposit", "20");
        MainActivity main = startMain();
        // The job is reached through the reward entry's list, so that list must include a job
        // published with a reward.
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.reward_layout));
        JobListActivity rewards = follow(main, JobListActivity.class);
        clickJob(rewards.findViewById(R.id.recycle), "T7赏金海报");
        JobDetailsActivity details = follow(rewards, JobDetailsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.red_share).getVisibility());

        click(details, R.id.red_share);
        RedPackageDialog red = follow(details, RedPackageDialog.class);
        // The reward published as "5" is shown as "5.0" in the invitation text.
        assertEquals("每邀请一人参加工作，立赚5.0元赏金红包", text(red, R.id.content));
        click(red, R.id.make_money);
        // make_money both finishes the dialog and opens the poster, with the dialog as the
        // starting context.
        assertTrue(red.isFinishing());
        JobPosterActivity poster = follow(red, JobPosterActivity.class);
        assertEquals("T7赏金海报", text(poster, R.id.job_name));
        assertEquals("150.00元/天", text(poster, R.id.day_money));
        // The poster gets the job's id through the "jid" intent extra.
        assertEquals(jid, poster.getIntent().getStringExtra("jid"));

        click(poster, R.id.save_image);
        assertEquals("图片已保存到相册", lastToast());

        // The share button on the details screen opens the same poster directly, without the
        // red-packet dialog.
        click(details, R.id.share);
        assertEquals("T7赏金海报", text(follow(details, JobPosterActivity.class), R.id.job_name));
    }
}
