package com.dravevel.android.emergency;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.video.VideoFragment;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.SPUtils;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {

    static TabMainActivity launch(String auth) {
        SPUtils.getInstance().put("auth", auth);
        TabMainActivity activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work off the main thread, running what it posts to the main thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogUtils")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    static String titles(TabMainActivity activity) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < activity.tabMainBar.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) activity.tabMainBar.getChildAt(i);
            titles.append(((TextView) tab.getChildAt(1)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void startShowsIndexPageAndBar() {
        TabMainActivity activity = launch("");
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.tab_main_fragment) instanceof IndexFragment);
        assertEquals("首页 视频 监测 更多", titles(activity));
        assertTrue(activity.tabMainBar.getChildAt(0).isSelected());
    }

    @Test
    public void tabsFollowAuth() {
        assertEquals("首页 视频 监测 更多", titles(launch("app_video,app_monitor")));
        assertEquals("首页 视频 更多", titles(launch("app_video")));
        assertEquals("首页 监测 更多", titles(launch("app_monitor")));
        assertEquals("首页 更多", titles(launch("app_user")));
    }

    @Test
    public void tappingTabShowsItsPage() {
        TabMainActivity activity = launch("");
        activity.tabMainBar.getChildAt(1).performClick();
        idle();
        assertTrue(activity.fragments[1] instanceof VideoFragment);
        assertTrue(activity.fragments[1].isVisible());
        assertTrue(activity.fragments[0].isHidden());
        assertTrue(activity.tabMainBar.getChildAt(1).isSelected());
        assertFalse(activity.tabMainBar.getChildAt(0).isSelected());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        TabMainActivity activity = launch("");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(0));
    }

    @Test
    public void permissionsAreAskedAndGrantLogged() {
        TabMainActivity activity = launch("");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        assertArrayEquals(asked, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, asked, new int[6]);
        assertTrue(logged("获取权限成功"));
    }
}
