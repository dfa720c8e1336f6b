package com.dravevel.android.emergency.more.map;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;

public class ElectronicMapActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_map;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
