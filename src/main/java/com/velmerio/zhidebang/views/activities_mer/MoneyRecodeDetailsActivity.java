/*
 * Shows one funds-record entry read entirely from the launching Intent's string extras, with a
 * back button that closes the screen. Nothing is loaded or changed, and initView copies each extra
 * into its view once.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.utils.GlideUtil;

/**
 * 资金记录详情: one account-log entry as MoneyRecodeMerActivity passes it (type_icon, type_name,
 * direction_money already signed, totalmoney, adddates, remark).
 */
public class MoneyRecodeDetailsActivity extends BaseMerchantActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.pay_type)
    TextView mPayType;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.remark)
    TextView mRemark;

    @Override
    protected int getLayoutId() {
        // The layout must hold every id bound by the fields above.
        return R.layout.activity_money_recode_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title is fixed text; the extras only fill the fields below.
        mTitle.setText("资金记录详情");
        mBack.setVisibility(View.VISIBLE);
        // Back closes this screen and returns to the one that opened it.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        GlideUtil.setCircleImage(mContext, intent.getStringExtra("type_icon"), mImage);
        // Prefixing "" turns a missing extra (null) into the visible text "null" rather than an
        // empty field.
        mPayType.setText("" + intent.getStringExtra("type_name"));
        mMoney.setText("" + intent.getStringExtra("direction_money"));
        mBalance.setText("" + intent.getStringExtra("totalmoney"));
        mTime.setText("" + intent.getStringExtra("adddates"));
        mRemark.setText("" + intent.getStringExtra("remark"));
    }
}
