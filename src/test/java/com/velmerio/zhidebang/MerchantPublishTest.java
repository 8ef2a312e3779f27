/*
 * Exercises the merchant home's job work end to end: publishing through the full form, refused
 * submissions, publishing a copy of an earlier job, editing and voiding from the recruiting list
 * and from search, and how jobs split between the recruiting and ended lists. Most tests create a
 * merchant and jobs in the stub server state, start the home under that merchant's phone, act
 * through forms and dialogs, and then check both the stored job and the rows shown. publish and
 * choose wrap the two dialog round trips the form needs. Each chooser's result is handed back
 * before the form is used again.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.velmerio.zhidebang.views.activities_mer.MapSearchActivity;
import com.velmerio.zhidebang.views.activities_mer.PublishFastListActivity;
import com.velmerio.zhidebang.views.activities_mer.PublishJobActivity;
import com.velmerio.zhidebang.views.activities_mer.SearchListJobActivity;
import com.velmerio.zhidebang.views.dialogs.PublishJobChooseDialog;
import com.velmerio.zhidebang.views.dialogs.PublishJobDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.fragments.RecruitFragment;
import com.velmerio.zhidebang.views.fragments.RecruitHaveFragment;
import com.velmerio.zhidebang.views.fragments.RecruitingFragment;

import org.junit.Test;

import java.time.Clock;
import java.time.Duration;

import stubserver.State;

/** The merchant home and its jobs: publishing from scratch and as a copy, editing, voiding, searching, the two lists. */
public class MerchantPublishTest extends MerchantJobsSupport {

    /** Home → publish → 发布新工作 (or 速招): the screen the publish dialog opens. */
    private <T extends Activity> T publish(MainMerchantActivity home, int choice, Class<T> screen) {
        // choice is the id of a button in the publish dialog: publish_common for a new job,
        // publish_fast for the copy records.
        click(home, R.id.publish_layout);
        PublishJobDialog dialog = follow(home, PublishJobDialog.class);
        click(dialog, choice);
        return follow(dialog, screen);
    }

    /** A publish-form option: the chooser it opens, the row tapped, the answer back to the form. */
    private void choose(Activity form, int id, String option) {
        click(form, id);
        PublishJobChooseDialog d = follow(form, PublishJobChooseDialog.class);
        // The option is found by its row text in the chooser's list and tapped on its layout view.
        click(row(list(d), option).findViewById(R.id.layout));
        // The form gets the chosen option only through this handed-back result.
        returnResult(d, form);
    }

    private static View recruiting(MainMerchantActivity home) {
        return nested(home, RecruitingFragment.class).getView();
    }

    @Test
    public void publishesAJobThatShowsUnderRecruiting() throws Exception {
        MainMerchantActivity home = startMerchant("13900090001");
        // The bottom bar's labels are the last texts on the home screen.
        assertTrue(texts(home).endsWith("招聘 | 消息 | 人才 | 我的 |"));
        PublishJobActivity form = publish(home, R.id.publish_common, PublishJobActivity.class);
        // The employing unit is already filled in with the merchant's store before any choice is
        // made.
        assertEquals("鼓楼0001店", text(form, R.id.employing_unit));

        type(form, R.id.job_title, "超市促销员");
        choose(form, R.id.job_type, "服务员");
        choose(form, R.id.cash_deposit_layout, "50元");
        choose(form, R.id.reward_layout, "10元");
        choose(form, R.id.employing_unit_layout, "鼓楼0001店");
        click(form, R.id.location_layout);
        MapSearchActivity map = follow(form, MapSearchActivity.class);
        type(map, R.id.address, "南京市鼓楼区中山北路1号");
        click(map, R.id.sure);
        returnResult(map, form);
        type(form, R.id.total_people, "3");
        // Settlement is picked by tapping the 周结 row in a list on the form itself, not through a
        // chooser.
        click(row(list(form), "周结").findViewById(R.id.name));
        type(form, R.id.money, "150");
        choose(form, R.id.money_mode_layout, "天");
        type(form, R.id.job_content, "负责饮料试饮推广");
        click(form, R.id.work_day_layout);
        // This answer to the day picker is what makes the stored start date today, as asserted
        // below.
        pick(-1, 0);
        click(form, R.id.work_start_time_layout);
        pick(9, 0);
        click(form, R.id.work_end_time_layout);
        pick(18, 30);
        type(form, R.id.linkman, "李店长");
        type(form, R.id.contact_phone, "13900090001");
        choose(form, R.id.agreement_layout, "标准兼职协议");
        click(form, R.id.submit);
        confirm(form, SureCancelDialog.class);

        assertEquals("发布成功", lastToast());
        assertTrue(form.isFinishing());
        State.Job job = published("13900090001", "超市促销员");
        // All stored fields are joined into one string so a failure shows every field at once.
        // stripTrailingZeros turns a deposit of 50.00 into 50, and the chooser picks are stored as
        // codes rather than labels.
        assertEquals("3|50|10|2|1|南京市鼓楼区中山北路1号|32.06|" + state().today() + "|09:00|18:30|1", String.join("|", job.job_type,
                job.deposit.stripTrailingZeros().toPlainString(), job.reward.stripTrailingZeros().toPlainString(), job.balance,
                job.job_price_unit, job.address, job.latitude, job.start_date, job.start_time, job.end_time, job.agreeid));
        comeBack(home);
        String row = texts(row(list(recruiting(home)), "超市促销员"));
        // The new job must show its pay as 150.00 per day and its head count as 3 needed, 0
        // applied.
        assertTrue(row, row.contains("招聘中 | 150.00元/天 |") && row.contains("人员情况：需3人/报0人"));
    }

