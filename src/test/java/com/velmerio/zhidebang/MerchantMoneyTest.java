/*
 * Walks the merchant's money screens that open from the Mine tab: account records and their detail
 * page, the recharge log, and recharging by transfer with a screenshot. Tests write money moves
 * into the stub server state or read stored recharges from it, and compare those with what the
 * screens show. fromMine starts the home only on its first call in a test, so several rows can be
 * opened from the same Mine tab.
 */
package com.velmerio.zhidebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velmerio.zhidebang.views.activities_mer.MoneyRecodeDetailsActivity;
import com.velmerio.zhidebang.views.activities_mer.MoneyRecodeMerActivity;
import com.velmerio.zhidebang.views.activities_mer.RechargeCompanyActivity;
import com.velmerio.zhidebang.views.activities_mer.RechargeRecodeActivity;
import com.velmerio.zhidebang.views.dialogs.PayWayChooseDialog;
import com.velmerio.zhidebang.views.dialogs.PhotoAlbumDialog;
import com.velmerio.zhidebang.views.fragments.MineMerchantFragment;

import org.junit.Test;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Base64;

import stubserver.State;

/** The merchant's account records and recharge by transfer. */
public class MerchantMoneyTest extends AppTest {
    private MainMerchantActivity main;

    /** Merchant Mine → one of its rows; the screen it opens. */
    private <T extends Activity> T fromMine(int row, Class<T> screen) {
        // Later calls tap from the Mine tab that is already open instead of starting another home.
        if (main == null) {
            main = startMerchant();
            click(main, R.id.mine_layout);
        }
        click(fragment(main, MineMerchantFragment.class).getView().findViewById(row));
        return follow(main, screen);
    }

    @Test
    public void accountRecordsOpenTheirDetails() throws Exception {
        String muid = MerchantData.merchant(state()).uid;
        // Both moves are made under the state's lock, so they land together before the records
        // screen loads.
        synchronized (state()) {
            // Example: +88.00 and then -8.00 raise the balance by 80.00, and each move becomes its
            // own record.
            state().move(muid, State.MERCHANT, new BigDecimal("88.00"), "企业充值", "账户测试入账");
            state().move(muid, State.MERCHANT, new BigDecimal("-8.00"), "押金暂扣", "账户测试扣款");
        }
        // Read after both moves, so this is the balance the detail page of the -8.00 record must
        // show.
        BigDecimal balance = MerchantData.merchant(state()).money;
        MoneyRecodeMerActivity records = fromMine(R.id.money_recode, MoneyRecodeMerActivity.class);
        View out = row(records.findViewById(R.id.recycle), "押金暂扣");
        // The row's texts are also the failure message. The sign is part of the shown amount: +
        // for money in, - for money out.
        assertTrue(texts(out), texts(out).contains("-8.00"));
        View in = row(records.findViewById(R.id.recycle), "企业充值");
        assertTrue(texts(in), texts(in).contains("+88.00"));
        click(out.findViewById(R.id.layout));
        MoneyRecodeDetailsActivity details = follow(records, MoneyRecodeDetailsActivity.class);
        assertEquals("押金暂扣", text(details, R.id.pay_type));
        assertEquals("-8.00", text(details, R.id.money));
        assertEquals(balance.toPlainString(), text(details, R.id.balance));
        assertEquals("账户测试扣款", text(details, R.id.remark));
    }

    @Test
    public void refusedReloadsOfTheRecordsEndTheirSpinners() {
        State.User me = state().userByPhone(state().seed.merchant.phone);
        MoneyRecodeMerActivity records = fromMine(R.id.money_recode, MoneyRecodeMerActivity.class);
        refusedRepliesComeToRest(me, records.getWindow().getDecorView());
        RechargeRecodeActivity recharges = fromMine(R.id.recharge_record, RechargeRecodeActivity.class);
        refusedRepliesComeToRest(me, recharges.getWindow().getDecorView());
    }

    @Test
    public void aTransferIsRechargedWithAScreenshotAndListed() throws Exception {
        RechargeCompanyActivity recharge = fromMine(R.id.recharge_company, RechargeCompanyActivity.class);
        // Submit checks run in order: amount, then payment way, then screenshot. Each failing
        // check shows its toast and submits nothing.
        click(recharge, R.id.submit);
        assertEquals("请输入充值金额", lastToast());
        type(recharge, R.id.money, "300");
        click(recharge, R.id.submit);
        assertEquals("选择付款方式", lastToast());

        click(recharge, R.id.choose_pay_way);
        PayWayChooseDialog way = follow(recharge, PayWayChooseDialog.class);
        click(row(way.findViewById(R.id.recycle), "支付宝转账").findViewById(R.id.layout));
        returnResult(way, recharge);
        assertEquals("支付宝转账", text(recharge, R.id.pay_name));
        // Choosing a way also fills in the receiving account shown on the form.
        assertEquals("pay@zhidebang.example", text(recharge, R.id.pay_account));
        click(recharge, R.id.submit);
        assertEquals("选添加截图", lastToast());

        // The embedded bytes are written to the cache so the picker result points at a real file
        // that the upload can read.
        File shot = new File(app.getCacheDir(), "transfer.png");
        Files.write(shot.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        click(recharge, R.id.add_image);
        PhotoAlbumDialog photo = follow(recharge, PhotoAlbumDialog.class);
        // Plays the album dialog's part: result code 2 with the file's uri string under "data",
        // then finish, before the result is handed back.
        photo.setResult(2, new Intent().putExtra("data", Uri.fromFile(shot).toString()));
        photo.finish();
        returnResult(photo, recharge);
        click(recharge, R.id.submit);
        assertEquals("充值申请已提交，请等待审核", lastToast());
        assertTrue(recharge.isFinishing());
        State.Recharge r = state().lastRecharge(MerchantData.merchant(state()).uid);
        // The typed 300 is stored as 300.00.
        assertEquals("300.00", r.money.setScale(2).toPlainString());
        assertEquals("2", r.payid);
        // The stored path starts with "/uploads/". Stripping that prefix gives the key into the
        // uploads map, and that entry must hold bytes.
        assertTrue(r.files, state().uploads.get(r.files.substring("/uploads/".length())).data.length > 0);

        // Reuses the home that the first fromMine call started.
        RechargeRecodeActivity log = fromMine(R.id.recharge_record, RechargeRecodeActivity.class);
        String newest = texts(((androidx.recyclerview.widget.RecyclerView) log.findViewById(R.id.recycle)).getChildAt(0));
        // The newest row starts with the amount and the date part of the add time, and ends with
        // the pending-review status.
        assertTrue(newest, newest.startsWith("300.00 | " + r.addtime.substring(0, 10)) && newest.endsWith("待审核 |"));
    }
}
