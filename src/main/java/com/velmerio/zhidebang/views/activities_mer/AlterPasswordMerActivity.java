package com.velmerio.zhidebang.views.activities_mer;

import com.velmerio.zhidebang.views.activities.AlterPasswordActivity;

/**
 * 商家端修改密码: the same screen, endpoints and layout as the job-seeker side's AlterPasswordActivity.
 */
public class AlterPasswordMerActivity extends AlterPasswordActivity {
}
