/*
 * Robolectric tests that launch TabMainActivity against a local MockWebServer, which answers any
 * path starting with "/resource" with the totals JSON and every other path with the version JSON.
 * Each test sets the stored "auth" value and the response fields before launching, then drains the
 * main looper so that work posted during startup runs. Results from network calls are polled with
 * await. The server starts before each test and shuts down after it, and the package-install flag
 * is reset at the same point.
 */
package com.dravevel.android.emergency;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.*;

import com.dravevel.android.emergency.http.*;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.video.VideoFragment;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.SPUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {
    /**
     * JUnit builds a new instance for each test, so these fields start at their defaults in every
     * test unless that test overwrites them.
     */
    MockWebServer server = new MockWebServer();
    String totals = "[]";
    String version = "{}";

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The fields are read when a request arrives, not when the dispatcher is set, so a
                // test may change them any time before launching.
                return new MockResponse().setBody(request.getPath().startsWith("/resource") ? totals : version);
            }
        });
        // The address and port are fixed, and the recorded paths in the last test show the
        // activity's requests arrive here.
        server.start(InetAddress.getByName("127.0.0.1"), 18091);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        // Turns off the install permission that noDialogWithoutNewerVersion switches on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    /**
     * The auth value is stored before the activity is built because the tab bar is chosen during
     * creation. setup() runs the lifecycle up to resume, and idle then runs anything that was
     * posted along the way.
     */
    static TabMainActivity launch(String auth) {
        SPUtils.getInstance().put("auth", auth);
        TabMainActivity activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Main-looper tasks run only when the looper is idled explicitly, so tests call this after
     * clicks and launches.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times with a 50 ms sleep, about five seconds in all, idling each time so
     * that main-thread callbacks from background calls can run. The final assert fails the test if
     * the condition never became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Matches the exact message among the captured log entries tagged "LogUtils".
     */
    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(item -> item.msg.equals(message));
    }

    /**
     * Each tab is a LinearLayout whose second child holds the title; the titles are joined with
     * spaces, giving for example "首页 更多".
     */
    static String titles(TabMainActivity activity) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < activity.tabMainBar.getChildCount(); i++) {
            titles.append(((TextView) ((LinearLayout) activity.tabMainBar.getChildAt(i)).getChildAt(1)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void startShowsIndexPageAndBar() {
        // An empty auth value still shows all four tabs.
        TabMainActivity activity = launch("");
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.tab_main_fragment) instanceof IndexFragment);
        assertEquals("首页 视频 监测 更多", titles(activity));
    }

    @Test
    public void tabsFollowAuthAndTappingOneShowsItsPage() {
        assertEquals("首页 视频 监测 更多", titles(launch("app_video,app_monitor")));
        assertEquals("首页 视频 更多", titles(launch("app_video")));
        assertEquals("首页 监测 更多", titles(launch("app_monitor")));
        TabMainActivity activity = launch("app_user");
        assertEquals("首页 更多", titles(activity));
        // With only two tabs, index 1 is the "更多" tab.
        activity.tabMainBar.getChildAt(1).performClick();
        idle();
        assertTrue(activity.moreFragment.isVisible() && activity.indexFragment.isHidden());
        assertTrue(activity.tabMainBar.getChildAt(1).isSelected());
        assertFalse(activity.tabMainBar.getChildAt(0).isSelected());
    }

    @Test
    public void recreatedScreenHoldsOneIndexPage() {
        SPUtils.getInstance().put("auth", "app_user");
        ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class).setup();
        // Switches tabs before recreating the activity, and then checks that the fragment
        // container holds one child view rather than a duplicate index page.
        controller.get().tabMainBar.getChildAt(1).performClick();
        TabMainActivity activity = controller.recreate().get();
        idle();
        assertEquals(1, activity.tabMainFragment.getChildCount());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        TabMainActivity activity = launch("");
        // The same event is sent twice with no time advanced in between, so the second press falls
        // within the two-second window.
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
        String[] asked = {WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, CAMERA, READ_CALENDAR, CALL_PHONE, ACCESS_COARSE_LOCATION};
        assertArrayEquals(asked, request.requestedPermissions);
        // A new int[6] is all zeros, and 0 is PERMISSION_GRANTED, so every permission reports as
        // granted.
        activity.onRequestPermissionsResult(request.requestCode, asked, new int[6]);
        assertTrue(logged("获取权限成功"));
    }

    @Test
    public void installPermissionIsAskedThenNewerVersionOffered() throws Exception {
        version = "{\"versionCode\":5,\"versionName\":\"1.0.5\",\"url\":\"http://127.0.0.1/app.apk\"}";
        TabMainActivity activity = launch("");
        // The first started-for-result intent is skipped; the install-settings request is the
        // second.
        shadowOf(activity).getNextStartedActivityForResult();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES + " 1001", ask.intent.getAction() + " " + ask.requestCode);
        // A RESULT_OK answer lets the version check continue until the dialog appears.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.0.5"));
    }

    @Test
    public void noDialogWithoutNewerVersion() throws Exception {
        // Allowing installs skips the settings request, and versionCode 4 only leads to the
        // "已是最新版本" log.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        version = "{\"versionCode\":4}";
        launch("");
        await(() -> logged("已是最新版本"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startLoadsResourceTotalsWithTheRequestMapAsItStands() throws Exception {
        totals = "[{\"type\":\"hotel\",\"total\":7}]";
        // resourceList is static, so it is emptied here so that the size check counts only this
        // launch.
        IndexFragment.resourceList = new ArrayList<>();
        HttpApiService.REQUESTMAP.put("appKey", "k1");
        // This direct call is recorded first with appKey=k1. The launch that follows sends appKey=
        // because the map's value was changed in between, and takeRequest returns requests in the
        // order they arrived.
        RetrofitHelper.getApiService().getResourceCount().blockingFirst();
        HttpApiService.REQUESTMAP.put("appKey", "");
        launch("");
        await(() -> IndexFragment.resourceList.size() == 1);
        assertEquals(7, IndexFragment.resourceList.get(0).getTotal());
        assertEquals("/resource/count?appKey=k1", server.takeRequest().getPath());
        assertEquals("/resource/count?appKey=", server.takeRequest().getPath());
    }
}
