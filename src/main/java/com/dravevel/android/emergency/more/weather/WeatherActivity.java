package com.dravevel.android.emergency.more.weather;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;

public class WeatherActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
