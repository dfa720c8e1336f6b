package com.dravevel.android.emergency.more.setting;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;

public class EditPwdActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_pwd;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
