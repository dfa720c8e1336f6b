/*
 * Builds the "more" screen: a header whose menu opens the settings screen, the user's phone number
 * with its middle digits masked, the selected region, per-category resource counts, and a set of
 * entries that each open a detail activity or a web page. initView sets up the header and decides
 * which entries are visible, narrowing them by the stored "auth" permission string, then calls
 * initData. initData fills the counts from the static list held by IndexFragment, and runs again
 * each time the fragment is unhidden. Clicks on every bound entry go through onViewClicked, which
 * builds one Intent in a shared field and starts it.
 */
package com.dravevel.android.emergency.more;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.more.cultural.CulturalActivity;
import com.dravevel.android.emergency.more.guide.GuideActivity;
import com.dravevel.android.emergency.more.hotel.HotelActivity;
import com.dravevel.android.emergency.more.map.ElectronicMapActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.more.team.WSTeamActivity;
import com.dravevel.android.emergency.more.travel.TravelActivity;
import com.dravevel.android.emergency.more.weather.WeatherActivity;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 更多
 */
public class MoreFragment extends BaseFragment {
    @BindView(R.id.more_ll_scenic)
    LinearLayout moreLlScenic;
    Unbinder unbinder;
    @BindView(R.id.more_tv_region)
    TextView moreTvRegion;
    @BindView(R.id.more_head)
    HeadView moreHead;
    @BindView(R.id.more_tv_phone)
    TextView moreTvPhone;
    @BindView(R.id.more_tv_cultural)
    TextView moreTvCultural;
    @BindView(R.id.more_tv_guide)
    TextView moreTvGuide;
    @BindView(R.id.more_tv_hotel)
    TextView moreTvHotel;
    @BindView(R.id.more_tv_scenic)
    TextView moreTvScenic;
    @BindView(R.id.more_tv_travel)
    TextView moreTvTravel;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_query)
    ImageView ivQuery;
    @BindView(R.id.ll_cultural)
    LinearLayout llCultural;
    @BindView(R.id.more_tv_weather)
    TextView moreTvWeather;
    @BindView(R.id.more_ll_hotel)
    LinearLayout moreLlHotel;
    @BindView(R.id.more_ll_team)
    LinearLayout moreLlTeam;
    @BindView(R.id.more_ll_guide)
    LinearLayout moreLlGuide;
    @BindView(R.id.more_ll_travel)
    LinearLayout moreLlTravel;
    @BindView(R.id.more_ll_weather)
    LinearLayout moreLlWeather;
    @BindView(R.id.more_tv_team)
    TextView moreTvTeam;
    @BindView(R.id.ll_xiz)
    LinearLayout llXiz;
    @BindView(R.id.more_ll_statistic)
    LinearLayout moreLlStatistic;
    @BindView(R.id.more_ll_map)
    LinearLayout morellMap;
    /**
     * Shared across clicks and null until the first handled click; the isNotEmpty check at the end
     * of onViewClicked guards against starting a null Intent.
     */
    private Intent intent = null;
    /**
     * After initData runs, this refers to the same list object as IndexFragment.resourceList, not
     * a copy, so the initial empty list is replaced on the first call.
     */
    public List<ResourceCountEntity> resourceList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 控件初始化
     */
    @Override
    protected void initView() {
        moreHead.setTitle("更多");
        moreHead.setMenuHidden(true);
        moreHead.setMenuTextDrawableLeft(R.mipmap.more_icon_manage_normal);
        moreHead.setBackHidden(false);
        // The header menu button leads to SettingActivity, where cache clearing, about and logout
        // live.
        moreHead.setMenuListener(new HeadView.OnMenuListener() {
            @Override
            public void onClickMenu(View view) {
                ActivityUtils.startActivity(getActivity(), SettingActivity.class);
            }
        });

        // Mask the middle digits of the phone number
        String phone = SPUtils.getInstance().getString("phone");
        // With 11 characters "abcdefghijk" this yields "abc****hijk"; with exactly 7, substring(7,
        // 7) is empty, so "abcdefg" becomes "abc****"; anything shorter, including an empty
        // string, is shown unmasked.
        if (phone.length() >= 7) {
            moreTvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        } else {
            moreTvPhone.setText(phone);
        }
        if ("71244".equals("99494") || "71244".equals("74495")) {
            llReport.setVisibility(View.GONE);
        } else {
            if (ObjectUtils.isNotEmpty("http://203.0.113.10:18085")) {
                llReport.setVisibility(View.VISIBLE);
                if ("93529".equals("71244") || "34495".equals("71244") || "97857".equals("71244")) {
                    ivReport.setImageResource(R.mipmap.more_report_new);
                    ivQuery.setImageResource(R.mipmap.more_inquire_new);
                }
            }
        }


        if (ObjectUtils.isNotEmpty("")) {
            moreLlStatistic.setVisibility(View.VISIBLE);
        }

        if ("71244".equals("93641") || "71244".equals("82726")) {
            llCultural.setVisibility(View.VISIBLE);
        } else {
            llCultural.setVisibility(View.GONE);
        }

        if ("71244".equals("68315"))
            llXiz.setVisibility(View.VISIBLE);
        else
            llXiz.setVisibility(View.GONE);

        if ("71244".equals("29397"))
            moreLlTeam.setVisibility(View.GONE);

        if ("93529".equals("71244") || "34495".equals("71244") || "97857".equals("71244"))
            morellMap.setVisibility(View.VISIBLE);

        // Runs after the earlier visibility choices, so it can only hide entries, never show them;
        // for example, it can hide the cultural entry even if the earlier check made it visible.
        // When the stored string is empty, no entry is hidden here. Each check is a plain
        // substring test, so any longer permission name that contains a key also counts as that
        // key.
        if (!SPUtils.getInstance().getString("auth").isEmpty()) {
            if (!SPUtils.getInstance().getString("auth").contains("app_scenic"))
                moreLlScenic.setVisibility(View.GONE);
            if (!SPUtils.getInstance().getString("auth").contains("app_venue"))
                llCultural.setVisibility(View.GONE);
            if (!SPUtils.getInstance().getString("auth").contains("app_weather"))
                moreLlWeather.setVisibility(View.GONE);
            if (!SPUtils.getInstance().getString("auth").contains("app_hotel"))
                moreLlHotel.setVisibility(View.GONE);
            if (!SPUtils.getInstance().getString("auth").contains("app_travel"))
                moreLlTravel.setVisibility(View.GONE);
            if (!SPUtils.getInstance().getString("auth").contains("app_guide"))
                moreLlGuide.setVisibility(View.GONE);
            if (!SPUtils.getInstance().getString("auth").contains("app_team"))
                moreLlTeam.setVisibility(View.GONE);
            if (!SPUtils.getInstance().getString("auth").contains("app_statis"))
                moreLlStatistic.setVisibility(View.GONE);
        }
        // Counts are filled only after visibility is settled; onHiddenChanged reuses the same
        // method to refresh them.
        initData();
    }

    /**
     * Shows the saved region and one count per resource category, taking the numbers from
     * IndexFragment's static list as it stands at call time.
     */
    public void initData() {
        moreTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        resourceList = IndexFragment.resourceList;
        // Every count is reset to "0" first, so a category missing from the list shows zero
        // instead of a value left over from an earlier call.
        moreTvScenic.setText("0");
        moreTvHotel.setText("0");
        moreTvTravel.setText("0");
        moreTvGuide.setText("0");
        moreTvCultural.setText("0");
        // Example: a list holding type "hotel" with total 12 and type "guide" with total 3 shows
        // hotel 12 and guide 3, while scenic, travel and cultural stay "0". When a type appears
        // twice, the later entry overwrites the earlier one, and types not named below are
        // ignored.
        if (ObjectUtils.isNotEmpty(resourceList) && resourceList.size() > 0) {
            for (ResourceCountEntity entity : resourceList) {
                if (entity.getType().equals("scenery")) {
                    moreTvScenic.setText("" + entity.getTotal());
                } else if (entity.getType().equals("hotel")) {
                    moreTvHotel.setText("" + entity.getTotal());
                } else if (entity.getType().equals("travel")) {
                    moreTvTravel.setText("" + entity.getTotal());
                } else if (entity.getType().equals("guide")) {
                    moreTvGuide.setText("" + entity.getTotal());
                } else if (entity.getType().equals("cultureVenues")) {
                    moreTvCultural.setText("" + entity.getTotal());
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e("---------------------" + hidden + IndexFragment.resourceList.toString());
        if (!hidden) {
            initData();
        }
    }


    /**
     * Every id listed here must have a case below to get its own Intent, and each entry hidden in
     * initView simply never fires.
     */
    @OnClick({R.id.more_ll_cultural, R.id.more_ll_team, R.id.iv_query, R.id.more_ll_weather, R.id.iv_report, R.id.more_ll_hotel, R.id.more_ll_statistic, R.id.more_ll_scenic, R.id.more_ll_travel, R.id.more_ll_guide, R.id.ll_xiz, R.id.more_ll_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_ll_scenic:
                intent = new Intent(getActivity(), ScenicActivity.class);
                break;
            case R.id.more_ll_cultural:
                intent = new Intent(getActivity(), CulturalActivity.class);
                break;
            case R.id.more_ll_hotel:
                intent = new Intent(getActivity(), HotelActivity.class);
                break;
            case R.id.more_ll_travel:
                intent = new Intent(getActivity(), TravelActivity.class);
                break;
            case R.id.more_ll_guide:
                intent = new Intent(getActivity(), GuideActivity.class);
                break;
            case R.id.more_ll_team:
                if ("94483".equals("71244")) {
                    intent = new Intent(getActivity(), WSTeamActivity.class);
                } else {
                    intent = new Intent(getActivity(), TeamActivity.class);
                }
                break;
            case R.id.more_ll_weather:
                intent = new Intent(getActivity(), WeatherActivity.class);
                break;
            case R.id.ll_xiz:
                // The region saved in preferences at click time is appended as the last query
                // parameter, so the page reflects that region.
                String url = "http://portal.example/xizang-examine/index.html#/provinceDetail?appId=YOUR_WECHAT_APP_ID&type=detail&regionName=%E8%A5%BF%E8%97%8F&region=" + SPUtils.getInstance().getString("region");
                // Web entries all open BaseWebFileActivity, passing the page address and the
                // screen title as the "url" and "title" extras.
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "云瞰西藏");
                break;
            case R.id.iv_report:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://203.0.113.10:18085/emer/event.html");
                intent.putExtra("title", "应急事件上报");
                break;
            case R.id.iv_query:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://203.0.113.10:18085/emer/event_query.html");
                intent.putExtra("title", "应急事件查询");
                break;
            case R.id.more_ll_statistic:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("title", "统计分析");
                break;
            case R.id.more_ll_map:  //电子地图
                intent = new Intent(getActivity(), ElectronicMapActivity.class);
                break;
            default:
                break;
        }
        // Starts whichever Intent the switch left in the shared field.
        if (ObjectUtils.isNotEmpty(intent))
            ActivityUtils.startActivity(intent);
    }
}
