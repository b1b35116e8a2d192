/*
 * Drives the settings screens under Robolectric against the stubbed backend. Each test logs in a
 * fresh phone number, starts one screen with an explicit intent and clicks its views. It then
 * checks the outcome through the real API services, the local stores (InfoUtil, ShareUtil) and the
 * next started activity. waitFor polls until asynchronous requests land, so any assertion that
 * depends on a server reply comes after it. Passwords are verified by calling login directly
 * rather than through a screen.
 */
package com.lorleria.catstreet.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.own.MsgSetting;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.OwnApi;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.ui.activity.WebViewActivity;
import com.lorleria.catstreet.ui.activity.login.LoginActivity;
import com.lorleria.catstreet.ui.activity.login.StartActivity;
import com.lorleria.catstreet.ui.activity.own.ChangePhoneActivity;
import com.lorleria.catstreet.ui.activity.own.GestureLockActivity;
import com.lorleria.catstreet.ui.activity.own.ModifyPwdActivity;
import com.lorleria.catstreet.ui.activity.own.MsgSettingActivity;
import com.lorleria.catstreet.ui.activity.own.SettingActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ShareUtil;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backendstub.ServerStore;
import cn.jpush.android.api.JPushInterface;

/** Jobs M1-M6: the settings screens, reached from the 我的 tab's gear. */
public class SettingsJobsTest extends AppTestBase {

    /**
     * Builds an explicit intent on the Robolectric application context; the same intent is what
     * start receives.
     */
    private static Intent intent(Class<?> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }

    /**
     * Calls the real login service and blocks for its first emission, so the result is whatever
     * the response's isOk reports for that phone and password.
     */
    private static boolean loginWorks(String phone, String password) {
        return UserApi.getUserService().login(phone, password, AppConfig.deviceInfo, "2.1.8").toBlocking().first().isOk();
    }

