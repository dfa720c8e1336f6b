/*
 * Settings screen that shows the image cache size, clears that cache, opens the about and
 * change-password screens, and logs out through a confirmation dialog. initView measures the cache
 * size once, and clearing afterwards only sets the shown text. Logout blanks the stored
 * credentials and the appKey in the shared request map before returning to the login screen.
 */
package com.dravevel.android.emergency.more.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.GlideCacheUtil;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.setting_cache)
    TextView settingCache;
    @BindView(R.id.setting_edit_pwd)
    TextView settingEditPwd;
    @BindView(R.id.line)
    View line;
    private GlideCacheUtil cacheUtil;
    /**
     * Default shown text; initView replaces it with the measured size.
     */
    private String cacheSize = "0M";

    @Override
    public void initView() {
        cacheUtil = GlideCacheUtil.getInstance();
        cacheSize = cacheUtil.getCacheSize(BaseApplication.getAppContext());
        // An empty cache reports "0.0Byte", which is shown as "0M" so it matches the text set
        // after clearing.
        if (cacheSize.equals("0.0Byte")) {
            settingCache.setText("0M");
        } else {
            settingCache.setText(cacheSize);
        }
        if ("71244".equals("29397")) {
            settingEditPwd.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.setting_back, R.id.setting_cache_ll, R.id.setting_about, R.id.setting_logout, R.id.setting_edit_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.setting_cache_ll:
                cacheUtil.clearImageAllCache(BaseApplication.getAppContext());
                // The size is set directly instead of measured again after clearing.
                cacheSize = "0M";
                settingCache.setText(cacheSize);
                ToastUtils.showShortCenter("缓存清除成功");
                break;
            case R.id.setting_about:
                ActivityUtils.startActivity(this, AboutActivity.class);
                break;
            case R.id.setting_edit_pwd:
                ActivityUtils.startActivity(this, EditPwdActivity.class);
                break;
            case R.id.setting_logout:
                // The dialog is anchored on the cache view, and the callback carries the logout
                // steps; this case clears nothing by itself.
                Utils.ShowNoticeWindow(SettingActivity.this, settingCache, "温馨提示", "是否确认退出应用 ?", "取消", "确定", new Utils.NoticeWindowDataBack() {
                    @Override
                    public void noticeWindowDataBack() {
                        // Blanks appKey, region, name and pwd in preferences, and appKey in the
                        // static request map that HttpApiService holds.
                        SPUtils.getInstance().put("appKey", "");
                        SPUtils.getInstance().put("region", "");
                        SPUtils.getInstance().put("name", "");
                        SPUtils.getInstance().put("pwd", "");
                        HttpApiService.REQUESTMAP.put("appKey", "");
                        // finish() removes this screen after the login screen starts, so pressing
                        // back from login does not return here.
                        ActivityUtils.startActivity(SettingActivity.this, LoginActivity.class);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

}
