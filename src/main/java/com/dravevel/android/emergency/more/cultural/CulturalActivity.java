package com.dravevel.android.emergency.more.cultural;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;

public class CulturalActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_cultural;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
