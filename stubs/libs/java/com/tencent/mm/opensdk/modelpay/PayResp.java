// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat Pay's answer (errCode 0 = paid).
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String prepayId;
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("wxstandin_pay_prepayid", prepayId);
        bundle.putString("wxstandin_pay_extdata", extData);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        prepayId = bundle.getString("wxstandin_pay_prepayid");
        extData = bundle.getString("wxstandin_pay_extdata");
    }
}
