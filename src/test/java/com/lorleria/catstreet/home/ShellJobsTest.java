/*
 * Robolectric tests of what HomeActivity does as the app's shell: its five tabs and popup ad, the
 * version check with optional and forced update dialogs, IM sign-in, push binding and location
 * reporting, the permission-denied dialog, the unread badge, the gesture lock on return from the
 * background, forced logout, the double-back exit and a push notification tap. freshDevice runs
 * before each test and restore runs after it, so settings changed by one test (server version,
 * ads, gesture lock, the shown flags in AppConfig) do not leak into the next. Most tests build the
 * activity with home(ALL) so no permission request stands in the way, then poll with waitFor
 * because network and IM callbacks finish asynchronously. Shared helpers find fragments and
 * dialogs, consume the started-activity queue, draw lock patterns through touch events and
 * simulate the app going into the background.
 */
package com.lorleria.catstreet.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.gestruelock.ExpandLockView;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.home.NewHomeBean;
import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.OwnApi;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.httpservice.newhttp.HomeApi;
import com.lorleria.catstreet.receiver.JPushReceiver;
import com.lorleria.catstreet.service.LocationService;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.WebViewActivity;
import com.lorleria.catstreet.ui.activity.login.StartActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.ApkDownDialog;
import com.lorleria.catstreet.ui.activity.own.GestureLockActivity;
import com.lorleria.catstreet.ui.fragment.msg.IMFragment;
import com.lorleria.catstreet.ui.fragment.newfragment.block.BlockFragment;
import com.lorleria.catstreet.ui.fragment.newfragment.home.HomeFragmentTwo;
import com.lorleria.catstreet.ui.fragment.newfragment.me.MeFragmentTwo;
import com.lorleria.catstreet.ui.fragment.newfragment.newradio.RadioFragmentTwo;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LocationUtil;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.luck.picture.lib.dialog.CustomDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;

import backendstub.ServerStore;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** Jobs B1-B9: the home shell (HomeActivity) and what it does without the user choosing it. */
public class ShellJobsTest extends AppTestBase {

    /**
     * Passing these five permissions to home means onCreate finds nothing to request;
     * deniedPermissionOffersTheAppSettings calls home() with none so that a request is made.
     */
    private static final String[] ALL = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    /** LocationUtil keeps the LocationManager of the first application; the IM stand-in keeps its login. */
    @Before
    public void freshDevice() throws Exception {
        Field f = LocationUtil.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        // The outcome of the logout is ignored through Quiet; the idle lets its callback run
        // before the test starts.
        TIMManager.getInstance().logout(new Quiet());
        idle();
        // Clearing hasShowUpgrade lets each test observe the version check setting it again.
        AppConfig.hasShowUpgrade = false;
    }

