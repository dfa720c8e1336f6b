/*
 * Hosts the main screen: a bottom bar of tabs over one container in which each tab's fragment is
 * shown. initView runs the update-permission check, builds the fragment list, builds the matching
 * tabs and then asks for runtime permissions. The fragment array, its tag array and the tabs share
 * positions, so tab i shows fragments[i]. Which tabs exist depends on APPID and on the "auth"
 * string in SPUtils. Back must be pressed twice within two seconds to leave the app, and an OK
 * result for request 1001 repeats the update check.
 */
package com.dravevel.android.emergency;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.monitor.MonitorFragment;
import com.dravevel.android.emergency.more.MoreFragment;
import com.dravevel.android.emergency.venues.VenuesFragment;
import com.dravevel.android.emergency.version.VersionCheck;
import com.dravevel.android.emergency.video.VideoFragment;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.rx.permission.RxPermissions;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.bottombar.BottomBar;
import com.example.tomasyb.baselib.widget.bottombar.BottomBarTab;

import io.reactivex.functions.Consumer;

/**
 * Description : 主界面
 */
public class TabMainActivity extends BaseActivity {

    /**
     * Container that every tab fragment is put into; setIndexSelected hides and shows fragments
     * inside it.
     */
    @BindView(R.id.tab_main_fragment)
    FrameLayout tabMainFragment;
    @BindView(R.id.tab_main_bar)
    BottomBar tabMainBar;

    /**
     * 首页
     */
    IndexFragment indexFragment;
    /**
     * 视频页面
     */
    VideoFragment videoFragment;
    /**
     * 监测页面
     */
    BaseFragment monitorFragment;
    /**
     * 更多页面
     */
    MoreFragment moreFragment;
    /**
     * 当前fragment的index
     */
    private int mIndex = 0;
    /**
     * Fragments in tab order; setIndexSelected indexes it with the bar's position, so its length
     * and order must match the tabs added in setTabBottomBar.
     */
    Fragment[] fragments;

    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    /**
     * Tags given to fragments when they are first added; initFragment looks them up by tag to find
     * fragments kept across recreation.
     */
    String[] tags;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_main;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 上次按返回键的时间
     */
    private long exitTime = 0;

    @Override
    public void initView() {
        VersionCheck.checkUpdatePermission(this);
        // initFragment must run before setTabBottomBar, because the tab listener calls
        // setIndexSelected, which reads fragments and tags.
        initFragment();
        setTabBottomBar();
        requestPermissions();
    }

    public void initFragment() {
        fragmentManager = getSupportFragmentManager();
        // The existing fragments are reused only when all four tagged fragments are already in the
        // manager, as after the activity is recreated; if any one is missing, all four are created
        // anew.
        if (ObjectUtils.isNotEmpty(fragmentManager.findFragmentByTag("index"))
                && ObjectUtils.isNotEmpty(fragmentManager.findFragmentByTag("video"))
                && ObjectUtils.isNotEmpty(fragmentManager.findFragmentByTag("monitor"))
                && ObjectUtils.isNotEmpty(fragmentManager.findFragmentByTag("more"))) {

            indexFragment =
                    (IndexFragment) getSupportFragmentManager().findFragmentByTag("index");
            videoFragment =
                    (VideoFragment) getSupportFragmentManager().findFragmentByTag("video");
            monitorFragment =
                    (BaseFragment) getSupportFragmentManager().findFragmentByTag("monitor");
            moreFragment =
                    (MoreFragment) getSupportFragmentManager().findFragmentByTag("more");

        } else {

            indexFragment = new IndexFragment();
            videoFragment = new VideoFragment();
            // The third slot is a VenuesFragment only for APPID 69366; with APPID 71244 it is a
            // MonitorFragment, which is why the field is typed as BaseFragment.
            if (ProjectConfig.APPID.equals("69366")) {
                monitorFragment = new VenuesFragment();
            } else {
                monitorFragment = new MonitorFragment();
            }
            moreFragment = new MoreFragment();
        }

        // Three APPIDs get a fixed five-tab layout with an extra VenuesFragment and ignore the
        // auth string; for every other APPID the auth tests below pick the tabs.
        if ("93529".equals(ProjectConfig.APPID) || "34495".equals(ProjectConfig.APPID) ||
                "97857".equals(ProjectConfig.APPID)) {

            fragments =
                    new Fragment[]{indexFragment, videoFragment, monitorFragment,
                            new VenuesFragment(), moreFragment};
            tags = new String[]{"index", "video", "monitor", "venues", "more"};
        } else {

            // The auth string decides which of video and monitor appear. Empty, or containing
            // both, gives four tabs; containing neither gives index and more; only app_video gives
            // index, video and more. The last branch is reached only with app_monitor alone:
            // "app_monitor" fails the first three tests and yields index, monitor and more.
            if (SPUtils.getInstance().getString("auth").isEmpty()) {
                fragments = new Fragment[]{indexFragment, videoFragment, monitorFragment,
                        moreFragment};
            } else if (SPUtils.getInstance().getString("auth")
                    .contains("app_video") && SPUtils.getInstance().getString("auth")
                    .contains("app_monitor")) {
                fragments = new Fragment[]{indexFragment, videoFragment, monitorFragment,
                        moreFragment};
            } else if (!SPUtils.getInstance().getString("auth")
                    .contains("app_video") && !SPUtils.getInstance().getString("auth")
                    .contains("app_monitor")) {
                fragments = new Fragment[]{indexFragment, moreFragment};
            } else if (SPUtils.getInstance().getString("auth")
                    .contains("app_video")) {
                fragments = new Fragment[]{indexFragment, videoFragment, moreFragment};
            } else {
                fragments = new Fragment[]{indexFragment, monitorFragment, moreFragment};
            }
            tags = new String[]{"index", "video", "monitor", "more"};
        }

        // Replace clears the container and puts the index fragment in with tag "index", matching
        // mIndex 0, so the first tab is on screen before any selection.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.tab_main_fragment, indexFragment, "index").show(indexFragment);
        transaction.commit();
    }