    @Test
    public void logOutReturnsToTheLauncherSignedOut() {
        loginAs(newPhone(), "1");
        SettingActivity setting = start(SettingActivity.class, intent(SettingActivity.class));
        setting.findViewById(R.id.logout).performClick();
        // Logout completes asynchronously, so the test waits for the stored token to become empty
        // before checking the started screen and the IM and push state.
        waitFor("the logout", () -> InfoUtil.getToken().isEmpty());
        assertEquals(StartActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertEquals(3, TIMManager.getInstance().getLoginStatus());
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        String phone = newPhone();
        // The old-password field is filled with secret1, so this test relies on loginAs leaving
        // the account with that password.
        loginAs(phone, "2");
        ModifyPwdActivity modify = start(ModifyPwdActivity.class, intent(ModifyPwdActivity.class));
        ((EditText) modify.findViewById(R.id.old_pwd_edit)).setText("secret1");
        ((EditText) modify.findViewById(R.id.new_pwd)).setText("secret2");
        ((EditText) modify.findViewById(R.id.new_pwd2)).setText("secret2");
        // The title bar's right-hand action text submits the form.
        modify.findViewById(R.id.layout_right_action_text).performClick();
        waitFor("the new password", () -> modify.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(modify).getComponent().getClassName());
        // Both logins are checked, so a password that was added rather than replaced still fails
        // the test.
        assertTrue(loginWorks(phone, "secret2"));
        assertFalse(loginWorks(phone, "secret1"));
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() {
        String phone = newPhone();
        loginAs(phone, "2");
        ModifyPwdActivity modify = start(ModifyPwdActivity.class, intent(ModifyPwdActivity.class));
        ((EditText) modify.findViewById(R.id.old_pwd_edit)).setText("secret1");
        ((EditText) modify.findViewById(R.id.new_pwd)).setText("secret2");
        ((EditText) modify.findViewById(R.id.new_pwd2)).setText("secret3");
        // There is no waitFor here because validation is local: the toast appears synchronously,
        // and the secret1 login still working shows no change reached the server.
        modify.findViewById(R.id.layout_right_action_text).performClick();
        assertEquals("两次输入的新密码不一致哦", lastToast());
        assertTrue(loginWorks(phone, "secret1"));
    }

    @Test
    public void changedPhoneWithItsSmsCodeLogsIn() {
        String phone = newPhone();
        loginAs(phone, "1");
        String newPhone = newPhone();
        ChangePhoneActivity change = start(ChangePhoneActivity.class, intent(ChangePhoneActivity.class));
        ((EditText) change.findViewById(R.id.account)).setText(newPhone);
        // Requests an SMS code for the number typed into the account field.
        change.findViewById(R.id.get_code).performClick();
        // The backend checks the request's signature, so a code arrives only for a correctly signed request.
        waitFor("the SMS code", () -> ServerStore.lastVerifyCode(newPhone, 3) != null);
        ((EditText) change.findViewById(R.id.code)).setText(ServerStore.lastVerifyCode(newPhone, 3));
        // Submits the new number together with the code read back from ServerStore.
        change.findViewById(R.id.layout_right_action_text).performClick();
        // Polls login with the new number until the server has applied the change; the old number
        // must then be rejected.
        waitFor("the new phone", () -> loginWorks(newPhone, "secret1"));
        assertFalse(loginWorks(phone, "secret1"));
    }

    @Test
    public void notificationSettingIsStoredOnTheServerAndLocally() {
        loginAs(newPhone(), "2");
        MsgSettingActivity settings = start(MsgSettingActivity.class, intent(MsgSettingActivity.class));
        Switch chat = settings.findViewById(R.id.chat_switch);
        TextView chatTitle = settings.findViewById(R.id.im_title);
        // The title text fills only after the server's settings load, so this wait makes the
        // switch's state reflect the server before it is read.
        waitFor("the server's settings", () -> chatTitle.getText().length() > 0);
        // Flips whichever state the server returned, so the test holds whether the setting starts
        // on or off.
        boolean turnedOn = !chat.isChecked();
        chat.performClick();
        waitFor("the stored setting", () -> chatSetting().equals(turnedOn ? "1" : "0"));
        // The default passed is the opposite of the expected value, so a missing key fails the
        // assertion.
        assertEquals(turnedOn, ShareUtil.getInstance(settings).getBoolean(AppConfig.IM_CHECK, !turnedOn));
    }

    /**
     * Takes the first entry of the user's server settings, so it assumes the chat setting comes
     * first and the list is not empty.
     */
    private static String chatSetting() {
        List<MsgSetting> settings = OwnApi.getOwnService().getUserSetting(InfoUtil.getToken()).toBlocking().first().getData();
        return settings.get(0).getSetValue();
    }

    @Test
    public void gestureLockIsSetFromSettings() {
        loginAs(newPhone(), "1");
        // The fromSetting extra opens the lock screen in the mode reached from settings.
        Intent fromSetting = intent(GestureLockActivity.class).putExtra("fromSetting", true);
        GestureLockActivity set = start(GestureLockActivity.class, fromSetting);
        View lock = set.findViewById(R.id.lockviewExpand);
        // The same pattern is drawn twice, once to enter it and once to confirm it; points 0, 1,
        // 2, 5 are the top row, then the middle of the right column.
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 5);
        // A successful setup is expected to leave the stored gesture-lock flag at 1.
        assertEquals(1, InfoUtil.getGestureLock());
        assertEquals("密码设置成功", lastToast());
        assertTrue(set.isFinishing());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        loginAs(newPhone(), "2");
        // A 4096-byte file in the cache directory gives clear_cache something to delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = start(SettingActivity.class, intent(SettingActivity.class));
        setting.findViewById(R.id.clear_cache).performClick();
        assertFalse(cached.exists());
        // After clearing, the size label is expected to read exactly 0M.
        assertEquals("0M", ((TextView) setting.findViewById(R.id.cache)).getText().toString());
    }

    @Test
    public void agreementOpensInTheWebView() {
        loginAs(newPhone(), "1");
        SettingActivity setting = start(SettingActivity.class, intent(SettingActivity.class));
        setting.findViewById(R.id.user_argment).performClick();
        Intent web = nextStarted(setting);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only checks that a url extra is present, not its value.
        assertNotNull(web.getStringExtra("url"));
    }

    /**
     * Passes waitFor a condition that is already true, so any main-looper draining comes from
     * waitFor itself.
     */
    private static void shadowIdle() {
        waitFor("the main looper", () -> true);
    }

    /** Draws a pattern over the lock view's 3x3 points, numbered 0-8 row by row. */
    private static void draw(View lock, int... points) {
        // Fits a square 3x3 grid into the smaller side and centres it. For a 300x360 view: cell
        // 100, left 0, top 30, so point 5 (column 2, row 1) lands at x 250, y 180.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float left = (lock.getWidth() - cell * 3) / 2f;
        float top = (lock.getHeight() - cell * 3) / 2f;
        // All events share down time t, and each event's time is t plus its index, so times only
        // increase.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = left + cell * (points[i] % 3 + 0.5f);
            float y = top + cell * (points[i] / 3 + 0.5f);
            // The first point starts the gesture with DOWN and later points extend it with MOVE; a
            // one-point pattern gets DOWN and then UP at the same spot.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                // UP is sent at the last point's coordinates to end the gesture.
                lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Lets the view's follow-up work run before the caller checks the result.
        shadowIdle();
    }
}
