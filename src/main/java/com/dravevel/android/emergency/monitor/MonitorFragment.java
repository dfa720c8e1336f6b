package com.dravevel.android.emergency.monitor;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseFragment;

public class MonitorFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_monitor;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
    }
}
