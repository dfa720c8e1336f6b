package com.dravevel.android.emergency.venues;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseFragment;

public class VenuesFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_venues;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
    }
}