    @Test
    public void aMissingRequiredFieldIsRefusedAndAServerRefusalKeepsTheForm() {
        MainMerchantActivity home = startMerchant("13900090002");
        PublishJobActivity form = publish(home, R.id.publish_common, PublishJobActivity.class);
        click(form, R.id.submit);
        // Required fields are checked in form order, and only the first missing one is toasted.
        assertEquals("请填写工作标题", lastToast());
        type(form, R.id.job_title, "传单派发");
        click(form, R.id.submit);
        assertEquals("请选择工作类型", lastToast());
        choose(form, R.id.job_type, "传单派发");
        type(form, R.id.total_people, "2");
        type(form, R.id.money, "80");
        choose(form, R.id.money_mode_layout, "天");
        type(form, R.id.job_content, "地铁口派发传单");
        click(form, R.id.work_day_layout);
        pick(-1, 0);
        // Deposit, reward, unit and location are still unset, yet the next complaint is the start
        // time, so the form does not demand those here.
        click(form, R.id.submit);
        assertEquals("请选择工作开始时间", lastToast());
        click(form, R.id.work_start_time_layout);
        pick(10, 0);
        click(form, R.id.work_end_time_layout);
        // Start and end are both 10:00. The form lets this through, and the refusal comes only
        // after confirming.
        pick(10, 0);
        type(form, R.id.linkman, "李店长");
        type(form, R.id.contact_phone, "13900090002");
        choose(form, R.id.agreement_layout, "押金协议");
        click(form, R.id.submit);
        confirm(form, SureCancelDialog.class);
        assertEquals("结束时间不能与开始时间相同", lastToast());
        // After the refusal the form stays open with its input.
        assertFalse(form.isFinishing());
    }

    @Test
    public void fastPublishCopiesAnEarlierJobIntoANewOne() throws Exception {
        State.User m = merchant("13900090003");
        State.Job earlier = job(m, "商场导购");
        MainMerchantActivity home = startMerchant("13900090003");
        PublishFastListActivity records = publish(home, R.id.publish_fast, PublishFastListActivity.class);
        click(row(list(records), "商场导购").findViewById(R.id.layout));
        PublishJobActivity form = follow(records, PublishJobActivity.class);
        // Every prefilled field is checked in one joined string, in the form's own formats, such
        // as 20.00元 for the deposit.
        assertEquals("商场导购|促销导购|20.00元|5.00元|鼓楼0003店|5|150.00|天|09:00|18:00",
                String.join("|", text(form, R.id.job_title), text(form, R.id.job_type_name), text(form, R.id.cash_deposit), text(form, R.id.reward),
                        text(form, R.id.employing_unit), text(form, R.id.total_people), text(form, R.id.money), text(form, R.id.money_mode_name),
                        text(form, R.id.work_start_time), text(form, R.id.work_end_time)));
        type(form, R.id.job_title, "商场导购（周末）");
        click(form, R.id.submit);
        confirm(form, SureCancelDialog.class);

        assertEquals("发布成功", lastToast());
        State.Job copy = published("13900090003", "商场导购（周末）");
        // A distinct job with the same deposit and content, while the earlier title stays
        // unchanged, shows that a copy was published and the old job was not edited.
        assertTrue(copy != earlier && copy.deposit.compareTo(earlier.deposit) == 0 && copy.content.equals(earlier.content));
        assertEquals("商场导购", earlier.title);
    }

    @Test
    public void aRefusedReloadOfThePublishRecordsEndsTheSpinner() throws Exception {
        State.User m = merchant("13900090007");
        job(m, "超市理货");
        MainMerchantActivity home = startMerchant("13900090007");
        PublishFastListActivity records = publish(home, R.id.publish_fast, PublishFastListActivity.class);
        refusedRepliesComeToRest(m, records.getWindow().getDecorView());
    }