    public void setIndexSelected(int index) {
        // Choosing the current position again does nothing, so no transaction is built.
        if (mIndex == index) {
            return;
        }
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The previous fragment is only hidden, not removed, so it keeps its state for the next
        // visit.
        transaction.hide(fragments[mIndex]);
        // A fragment is added the first time its tab is chosen and only shown afterwards. For
        // example, going from 0 to 2 for the first time hides fragments[0] and adds fragments[2]
        // under tags[2]; going back to 2 later just shows it.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.tab_main_fragment, fragments[index], tags[index])
                    .show(fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        mIndex = index;
        tabMainBar.setCurrentItem(index);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a back press counts; the repeats produced by holding the
        // key are passed on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent
                .ACTION_DOWN && event.getRepeatCount() == 0) {
            // A press more than 2000 ms after the last one only warns and restarts the window. For
            // example, presses at t and t+1500 differ by 1500, which is not above 2000, so the
            // second press exits; presses at t and t+2500 make the second one warn again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showLong("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(TabMainActivity.this, false);
            }
            // Returning true consumes the back event, so the default back handling never finishes
            // the activity.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setTabBottomBar() {
        // Tabs are added with the same APPID and auth tests, in the same order, as in
        // initFragment, so each position lines up with fragments; a change to one set of tests
        // must be made in both.
        if ("93529".equals(ProjectConfig.APPID) || "34495".equals(ProjectConfig.APPID) ||
                "97857".equals(ProjectConfig.APPID)) {
            tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,
                    getString(R
                            .string
                            .index)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R.string
                            .video)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R
                            .string
                            .monitor)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, "场馆监测"))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string
                            .more)));

        } else {
            if (SPUtils.getInstance().getString("auth").isEmpty()) {
                tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,
                        getString(R
                                .string
                                .index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R
                                .string
                                .video)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R
                                .string
                                .monitor)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string
                                .more)));

            } else if (SPUtils.getInstance().getString("auth")
                    .contains("app_video") && SPUtils.getInstance().getString
                    ("auth")
                    .contains("app_monitor")) {
                tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,
                        getString(R
                                .string
                                .index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R
                                .string
                                .video)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R
                                .string
                                .monitor)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string
                                .more)));
            } else if (!SPUtils.getInstance().getString("auth")
                    .contains("app_video") &&
                    !SPUtils.getInstance().getString("auth")
                            .contains("app_monitor")) {

                tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,
                        getString(R
                                .string
                                .index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string
                                .more)));
            } else if (SPUtils.getInstance().getString("auth").contains("app_video")) {

                tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,
                        getString(R
                                .string
                                .index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R
                                .string
                                .video)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string
                                .more)));
            } else {
                tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,
                        getString(R
                                .string
                                .index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R
                                .string
                                .monitor)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string
                                .more)));
            }
        }

        // Only onTabSelected acts; unselect and reselect events are ignored.
        tabMainBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                setIndexSelected(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * 申请存储、定位、相机、日历和电话权限
     */
    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // RxPermissions asks for all six permissions together and emits one Boolean, which is true
        // only if all of them were granted. The result is only logged, and the returned Disposable
        // is dropped, hence the CheckResult suppression.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR,
                        Manifest.permission
                                .CALL_PHONE, Manifest.permission
                                .ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grant) throws Exception {
                        if (grant) {
                            //获取权限成功
                            LogUtils.e("获取权限成功");
                        } else {
                            //获取权限失败
                            LogUtils.e("获取权限失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1001 repeats the update check; any other result goes
        // no further than the super call.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            VersionCheck.checkUpdate(this);
        }
    }
}
