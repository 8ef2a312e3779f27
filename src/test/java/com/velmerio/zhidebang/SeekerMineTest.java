/*
 * Checks the Mine tab for a job seeker: the user centre's figures, a pull-to-refresh after a
 * refused session, the logged-out view and the avatar upload. Each test puts values on the
 * stubserver State's user before startMain so the centre loads them, then reads the tab's views or
 * the State's uploads. WeChatStandIn is reset after every test because the banner's request is
 * kept on it.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WeChatStandIn;
import com.velmerio.zhidebang.views.activities.LoginActivity;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import stubserver.State;

/** The Mine tab: the user centre, the logged-out view, the avatar, the banner. */
public class SeekerMineTest extends SeekerSupport {

    @After
    public void resetWeChat() {
        WeChatStandIn.reset();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void userCentreShowsTheAccountAndTheBannerOpensTheMiniProgram() {
        // The user's fields are set before startMain so that the first load of the user centre
        // shows them.
        State.User u = loggedInSeeker("13800080001");
        u.nickname = "小明";
        u.money = new BigDecimal("88.50");
        u.deposit_money = new BigDecimal("20.00");
        u.commission = new BigDecimal("5.00");
        // Verification status "2" is shown as 已认证.
        u.idverifystatus = "2";
        // One other user with this user as inviter makes recommend_num read "1".
        state().addUser("13800080002").inviter = u.uid;
        MainActivity main = startMain();
        View mine = mine(main);

        assertEquals("小明", text(mine, R.id.user_name));
        assertEquals("13800080001", text(mine, R.id.user_school));
        assertEquals("已认证", text(mine, R.id.id_check));
        assertEquals("88.50", text(mine, R.id.balance_money));
        assertEquals("20.00", text(mine, R.id.cash_deposit));
        assertEquals("5.00", text(mine, R.id.reward_money));
        assertEquals("1", text(mine, R.id.recommend_num));
        // The merchant entry stays hidden for a seeker account.
        assertEquals(View.GONE, mine.findViewById(R.id.merchant_layout).getVisibility());

        click(mine.findViewById(R.id.banner_image));
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) WeChatStandIn.lastRequest();
        assertEquals("/pages/user/user", req.path);
    }

    @Test
    public void aRefusedPullOfTheUserCentreEndsTheSpinner() {
        State.User u = loggedInSeeker("13800080004");
        View mine = mine(startMain());
        // With the session refused, the pull fails but must still stop the spinner. Once the
        // session is restored and the balance changed, the next pull shows 12.00, so the refresh
        // really reloads.
        session(u, false);
        pullToRefresh(mine);
        assertAtRest(mine);
        session(u, true);
        u.money = new BigDecimal("12.00");
        pullToRefresh(mine);
        assertAtRest(mine);
        assertEquals("12.00", text(mine, R.id.balance_money));
    }

    @Test
    public void loggedOutMineShowsPlaceholdersAndItsEntriesAskForTheLogin() {
        MainActivity main = startMain();
        View mine = mine(main);
        // Logged out, the centre shows placeholders instead of account data.
        assertEquals("未登录", text(mine, R.id.user_name));
        assertEquals("0.00", text(mine, R.id.balance_money));
        assertEquals("未认证", text(mine, R.id.id_check));

        click(mine.findViewById(R.id.login_layout));
        follow(main, LoginActivity.class);

        // The balance entry asks for a login first; confirming the prompt leads to LoginActivity.
        click(mine.findViewById(R.id.balance_layout));
        SureCancelDialog ask = follow(main, SureCancelDialog.class);
        assertEquals("尚未登录，请先登录！", text(ask, R.id.title));
        click(ask, R.id.sure);
        returnResult(ask, main);
        follow(main, LoginActivity.class);
    }

    @Test
    public void aNewAvatarIsUploadedAndShown() throws Exception {
        State.User u = loggedInSeeker("13800080003");
        MainActivity main = startMain();
        View head = mine(main).findViewById(R.id.user_head);
        click(head);
        File photo = image("avatar-new.png");
        pickPhoto(main, photo);

        // The uploaded picture's path begins with "/uploads/", whose 9 characters substring(9)
        // strips to get the key in the State's uploads.
        assertTrue(u.headimgurl.startsWith("/uploads/"));
        byte[] stored = state().uploads.get(u.headimgurl.substring(9)).data;
        // The server has to hold exactly the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored);
        // the reloaded user centre puts the new picture into the avatar (Glide's request on the view)
        assertTrue(String.valueOf(head.getTag(R.id.glide_custom_view_target_tag)).contains(u.headimgurl));
    }
}
