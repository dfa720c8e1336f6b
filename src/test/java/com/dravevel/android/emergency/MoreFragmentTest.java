package com.dravevel.android.emergency;

import static com.dravevel.android.emergency.TabMainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.more.setting.*;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.util.SPUtils;
import com.google.gson.Gson;

import java.io.*;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    static final String[] USER_KEYS = {"appKey", "region", "name", "pwd"};
    TabMainActivity activity;
    View page;

    void openMore(String auth) {
        SPUtils.getInstance().put("phone", "13812345678");
        SPUtils.getInstance().put("area_selected", "拉萨市");
        activity = launch(auth);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.tabMainBar.getChildAt(activity.tabMainBar.getChildCount() - 1).performClick();
        idle();
        page = activity.moreFragment.getView();
    }

    static void totals(String json) {
        IndexFragment.resourceList = Arrays.asList(new Gson().fromJson(json, ResourceCountEntity[].class));
    }

    static String texts(View root, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(((TextView) root.findViewById(id)).getText()).append(' ');
        }
        return texts.toString().trim();
    }

    static Intent tap(View view) {
        view.performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    View notice() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void showsUserAndTotalsAndRefreshesWhenShownAgain() {
        totals("[{type:scenery,total:12},{type:hotel,total:5}]");
        openMore("");
        assertEquals("138****5678 拉萨市 12 5 0 0 0", texts(page, R.id.more_tv_phone, R.id.more_tv_region,
                R.id.more_tv_scenic, R.id.more_tv_hotel, R.id.more_tv_travel, R.id.more_tv_guide, R.id.more_tv_cultural));
        totals("[{type:guide,total:3}]");
        activity.tabMainBar.getChildAt(0).performClick();
        activity.tabMainBar.getChildAt(3).performClick();
        idle();
        assertEquals("0 3", texts(page, R.id.more_tv_scenic, R.id.more_tv_guide));
    }

    @Test
    public void rowsFollowAuthAndAppId() {
        openMore("app_scenic,app_hotel");
        int[] rows = {R.id.more_ll_scenic, R.id.more_ll_hotel, R.id.more_ll_travel, R.id.more_ll_guide, R.id.more_ll_team,
                R.id.more_ll_weather, R.id.ll_report, R.id.ll_cultural, R.id.ll_xiz, R.id.more_ll_statistic, R.id.more_ll_map};
        StringBuilder shown = new StringBuilder();
        for (int row : rows) {
            shown.append(page.findViewById(row).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        assertEquals("11000010000", shown.toString());
    }

    @Test
    public void rowsAndMenuOpenTheirScreens() {
        openMore("");
        assertEquals(".more.scenic.ScenicActivity", tap(page.findViewById(R.id.more_ll_scenic)).getComponent().getShortClassName());
        assertEquals("应急事件查询", tap(page.findViewById(R.id.iv_query)).getStringExtra("title"));
        assertEquals(".more.setting.SettingActivity", tap(((ViewGroup) page.findViewById(R.id.more_head)).getChildAt(2))
                .getComponent().getShortClassName());
    }

    @Test
    public void reportOpensItsWebPage() {
        openMore("");
        BaseWebFileActivity web = Robolectric.buildActivity(BaseWebFileActivity.class,
                tap(page.findViewById(R.id.iv_report))).setup().get();
        assertEquals("http://203.0.113.10:18085/emer/event.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("应急事件上报", ((TextView) ((ViewGroup) web.findViewById(R.id.web_head)).getChildAt(1)).getText());
    }

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        new FileOutputStream(new File(cache, "image")).write(new byte[3 * 1024 * 1024 / 2]);
        SettingActivity setting = openSettings();
        View root = setting.getWindow().getDecorView();
        assertEquals("1.50MB", texts(root, R.id.setting_cache));
        tap(root.findViewById(R.id.setting_cache_ll));
        assertEquals("0M", texts(root, R.id.setting_cache));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        await(() -> cache.list().length == 0);
        assertEquals("0M", texts(openSettings().getWindow().getDecorView(), R.id.setting_cache));
    }

    @Test
    public void aboutShowsVersionAndBackCloses() {
        SettingActivity setting = openSettings();
        assertEquals(".more.setting.AboutActivity", tap(setting.findViewById(R.id.setting_about)).getComponent().getShortClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0.4", texts(about.getWindow().getDecorView(), R.id.about_version));
        tap(setting.findViewById(R.id.setting_back));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logoutAsksThenClearsUser() {
        for (String key : USER_KEYS) {
            SPUtils.getInstance().put(key, "x");
        }
        HttpApiService.REQUESTMAP.put("appKey", "x");
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.setting_logout));
        assertEquals("温馨提示 是否确认退出应用 ?", texts(notice(), R.id.notice_title, R.id.notice_message));
        notice().findViewById(R.id.notice_cancel).performClick();
        assertEquals("x", SPUtils.getInstance().getString("pwd"));
        tap(setting.findViewById(R.id.setting_logout));
        assertEquals(".login.LoginActivity", tap(notice().findViewById(R.id.notice_ok)).getComponent().getShortClassName());
        for (String key : USER_KEYS) {
            assertEquals("", SPUtils.getInstance().getString(key));
        }
        assertEquals("", HttpApiService.REQUESTMAP.get("appKey"));
        assertTrue(setting.isFinishing());
    }
}
