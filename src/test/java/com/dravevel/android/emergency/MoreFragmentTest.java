package com.dravevel.android.emergency;

import static com.dravevel.android.emergency.TabMainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.util.SPUtils;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    TabMainActivity activity;
    View page;

    void openMore(String auth, String totals) {
        SPUtils.getInstance().put("phone", "13812345678");
        SPUtils.getInstance().put("area_selected", "拉萨市");
        IndexFragment.resourceList = Arrays.asList(new Gson().fromJson(totals, ResourceCountEntity[].class));
        activity = TabMainActivityTest.launch(auth);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.tabMainBar.getChildAt(activity.tabMainBar.getChildCount() - 1).performClick();
        idle();
        page = activity.moreFragment.getView();
    }

    String texts(int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(((TextView) page.findViewById(id)).getText()).append(' ');
        }
        return texts.toString().trim();
    }

    Intent tap(View view) {
        view.performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    String target(int id) {
        return tap(page.findViewById(id)).getComponent().getShortClassName();
    }

    @Test
    public void showsUserAndTotalsAndRefreshesWhenShownAgain() {
        openMore("", "[{type:scenery,total:12},{type:hotel,total:5}]");
        assertEquals("138****5678 拉萨市 12 5 0 0 0", texts(R.id.more_tv_phone, R.id.more_tv_region,
                R.id.more_tv_scenic, R.id.more_tv_hotel, R.id.more_tv_travel, R.id.more_tv_guide, R.id.more_tv_cultural));
        IndexFragment.resourceList = Arrays.asList(new Gson().fromJson("[{type:guide,total:3}]", ResourceCountEntity[].class));
        activity.tabMainBar.getChildAt(0).performClick();
        activity.tabMainBar.getChildAt(3).performClick();
        idle();
        assertEquals("0 3", texts(R.id.more_tv_scenic, R.id.more_tv_guide));
    }

    @Test
    public void rowsFollowAuthAndAppId() {
        openMore("app_scenic,app_hotel", "[]");
        int[] rows = {R.id.more_ll_scenic, R.id.more_ll_hotel, R.id.more_ll_travel, R.id.more_ll_guide, R.id.more_ll_team,
                R.id.more_ll_weather, R.id.ll_report, R.id.ll_cultural, R.id.ll_xiz, R.id.more_ll_statistic, R.id.more_ll_map};
        StringBuilder shown = new StringBuilder();
        for (int row : rows) {
            shown.append(page.findViewById(row).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        assertEquals("11000010000", shown.toString());
    }

    @Test
    public void rowsOpenTheirScreensAndMenuOpensSettings() {
        openMore("", "[]");
        assertEquals(".more.scenic.ScenicActivity", target(R.id.more_ll_scenic));
        assertEquals(".more.team.TeamActivity", target(R.id.more_ll_team));
        assertEquals(".more.weather.WeatherActivity", target(R.id.more_ll_weather));
        assertEquals(".more.setting.SettingActivity", tap(((ViewGroup) page.findViewById(R.id.more_head)).getChildAt(2))
                .getComponent().getShortClassName());
    }

    @Test
    public void reportAndQueryOpenTheirWebPages() {
        openMore("", "[]");
        assertEquals("应急事件查询", tap(page.findViewById(R.id.iv_query)).getStringExtra("title"));
        BaseWebFileActivity web = Robolectric.buildActivity(BaseWebFileActivity.class,
                tap(page.findViewById(R.id.iv_report))).setup().get();
        assertEquals("http://203.0.113.10:18085/emer/event.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("应急事件上报", ((TextView) ((ViewGroup) web.findViewById(R.id.web_head)).getChildAt(1)).getText());
    }
}