    @After
    public void restore() {
        // The server's latest version goes back to "2.1.8" with no APK, so later tests get no
        // update dialog, and the ads for "01" are removed.
        ServerStore.setLatestVersion("2.1.8", "", false, null);
        ServerStore.clearAds("01");
        // The gesture lock setting is reset so a pattern set with setPattern does not lock later
        // tests.
        InfoUtil.setGestureLock(-1);
        AppConfig.hasSHowGesture = false;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<HomeActivity> home(String... granted) {
        // Granting before build matters because setup() runs create, start and resume at once, and
        // the permission check happens in that pass.
        shadowOf(app()).grantPermissions(granted);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app(), HomeActivity.class)).setup();
        idle();
        return c;
    }

    static String userId(UserEntity me) {
        // Blocks on the backend's own-detail call for this token and pulls out the user id the
        // server assigned.
        return UserApi.getUserService().getOwnUserDetailByToken(me.getLoginToken()).toBlocking().first()
                .getData().getUserM().getUserId();
    }

    static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // Looks only at the fragments added directly to the activity's support FragmentManager and
        // returns the first one of the given type, or null.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static Dialog popup() {
        // ShadowDialog records every dialog ever shown, so the isShowing check skips popups that
        // have already been dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomDialog && d.isShowing()) return d;
        }
        return null;
    }

    /** The activity of this class started last (looking through all started since). */
    static Intent started(Class<?> type) {
        Intent i;
        // Each call to getNextStartedActivity removes an intent from the queue, so intents ahead
        // of the match are dropped and a later call will not see them; null once the queue is
        // empty.
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /**
     * Callback that ignores both success and error, used where a test does not care about the IM
     * result.
     */
    static final class Quiet implements TIMCallBack {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    }

    @Test
    public void homeShowsFiveTabsAndThePopupAd() {
        loginAs(newPhone(), "1");
        ServerStore.addAd("01", "ad/pop.png", "http://api.example:8345/app//agree/index.do");
        HomeActivity home = home(ALL).get();
        String bar = texts(home.findViewById(R.id.tab));
        // The tab texts must appear in this order, each followed by the "|" separator: 同城, 电台, 街区,
        // 消息, 我的.
        assertTrue(bar, bar.matches(".*同城\\|.*电台\\|.*街区\\|.*消息\\|.*我的\\|.*"));
        assertNotNull(fragment(home, HomeFragmentTwo.class));
        assertNotNull(fragment(home, RadioFragmentTwo.class));
        assertNotNull(fragment(home, BlockFragment.class));
        assertNotNull(fragment(home, IMFragment.class));
        assertNotNull(fragment(home, MeFragmentTwo.class));
        waitFor("the popup ad", () -> popup() != null);
        // the app's version is the server's latest: no update dialog
        waitFor("the version check", () -> AppConfig.hasShowUpgrade);
        assertEquals(null, fragment(home, ApkDownDialog.class));

        Dialog ad = popup();
        // drawn at the ad's size: percentages of the screen
        assertTrue(ad.getWindow().getAttributes().width > 0 && ad.getWindow().getAttributes().height > 0);
        // Clicking the image must dismiss the popup and open WebViewActivity with the ad's link as
        // its "url" extra.
        ad.findViewById(R.id.imageView_Ad).performClick();
        assertFalse(ad.isShowing());
        Intent web = started(WebViewActivity.class);
        assertEquals("http://api.example:8345/app//agree/index.do", web.getStringExtra("url"));
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsTheApk() throws Exception {
        // The payload is an 18-byte ASCII string, so the download is complete once the file length
        // reaches 18.
        byte[] apk = "PK-catstreet-2.2.0".getBytes("UTF-8");
        ServerStore.setLatestVersion("2.2.0", "修复若干问题", false, apk);
        loginAs(newPhone(), "2");
        HomeActivity home = home(ALL).get();
        waitFor("the update dialog", () -> fragment(home, ApkDownDialog.class) != null);
        ApkDownDialog dialog = fragment(home, ApkDownDialog.class);
        // A non-forced update can be cancelled and shows two buttons.
        assertTrue(dialog.isCancelable());
        assertEquals("立即升级|取消|", texts(dialog.getView()));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), "com.lorleria.catstreet.apk");
        // The old file is deleted first so the length check can only pass with freshly downloaded
        // bytes.
        file.delete();
        dialog.getView().findViewById(R.id.update_bt).performClick();
        waitFor("the download", () -> file.length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // not an APK of this app: the progress closes and nothing is installed
        waitFor("the install step", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndComesBackOnResume() {
        ServerStore.setLatestVersion("3.0.0", "必须升级", true, null);
        loginAs(newPhone(), "1");
        ActivityController<HomeActivity> c = home(ALL);
        HomeActivity home = c.get();
        waitFor("the update dialog", () -> fragment(home, ApkDownDialog.class) != null);
        ApkDownDialog dialog = fragment(home, ApkDownDialog.class);
        // A forced update cannot be cancelled and offers only 立即升级.
        assertFalse(dialog.isCancelable());
        assertEquals("立即升级|", texts(dialog.getView()));
        // The back press on the dialog is ignored, and after a full pause-to-resume cycle the
        // dialog must be showing again.
        dialog.getDialog().onBackPressed();
        c.pause().stop().restart().start().resume();
        idle();
        assertTrue(fragment(home, ApkDownDialog.class).getDialog().isShowing());
    }

    @Test
    public void homeSignsInToImBindsPushAndReportsLocation() {
        Context ctx = app();
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // The network provider gets a last known position before home starts, so the first
        // location report uses it.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(113.26, 23.13));
        // Push is resumed so that a registration id exists for the app to bind to the user.
        JPushInterface.resumePush(ctx);
        UserEntity me = loginAs(newPhone(), "1");
        String id = userId(me);

        home(ALL);
        waitFor("IM login", () -> id.equals(TIMManager.getInstance().getLoginUser()));
        waitFor("push alias", () -> JPushInterface.getRegistrationID(ctx).equals(ServerStore.pushRegisterId(id)));
        // AppConfig stores the coordinates as strings, in the form Double.toString gives.
        assertEquals("113.26", AppConfig.getLongitude());
        assertEquals("23.13", AppConfig.getLatitude());
        // the backend has the position: a woman standing there finds this man nearest, at 0.0km
        String viewer = newPhone();
        ServerStore.addUser(viewer, "secret1", "2", "路人");
        String token = ServerStore.loginToken(viewer);
        // The nearest user seen from the same point must be this man at 0.0km; waitFor polls
        // because the position is reported asynchronously.
        waitFor("the reported position", () -> {
            NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean nearest = HomeApi.getBlockService()
                    .getNewHomeBannerData(token, 1, "113.26", "23.13", 2, 1, 1).toBlocking().first().getData()
                    .getUserSimpleList().getUserSimpleBeanList().get(0);
            return id.equals(nearest.getId()) && "0.0km".equals(nearest.getDistancel());
        });

        // The location service started by home is taken from the queue, then created and run by
        // hand after the position moves.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(113.30, 23.10));
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        // Double.toString drops the trailing zero, so 113.30 is stored as "113.3" and 23.10 as
        // "23.1".
        assertEquals("113.3", AppConfig.getLongitude());
        assertEquals("23.1", AppConfig.getLatitude());
    }

    static Location at(double lon, double lat) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLongitude(lon);
        l.setLatitude(lat);
        return l;
    }

    @Test
    public void deniedPermissionOffersTheAppSettings() {
        loginAs(newPhone(), "1");
        HomeActivity home = home().get();
        // The activity's own permission request is answered with PERMISSION_DENIED for every
        // permission, through the request code it used.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        idle();
        DialogFragment dialog = null;
        // If more than one PermissionDialog is present, the last one in the list is the one
        // checked.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionDialog) dialog = (DialogFragment) f;
        }
        assertNotNull(dialog);
        assertTrue(texts(dialog.getView()).contains("开启通知权限"));
        dialog.getView().findViewById(R.id.ok).performClick();
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The OK button opens the system's app details screen for this package.
        assertEquals("package:com.lorleria.catstreet", settings.getDataString());
    }

    @Test
    public void badgeShowsTheImUnreadTotal() {
        UserEntity me = loginAs(newPhone(), "2");
        String id = userId(me);
        TimUtil.getInstance();
        String peer = "peer" + newPhone();
        // A peer logs in to IM, sends two messages to the viewer and logs out again, all before
        // home starts; onError fails the test.
        TUIKit.login(peer, "sig", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, id).sendTextMessage("在吗", new Quiet());
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, id).sendTextMessage("你好", new Quiet());
                TIMManager.getInstance().logout(new Quiet());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                fail(errMsg);
            }
        });
        idle();

        HomeActivity home = home(ALL).get();
        TextBadgeItem badge = badge(home);
        // Two unread messages show as "2". The hidden flag is checked as well, because the badge
        // view's own visibility can lag.
        waitFor("the badge", () -> !badge.isHidden() && "2".equals(badgeText(home)));
        // Marking the peer's conversation as read must hide the badge once the looper is idle.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).setReadMessage();
        idle();
        assertTrue(badge.isHidden());
    }

    static TextBadgeItem badge(HomeActivity home) {
        try {
            // badgeItem is private, so reflection reads it; a missing field surfaces as an
            // AssertionError.
            Field f = HomeActivity.class.getDeclaredField("badgeItem");
            f.setAccessible(true);
            return (TextBadgeItem) f.get(home);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The text of the 消息 tab's badge. (Under Robolectric the clock stands still, so the bar's own
     * show/hide animations never finish and the badge view's visibility can lag; the text and the
     * badge's hidden state are what the bar shows once they have run.)
     */
    static String badgeText(HomeActivity home) {
        // Child 3 of the item container is the fourth tab, 消息, going by the order checked in
        // homeShowsFiveTabsAndThePopupAd.
        View tab = ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(3);
        return ((TextView) tab.findViewById(R.id.fixed_bottom_navigation_badge)).getText().toString();
    }

    /** Draws a pattern on the 3x3 lock through touch events (points 0..8, row by row). */
    static void draw(ExpandLockView lock, int... points) {
        // The grid is a square of cells centred in the view. Point p lies in column p % 3 and row
        // p / 3; on a 900 by 1200 view, cell is 300, left is 0 and top is 150, so point 5 is
        // touched at x 750, y 600.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float left = (lock.getWidth() - cell * 3) / 2f, top = (lock.getHeight() - cell * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = left + cell * (points[i] % 3 + 0.5f), y = top + cell * (points[i] / 3 + 0.5f);
            // The first point goes down and later points move; the up event is sent at the last
            // point, so a single-point pattern gets down then up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == points.length - 1) lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** Sets a lock pattern the way the settings screen does (GestureLockActivity with fromSetting). */
    static void setPattern(int... points) {
        GestureLockActivity set = start(GestureLockActivity.class,
                new Intent(app(), GestureLockActivity.class).putExtra("fromSetting", true));
        ExpandLockView lock = set.findViewById(R.id.lockviewExpand);
        // The pattern is drawn twice because setting it needs a first draw and a matching
        // confirmation.
        draw(lock, points);
        draw(lock, points);
        assertEquals(1, InfoUtil.getGestureLock());
    }

    /** Sends the app to the background and brings it back; returns the lock screen it opened. */
    static GestureLockActivity backgroundAndReturn(ActivityController<HomeActivity> c) {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // The process entry is marked cached before pause and stop so the app counts as
        // backgrounded when it stops.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.processName = app().getPackageName();
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(p));
        c.pause().stop();
        // The same entry is changed to foreground before the restart, so on resume the app counts
        // as back in front.
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        c.restart().start().resume();
        idle();
        // started() skips any other activities started during the cycle until it finds the lock
        // screen.
        Intent lock = started(GestureLockActivity.class);
        assertNotNull("no lock screen", lock);
        return start(GestureLockActivity.class, lock);
    }

    @Test
    public void gestureLockOnReturnFromBackground() {
        loginAs(newPhone(), "1");
        ActivityController<HomeActivity> c = home(ALL);
        setPattern(0, 1, 2, 5, 8);
        GestureLockActivity lock = backgroundAndReturn(c);
        assertEquals("绘制开锁图案", ((TextView) lock.findViewById(R.id.tv_title)).getText().toString());
        // Drawing the same pattern as the one set unlocks, finishes the lock screen and clears
        // hasSHowGesture.
        draw(lock.findViewById(R.id.lockviewExpand), 0, 1, 2, 5, 8);
        assertEquals("成功解锁", lastToast());
        assertTrue(lock.isFinishing());
        assertFalse(AppConfig.hasSHowGesture);
    }

    @Test
    public void fiveWrongPatternsLogOut() {
        loginAs(newPhone(), "1");
        ActivityController<HomeActivity> c = home(ALL);
        setPattern(0, 3, 6, 7);
        GestureLockActivity lock = backgroundAndReturn(c);
        ExpandLockView view = lock.findViewById(R.id.lockviewExpand);
        // Four wrong patterns leave one try out of five, which the tip reports.
        for (int i = 0; i < 4; i++) draw(view, 0, 1, 2, 5);
        assertEquals("密码错误，还可以输入1次", ((TextView) lock.findViewById(R.id.tip)).getText().toString());
        // The fifth wrong draw logs out: the token becomes empty and StartActivity is started.
        draw(view, 0, 1, 2, 5);
        assertEquals("手势密码输错超过5次", lastToast());
        assertEquals("", InfoUtil.getToken());
        assertNotNull(started(StartActivity.class));
    }

    @Test
    public void expiredSessionLogsOut() {
        UserEntity me = loginAs(newPhone(), "2");
        // The token is invalidated on the server before home starts, so home's first requests meet
        // an ended session.
        OwnApi.getOwnService().loginOut(me.getLoginToken()).toBlocking().first();
        home(ALL);
        waitFor("the forced logout", () -> InfoUtil.getToken().isEmpty());
        assertNotNull(started(StartActivity.class));
        // Besides clearing the token, the logout leaves IM with login status 3 and stops push.
        assertEquals(3, TIMManager.getInstance().getLoginStatus());
        assertTrue(JPushInterface.isPushStopped(app()));
    }

    /** Turns System.exit into a SecurityException; installed only around the back presses. */
    static final class NoExit extends SecurityManager {
        /**
         * Both checkPermission overrides allow everything, so only exit calls are refused while
         * this manager is installed.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // The exit status goes into the message, so the test can check for "exit 0".
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        loginAs(newPhone(), "1");
        HomeActivity home = home(ALL).get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager old = System.getSecurityManager();
        // The security manager applies to the whole JVM, so the finally block always puts the
        // previous one back.
        System.setSecurityManager(new NoExit());
        try {
            // The first back press is consumed and shows a toast; the Robolectric clock has not
            // moved, so the second press comes well within two seconds.
            assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出程序", lastToast());
            try {
                home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
                fail("the second back did not exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void pushNotificationTapOpensHomeWhenInBackground() {
        loginAs(newPhone(), "1");
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.processName = app().getPackageName();
        // The process is marked cached so that the receiver sees the app as being in the
        // background when the notification is opened.
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(p));
        NotificationMessage m = new NotificationMessage();
        m.notificationContent = "新消息";
        // Opening the notification from the receiver must start HomeActivity.
        new JPushReceiver().onNotifyMessageOpened(app(), m);
        assertNotNull("home not opened", started(HomeActivity.class));
    }

}
