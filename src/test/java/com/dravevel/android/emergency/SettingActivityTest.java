package com.dravevel.android.emergency;

import static com.dravevel.android.emergency.TabMainActivityTest.await;
import static com.dravevel.android.emergency.TabMainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.more.setting.AboutActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.example.tomasyb.baselib.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        new FileOutputStream(new File(cache, "image")).write(new byte[3 * 1024 * 1024 / 2]);
        SettingActivity setting = open(SettingActivity.class);
        assertEquals("1.50MB", text(setting, R.id.setting_cache));
        tap(setting, R.id.setting_cache_ll);
        assertEquals("0M", text(setting, R.id.setting_cache));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        await(() -> cache.list() == null || cache.list().length == 0);
        assertEquals("0M", text(open(SettingActivity.class), R.id.setting_cache));
    }

    @Test
    public void aboutShowsVersionAndBackCloses() {
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.setting_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(text(open(AboutActivity.class), R.id.about_version).endsWith("1.0.4"));
        tap(setting, R.id.setting_back);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logoutAsksThenClearsUser() {
        for (String key : new String[]{"appKey", "region", "name", "pwd"}) {
            SPUtils.getInstance().put(key, "x");
        }
        HttpApiService.REQUESTMAP.put("appKey", "x");
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.setting_logout);
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("温馨提示 是否确认退出应用 ?", ((TextView) notice.getContentView().findViewById(R.id.notice_title)).getText()
                + " " + ((TextView) notice.getContentView().findViewById(R.id.notice_message)).getText());
        notice.getContentView().findViewById(R.id.notice_cancel).performClick();
        assertEquals("x", SPUtils.getInstance().getString("pwd"));
        tap(setting, R.id.setting_logout);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.notice_ok).performClick();
        assertEquals("", SPUtils.getInstance().getString("appKey") + SPUtils.getInstance().getString("region")
                + SPUtils.getInstance().getString("name") + SPUtils.getInstance().getString("pwd")
                + HttpApiService.REQUESTMAP.get("appKey"));
        assertEquals(".login.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(setting.isFinishing());
    }
}
