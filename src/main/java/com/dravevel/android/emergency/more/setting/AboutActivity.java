package com.dravevel.android.emergency.more.setting;

import android.widget.TextView;

import butterknife.BindView;

import com.dravevel.android.emergency.BuildConfig;
import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        aboutVersion.setText(BuildConfig.VERSION_NAME);
    }
}
