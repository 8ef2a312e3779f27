/*
 * Drives the job seeker's sign-in flows end to end and checks both the screens and the backend
 * state. Each test logs a fresh seeker in and has the seeded merchant publish a job for today
 * through SeekerSupport's HTTP helpers. It applies for that job, then reaches a sign screen
 * through the Mine tab's work entry and its popup. The location test places jobs at offsets from
 * LAT so they fall inside or outside the sign-in circle. signOf reads back the sign record the
 * backend stored, so the shown times can be compared with it.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velmerio.zhidebang.views.activities.MapSignActivity;
import com.velmerio.zhidebang.views.activities.SignWordActivity;

import org.junit.Test;

import stubserver.State;

/** Signing in and out of today's job: by location (MapSignActivity) and by the job's word (SignWordActivity). */
public class SeekerSignTest extends SeekerSupport {

    /**
     * Mine's work entry opens a popup, and its location choice starts MapSignActivity, which
     * follow picks up from main's started intents. It only works once the user has a job today;
     * otherwise nothing starts, as the second test shows.
     */
    private MapSignActivity openMapSign(MainActivity main) {
        click(mine(main).findViewById(R.id.work_in_layout));
        click(popup().findViewById(R.id.sign_location));
        return follow(main, MapSignActivity.class);
    }

    /**
     * Scans the backend's sign records for the user's uid and returns the first match. It returns
     * null when the user never signed in, which the outside-circle test relies on.
     */
    private State.Sign signOf(State.User u) {
        for (State.Sign g : state().signs.values()) {
            if (g.uid.equals(u.uid)) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void insideTheJobsCircleTheUserSignsInThenOut() throws Exception {
        State.User u = loggedInSeeker("13800080011");
        // An offset of 0.001 degrees of latitude is about 110 m, well inside the 500 m circle that
        // publishJob sets up.
        apply(u, publishJob("商场促销", LAT + 0.001, LNG));
        MapSignActivity sign = openMapSign(startMain());
        TextView button = sign.findViewById(R.id.sign);
        assertTrue(button.isClickable());
        assertEquals("未签到", text(sign, R.id.sign_in_state));

        // The same button signs in and then signs out; its label switches after the first tap.
        click(button);
        assertEquals("签到成功", lastToast());
        assertEquals("已签到", text(sign, R.id.sign_in_state));
        // The shown time must equal the intime the backend recorded for this user.
        assertEquals(signOf(u).intime, text(sign, R.id.sign_in_time));
        assertEquals("签退", button.getText().toString());

        click(button);
        assertEquals("签退成功", lastToast());
        assertEquals("已签退", text(sign, R.id.sign_out_state));
        assertEquals(signOf(u).outtime, text(sign, R.id.sign_out_time));
    }

    @Test
    public void withoutAJobTodayNothingOpensAndOutsideTheCircleTheButtonStaysOff() throws Exception {
        State.User u = loggedInSeeker("13800080012");
        MainActivity main = startMain();
        // The user has applied for nothing yet, so the location choice is refused with a toast and
        // no activity starts.
        click(mine(main).findViewById(R.id.work_in_layout));
        click(popup().findViewById(R.id.sign_location));
        assertEquals("今日没有需要签到的工作", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // An offset of 0.03 degrees of latitude is about 3.3 km, outside the 500 m circle. The map
        // screen opens, but its button stays off and no sign record is made.
        apply(u, publishJob("展会礼仪", LAT + 0.03, LNG));
        MapSignActivity sign = openMapSign(main);
        assertFalse(sign.findViewById(R.id.sign).isClickable());
        assertEquals("未签到", text(sign, R.id.sign_in_state));
        assertNull(signOf(u));
    }

    @Test
    public void theJobsWordSignsInAndShortOrWrongWordsAreRefused() throws Exception {
        State.User u = loggedInSeeker("13800080013");
        State.Job job = publishJob("传单派发", LAT, LNG);
        apply(u, job);
        MainActivity main = startMain();
        click(mine(main).findViewById(R.id.work_in_layout));
        click(popup().findViewById(R.id.sign_word));
        SignWordActivity word = follow(main, SignWordActivity.class);
        // The password view is a container; its first child is the text field the test types into.
        TextView input = (TextView) ((ViewGroup) word.findViewById(R.id.password)).getChildAt(0);

        // An empty word, a three-character word and a wrong four-digit word are each refused with
        // their own toast.
        click(word, R.id.sign);
        assertEquals("请输入工作口令", lastToast());
        input.setText("123");
        click(word, R.id.sign);
        assertEquals("工作口令应为四位!", lastToast());
        // Picks a four-digit word that is sure to differ from the job's own signnum.
        input.setText(job.signnum.equals("0000") ? "1111" : "0000");
        click(word, R.id.sign);
        assertEquals("口令错误，或今日没有该口令对应的工作", lastToast());
        // A refused word keeps the screen open; only a successful sign-in finishes it.
        assertFalse(word.isFinishing());

        input.setText(job.signnum);
        click(word, R.id.sign);
        assertEquals("签到成功", lastToast());
        assertTrue(word.isFinishing());
        // Signing in by word moves the user's apply record to A_WORKING. The first apply with this
        // uid is taken, and it is the only one this test creates.
        assertEquals(State.A_WORKING, state().applies.values().stream().filter(a -> a.uid.equals(u.uid)).findFirst().get().status);
    }
}
