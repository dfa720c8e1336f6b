package com.dravevel.android.emergency.login;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;

public class LoginActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