    @Test
    public void editsAndVoidsAJobFromTheRecruitingList() throws Exception {
        State.User m = merchant("13900090004");
        State.Company second = new State.Company(); // the job is the merchant's second company's
        synchronized (state()) {
            second.cid = state().id("company"); second.muid = m.uid; second.cname = "鼓楼二店"; second.address = "南京市鼓楼区北京西路2号";
            second.latitude = "32.0610"; second.longitude = "118.7700"; second.areaid = "320100"; second.zoneid = "320106"; second.logo = "";
            state().companies.put(second.cid, second);
        }
        job(m, "快递分拣");
        MainMerchantActivity home = startMerchant("13900090004");
        click(row(list(recruiting(home)), "快递分拣").findViewById(R.id.edit));
        PublishJobActivity form = follow(home, PublishJobActivity.class);
        assertEquals("编辑工作", text(form, R.id.title));
        // The form shows the company the job belongs to, not the merchant's first store.
        assertEquals("鼓楼二店", text(form, R.id.employing_unit));
        type(form, R.id.total_people, "8");
        click(form, R.id.submit);
        SureCancelDialog sure = follow(form, SureCancelDialog.class);
        // Editing asks its own confirmation, 确定修改此工作吗？, instead of the publish prompt.
        assertEquals("确定修改此工作吗？", text(sure, R.id.title));
        click(sure, R.id.sure);
        returnResult(sure, form);
        assertEquals("修改成功", lastToast());
        assertEquals("8", published("13900090004", "快递分拣").nums);
        // Company id and address are compared together: after the edit, both must still be the
        // second company's.
        assertEquals(second.cid + second.address, published("13900090004", "快递分拣").cid + published("13900090004", "快递分拣").address);
        comeBack(home);
        assertTrue(texts(row(list(recruiting(home)), "快递分拣")).contains("需8人"));

        click(row(list(recruiting(home)), "快递分拣").findViewById(R.id.cancellation));
        confirm(home, SureCancelDialog.class);
        assertEquals("作废成功", lastToast());
        // Voiding stores JOB_VOID, and the row then leaves the recruiting list.
        assertEquals(State.JOB_VOID, published("13900090004", "快递分拣").status);
        assertFalse(rows(list(recruiting(home))).contains("快递分拣"));
        click(home, R.id.recruit_finish_layout);
        View ended = nested(home, RecruitHaveFragment.class).getView();
        // Refreshed before reading, so the ended list includes the job that was just voided.
        pullToRefresh(ended);
        assertTrue(texts(row(list(ended), "快递分拣")).contains("已作废"));
    }

    @Test
    public void searchesOwnJobsAndEditsOrVoidsThere() throws Exception {
        State.User m = merchant("13900090005");
        job(m, "家教辅导");
        job(m, "活动礼仪");
        MainMerchantActivity home = startMerchant("13900090005");
        click(nested(home, RecruitFragment.class).getView().findViewById(R.id.right_icon));
        SearchListJobActivity search = follow(home, SearchListJobActivity.class);
        click(search, R.id.search);
        // An empty keyword is refused with a toast.
        assertEquals("请输入关键字", lastToast());
        type(search, R.id.search_text, "家教");
        click(search, R.id.search);
        // Only one of the two jobs contains the keyword. The first " | "-separated field of the
        // rows is its title, and the list has a single row.
        assertEquals("家教辅导", rows(list(search)).split(" \\| ")[0]);
        assertEquals(1, list(search).getChildCount());

        click(row(list(search), "家教辅导").findViewById(R.id.edit));
        PublishJobActivity form = follow(search, PublishJobActivity.class);
        type(form, R.id.money, "200");
        click(form, R.id.submit);
        confirm(form, SureCancelDialog.class);
        // Editing from the search results stores the new pay of 200.
        assertEquals(200, published("13900090005", "家教辅导").job_price.intValue());

        click(row(list(search), "家教辅导").findViewById(R.id.cancellation));
        confirm(search, SureCancelDialog.class);
        assertEquals("作废成功", lastToast());
        View voided = row(list(search), "家教辅导");
        assertTrue(texts(voided).contains("已作废"));
        // After voiding in search, the row stays in the results, marked voided, and its edit
        // button no longer takes clicks.
        assertFalse(voided.findViewById(R.id.edit).isClickable());
    }

    @Test
    public void endedJobsLeaveTheRecruitingListForTheEndedOne() throws Exception {
        State.User m = merchant("13900090006");
        job(m, "周末服务员");
        // The clock moves two days forward between creating the two jobs. The earlier job is then
        // expected only in the ended list, and the later one only in recruiting.
        state().clock = Clock.offset(state().clock, Duration.ofDays(2));
        job(m, "夜班分拣");
        MainMerchantActivity home = startMerchant("13900090006");
        String recruitingRows = rows(list(recruiting(home)));
        assertTrue(recruitingRows.contains("夜班分拣") && !recruitingRows.contains("周末服务员"));
        click(home, R.id.recruit_finish_layout);
        View ended = nested(home, RecruitHaveFragment.class).getView();
        // The older job is listed as 招聘结束 under ended.
        assertTrue(texts(row(list(ended), "周末服务员")).contains("招聘结束"));
        assertFalse(rows(list(ended)).contains("夜班分拣"));
    }

    @Test
    public void refusedReloadsOfBothJobListsEndTheSpinner() throws Exception {
        State.User m = merchant("13900090007");
        job(m, "收银员");
        MainMerchantActivity home = startMerchant("13900090007");
        // The recruiting list is checked first, then the ended list after switching tabs.
        refusedRepliesComeToRest(m, recruiting(home));
        click(home, R.id.recruit_finish_layout);
        refusedRepliesComeToRest(m, nested(home, RecruitHaveFragment.class).getView());
    }
}
