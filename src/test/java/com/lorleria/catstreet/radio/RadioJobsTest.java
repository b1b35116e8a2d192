/*
 * Exercises the app's radio tab end to end under Robolectric, against the in-process ServerStore
 * backend. Each test seeds users and posts through the app's own service calls, logs a viewer in,
 * opens HomeActivity on its second bottom tab and then acts on the real views. The static helpers
 * find fragments, feed rows, dialogs, popups and picker wheels by walking fragment managers and
 * view trees. They also force layout at a fixed size, so that RecyclerView rows exist without
 * scrolling. Waiting is done by polling conditions with waitFor, while idle() drains the main
 * looper after clicks. Server state outlives a single test, so most tests tag their texts with a
 * fresh suffix.
 */
package com.lorleria.catstreet.radio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.own.OwnInfoDetailEntity;
import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.PayApi;
import com.lorleria.catstreet.httpservice.RadioApi;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.NewRadioApi;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApi;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.WebViewActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.activity.newactivity.newradio.SignBeingActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.ui.activity.radio.PushDynamicActivity;
import com.lorleria.catstreet.ui.activity.radio.PushRadioActivity;
import com.lorleria.catstreet.ui.fragment.newfragment.newradio.RadioFragmentGuanzhu;
import com.lorleria.catstreet.ui.fragment.newfragment.newradio.RadioFragmentTuijian;
import com.lorleria.catstreet.ui.fragment.newfragment.newradio.RadioFragmentTwo;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.NotVIPDialog;
import com.lorleria.catstreet.weight.dialog.PayDialog;
import com.lorleria.catstreet.weight.dialog.radio.HopeSelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import backendstub.ServerStore;

/** Jobs E1-E12: the 电台 tab (RadioFragmentTwo) with its feeds, and publishing dynamics and programs. */
public class RadioJobsTest extends AppTestBase {

    /**
     * The screens of earlier tests are never destroyed, so they stay registered on EventBus.getDefault() and
     * would answer this test's PayEvent too: each test starts with a fresh default bus.
     */
    @Before
    public void freshEventBus() throws Exception {
        // Setting the static defaultInstance field to null makes the next EventBus.getDefault()
        // build a new bus with no subscribers; setAccessible is needed because the field is not
        // public.
        java.lang.reflect.Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    // ---- helpers ----

    /** A registered woman: {phone, id}. */
    static String[] woman(String nick) {
        String phone = newPhone();
        // Index 0 holds the phone used for login tokens and relogin, and index 1 holds the user id
        // returned by the store; tests use it as a follow target or a report subject.
        return new String[]{phone, ServerStore.addUser(phone, "secret1", "2", nick)};
    }

    /** The user posts a dynamic through the app's own request (free for women). */
    static void postLife(String phone, String text, String imgList) {
        // toBlocking().first() waits for the response, so the dynamic already exists on the server
        // before any screen loads its feed.
        RadioApi.getRadioService().addLifeDynamics(ServerStore.loginToken(phone), text, 0, 1, "", imgList).toBlocking().first();
    }

    /** The user posts a program for tomorrow through the app's own request (free for women). */
    static void postProgram(String phone, String theme, String text) {
        // 86400000 ms is 24 × 60 × 60 × 1000, so the program is dated one day ahead. That keeps it
        // inside the seven-day window that PushRadioActivity enforces in
        // programMoreThanAWeekAheadIsRefused.
        NewRadioApi.getBlockService().getAddRadioBannerData(ServerStore.loginToken(phone), "广东", "广州市", theme, "颜值高",
                System.currentTimeMillis() + 86400000L, "晚上", text, 0, 1, "").toBlocking().first();
    }

    /** Logs the app in as a registered user, as LoginActivity does. */
    static void relogin(String phone) {
        // Clearing the stored info first drops the previous user's session before the new login is
        // saved, so later requests carry only this user's token.
        InfoUtil.clear();
        UserEntity user = UserApi.getUserService().login(phone, "secret1", AppConfig.deviceInfo, "2.1.8").toBlocking().first().getData();
        new UserApiImpl(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    /** HomeActivity as the launcher path starts it, switched to the 电台 tab. */
    static HomeActivity radioTab() {
        // The activity is started with a plain intent to HomeActivity, as a launcher would start
        // it, rather than through any login screen.
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((BottomNavigationBar) home.findViewById(R.id.tab)).selectTab(1);
        // Selecting the bottom tab only requests the switch, so the helper polls until the
        // ViewPager really shows page 1 before any fragment lookups run.
        waitFor("the radio tab", () -> ((ViewPager) home.findViewById(R.id.viewpage)).getCurrentItem() == 1);
        return home;
    }

    /** The radio tab's fragment (RadioFragmentTwo) or one of its pages. */
    static <T extends Fragment> T page(FragmentActivity home, Class<T> type) {
        // Searches the activity's top-level fragments first. It looks one level deeper only inside
        // RadioFragmentTwo, whose child manager holds the feed pages, and it returns the first
        // match in manager order.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f instanceof RadioFragmentTwo) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c)) return type.cast(c);
                }
            }
        }
        // Null means no fragment of that type exists yet, for example before the ViewPager has
        // created the page.
        return null;
    }

    static RadioFragmentTuijian tuijian(HomeActivity home) {
        return page(home, RadioFragmentTuijian.class);
    }

    /** The feed list of the page, laid out so that its rows exist. */
    static RecyclerView feed(Fragment page) {
        // The following page and the recommended page use different list ids; any other page type
        // falls back to the recommended list's id.
        RecyclerView r = page.getView().findViewById(page instanceof RadioFragmentGuanzhu ? R.id.rabioguanzhu_recy : R.id.tuijian_recy);
        layout(r);
        return r;
    }

    static void layout(View v) {
        // An exact 1080 × 40000 px frame makes the RecyclerView create every row that fits in
        // 40000 px at once, so rows can be found without scrolling. Rows past that height are not
        // created.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 40000);
    }

    /** The feed row showing the text, or null. */
    static View row(Fragment page, String text) {
        // A page whose view is not created yet yields null instead of throwing, which lets waitRow
        // poll it safely.
        if (page.getView() == null) return null;
        // feed() runs a fresh layout on every call, so rows added by a network response since the
        // last look are included.
        RecyclerView list = feed(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first laid-out child whose collected texts contain the text as a
            // substring, so tests add unique tags to avoid matching other rows.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    static View waitRow(Fragment page, String text) {
        // The row is looked up again after the wait, because a rebind between polls may put the
        // content in a different child view.
        waitFor("a row with " + text, () -> row(page, text) != null);
        return row(page, text);
    }

    /** Pull to refresh, as the user does, and wait until the new list is shown. */
    static void refresh(Fragment page) {
        SmartRefreshLayout swipe = page.getView().findViewById(R.id.swipeLayout);
        // autoRefresh starts the same refresh that a pull gesture does, and the wait ends once the
        // layout reports that it is no longer refreshing.
        swipe.autoRefresh();
        waitFor("the refresh", () -> !swipe.isRefreshing());
    }

    static void waitToast(String text) {
        // ShadowToast.showedToast checks every toast shown so far, not only the latest, so an
        // earlier toast with the same text also satisfies it.
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, such as click handlers posted by views
        // and dialog show calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view under root with exactly this text. */
    static View withText(View root, String text) {
        // A root that is invisible or gone returns null, and its whole subtree is skipped, so
        // hidden buttons with the same text are never chosen.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Only an exact match counts, and the search is depth-first in child order, so the first
        // visible match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void wheels(View root, ArrayList<WheelView> out) {
        // Collects WheelViews depth-first in child order; that order is the one pick() uses to map
        // its indexes to wheels.
        if (root instanceof WheelView) out.add((WheelView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) wheels(((ViewGroup) root).getChildAt(i), out);
        }
    }

    /** The content of the picker dialog showing now, or null. */
    static View picker() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest. It returns the first one that is still
        // showing and holds at least one wheel, so dismissed pickers and dialogs without wheels
        // are skipped.
        for (int d = shown.size() - 1; d >= 0; d--) {
            ArrayList<WheelView> ws = new ArrayList<>();
            wheels(shown.get(d).getWindow().getDecorView(), ws);
            if (shown.get(d).isShowing() && !ws.isEmpty()) return shown.get(d).getWindow().getDecorView();
        }
        return null;
    }

    /** Turns the wheels of the picker now showing to these items. */
    static View pick(int... items) {
        View root = picker();
        ArrayList<WheelView> ws = new ArrayList<>();
        wheels(root, ws);
        // items[i] goes to the i-th wheel in tree order. pick(4, 0) turns the first wheel to index
        // 4 and the second to 0, and any wheels beyond the given items keep their positions.
        for (int i = 0; i < items.length; i++) ws.get(i).setCurrentItem(items[i]);
        return root;
    }

    /** A tap (down + up) at the middle of the child, sent to its parent as a finger would. */
    static void tap(ViewGroup parent, View child) {
        // The centre is computed in the parent's coordinates from the child's layout bounds. A
        // child at left 0 with width 1080 gives x = 540.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down and up events are sent 50 ms apart through the parent, so its touch handling
        // sees a short tap on that spot, as a finger would produce.
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The screen the popup of the "发布" button on the radio tab opens. */
    static Intent publishMenu(HomeActivity home, int option) {
        // Clicking the publish area opens a PopupWindow, and the shadow application reports the
        // latest one so that its menu item can be clicked by id.
        page(home, RadioFragmentTwo.class).getView().findViewById(R.id.layout_publish).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(option).performClick();
        // Returns the intent of the next activity the home screen started; the caller decides
        // whether to start that screen.
        return nextStarted(home);
    }

    /** Picks one photo through PhotoFragment's add tile and the system picker; returns its bytes. */
    static byte[] pickPhoto(Activity screen) throws Exception {
        // Permissions are granted up front, so tapping the add tile leads directly to the system
        // picker rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(R.id.recycler);
        layout(grid);
        // Child 0 of the freshly laid-out grid is the add tile when the grid holds no photos yet.
        grid.getChildAt(0).findViewById(R.id.pic_select).performClick();
        idle();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The app may wrap the gallery intent in a chooser, so the inner EXTRA_INTENT is unwrapped
        // before its action is checked.
        Intent gallery = Intent.ACTION_CHOOSER.equals(picker.getAction()) ? picker.getParcelableExtra(Intent.EXTRA_INTENT) : picker;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(screen.getCacheDir(), "pick" + newPhone() + ".jpg");
        // The bytes include the file name, which carries a fresh newPhone() value, so each picked
        // photo has its own content. A test can then match the uploaded object against exactly
        // these bytes.
        byte[] bytes = ("JPEG" + photo.getName()).getBytes();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        // The file's Uri is fed back as the picker's result on the original request intent, just
        // as a gallery app would return it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        return bytes;
    }

    /** Waits until the screen has fetched the own profile (AppBaseActivity.obtainMember) of the user of this phone. */
    public static void profileLoaded(String phone) {
        waitFor("the own profile", () -> {
            try {
                // ownInfo is a private static field of AppBaseActivity, so it is read by
                // reflection with a null target.
                java.lang.reflect.Field f = AppBaseActivity.class.getDeclaredField("ownInfo");
                f.setAccessible(true);
                OwnInfoDetailEntity own = (OwnInfoDetailEntity) f.get(null);
                // The expected nickname is "user" plus the phone from index 7 on; a phone of
                // 13800001234 gives "user1234". This tells a loaded profile of this user apart
                // from a stale one.
                return own != null && ("user" + phone.substring(7)).equals(own.getNickName());
            } catch (ReflectiveOperationException e) {
                // A reflection failure is rethrown unchecked, so the wait fails loudly instead of
                // polling until it times out.
                throw new IllegalStateException(e);
            }
        });
    }

    /** Buys cat coins with an Alipay order (the app's recharge request) that its payment notification then marks paid. */
    static void buyCoins(String serType) {
        // The recharge request is sent with the current login token, so the coins land on the user
        // who is logged in at that moment.
        String orderNo = PayApi.getOwnService().aliprepay(InfoUtil.getToken(), serType, 0, null, null, "2.1.8")
                .toBlocking().first().getData().getOrderNo();
        // markOrderPaid returning false means the store did not accept the order number, and the
        // test stops here instead of failing later at the payment step.
        assertTrue(ServerStore.markOrderPaid(orderNo));
    }

    static <T extends DialogFragment> T dialog(FragmentActivity screen, Class<T> type) {
        // Only the activity's top-level fragments are searched, and null is returned until the
        // DialogFragment has been added.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    // ---- E1 recommended feed ----

    @Test
    public void recommendedFeedListsDynamicsAndPrograms() {
        // The last digits of a fresh phone form a tag that keeps this test's texts apart from rows
        // other tests left on the shared server.
        String tag = newPhone().substring(6);
        String[] her = woman("小鹿" + tag);
        postLife(her[0], "今天天气真好" + tag, "");
        postProgram(her[0], "约个饭吧", "一起吃火锅" + tag);
        // The viewer is a different, newly registered user, so the author's rows show the follow
        // label rather than own-post controls.
        loginAs(newPhone(), "1");
        HomeActivity home = radioTab();
        View life = waitRow(tuijian(home), "今天天气真好" + tag);
        // A life dynamic row shows the author's nickname and the follow label, but no sign-up
        // button; that button belongs only to program rows.
        assertTrue(texts(life), texts(life).contains("小鹿" + tag) && texts(life).contains("+  关注")
                && !texts(life).contains("立即报名"));
        String program = texts(row(tuijian(home), "一起吃火锅" + tag));
        // Each expected piece carries the | separators that surround it in the collected text, so
        // a theme, wish, city or time must stand as a whole field.
        for (String s : new String[]{"约个饭吧|", "|颜值高|", "|广州市|", "|晚上|", "0人报名本活动", "立即报名"}) {
            assertTrue(program, program.contains(s));
        }
    }

    @Test
    public void pullingUpLoadsMore() {
        String tag = newPhone().substring(6);
        String[] her = woman("话痨" + tag);
        postLife(her[0], "最早的一条" + tag, "");
        // With the earliest post first and 15 more after it, the oldest row falls outside the
        // first page shown.
        for (int i = 0; i < 15; i++) postLife(her[0], "第" + i + "条" + tag, "");
        loginAs(newPhone(), "1");
        HomeActivity home = radioTab();
        waitRow(tuijian(home), "第14条" + tag);
        // The test relies on the first page holding fewer than 16 rows, so the oldest one appears
        // only after loading more.
        assertNull(row(tuijian(home), "最早的一条" + tag));
        ((SmartRefreshLayout) tuijian(home).getView().findViewById(R.id.swipeLayout)).autoLoadmore();
        waitRow(tuijian(home), "最早的一条" + tag);
    }

    // ---- E2 following feed ----

    @Test
    public void followingFeedListsOnlyFollowedUsers() {
        String tag = newPhone().substring(6);
        String[] followed = woman("关注的" + tag);
        String[] other = woman("路人" + tag);
        postLife(followed[0], "关注的动态" + tag, "");
        postLife(other[0], "路人的动态" + tag, "");
        String me = newPhone();
        loginAs(me, "1");
        // The follow is made through the API before the tab opens, so the following page's first
        // load already includes the followed author.
        MeApi.getBlockService().getGuanzhuBannerData(InfoUtil.getToken(), 1, followed[1]).toBlocking().first();
        HomeActivity home = radioTab();
        TabLayout tabs = page(home, RadioFragmentTwo.class).getView().findViewById(R.id.radio_tab);
        // Tab 0 is checked to be the following tab before it is selected, so the lookup below is
        // guaranteed to hit the right page.
        assertEquals("关注", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(0).select();
        idle();
        RadioFragmentGuanzhu guanzhu = page(home, RadioFragmentGuanzhu.class);
        View row = waitRow(guanzhu, "关注的动态" + tag);
        assertTrue(texts(row), texts(row).contains("已关注"));
        // The unfollowed author's dynamic must be absent even though it exists on the server.
        assertNull(row(guanzhu, "路人的动态" + tag));
    }

    @Test
    public void followingNobodyShowsTheEmptyPage() {
        // A fresh user follows nobody, so the following feed comes back empty.
        loginAs(newPhone(), "1");
        HomeActivity home = radioTab();
        RadioFragmentGuanzhu guanzhu = page(home, RadioFragmentGuanzhu.class);
        View empty = guanzhu.getView().findViewById(R.id.empty);
        waitFor("the empty page", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("暂无数据"));
        // The empty state replaces the refresh layout instead of sitting above an empty list.
        assertEquals(View.GONE, guanzhu.getView().findViewById(R.id.swipeLayout).getVisibility());
    }

    // ---- E3 banner ----

    @Test
    public void bannerTapOpensTheAdPage() {
        // Ads at slot "10" are cleared before and after the test, so the banner holds exactly
        // these two entries; one image path is relative and one absolute.
        ServerStore.clearAds("10");
        ServerStore.addAd("10", "ad/radio1.jpg", "http://ads.example/radio1");
        ServerStore.addAd("10", "http://images.example/ad/radio2.jpg", "http://ads.example/radio2");
        try {
            loginAs(newPhone(), "1");
            HomeActivity home = radioTab();
            Banner banner = tuijian(home).getView().findViewById(R.id.radiobanner);
            // The Banner's first child is its ViewPager, and its adapter count tells when both ads
            // have loaded.
            ViewPager pages = (ViewPager) banner.getChildAt(0);
            waitFor("the banner", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
            pages.setCurrentItem(1);
            idle();
            layout(pages);
            // the second ad's page: the one laid out right of the first
            View second = pages.getChildAt(0).getLeft() > pages.getChildAt(1).getLeft() ? pages.getChildAt(0) : pages.getChildAt(1);
            second.performClick();
            Intent next = nextStarted(home);
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            // The click must open the web screen with the second ad's link in its "url" extra.
            assertEquals("http://ads.example/radio2", next.getExtras().getString("url"));
        } finally {
            ServerStore.clearAds("10");
        }
    }

    // ---- E4 like ----

    @Test
    public void likeCountsForTheAuthor() {
        String tag = newPhone().substring(6);
        String[] her = woman("被赞" + tag);
        postLife(her[0], "求点赞" + tag, "");
        loginAs(newPhone(), "1");
        HomeActivity home = radioTab();
        // The like is sent from the viewer's session, and the toast confirms that the server
        // accepted it.
        waitRow(tuijian(home), "求点赞" + tag).findViewById(R.id.zanbian).performClick();
        waitToast("点赞成功");
        // the author sees the count on her own row
        relogin(her[0]);
        refresh(tuijian(home));
        View own = row(tuijian(home), "求点赞" + tag);
        assertEquals("1", ((TextView) own.findViewById(R.id.radio_zan_tv)).getText().toString());
    }

    // ---- E5 follow / unfollow ----

    @Test
    public void followFromTheFeedFlipsTheLabel() {
        String tag = newPhone().substring(6);
        String[] her = woman("作者" + tag);
        postLife(her[0], "关注我吧" + tag, "");
        loginAs(newPhone(), "1");
        HomeActivity home = radioTab();
        View row = waitRow(tuijian(home), "关注我吧" + tag);
        // After the click the label is expected to flip in place, and the refresh that follows
        // confirms that the server kept the follow.
        row.findViewById(R.id.newradio_guanzhu).performClick();
        waitFor("followed", () -> texts(row(tuijian(home), "关注我吧" + tag)).contains("已关注"));
        refresh(tuijian(home));
        Button label = row(tuijian(home), "关注我吧" + tag).findViewById(R.id.newradio_guanzhu);
        assertEquals("已关注", label.getText().toString());
        // Clicking the same button again unfollows, and this too is checked both locally and after
        // a refresh.
        label.performClick();
        waitFor("unfollowed", () -> texts(row(tuijian(home), "关注我吧" + tag)).contains("+  关注"));
        refresh(tuijian(home));
        assertTrue(texts(row(tuijian(home), "关注我吧" + tag)).contains("+  关注"));
    }

    // ---- E6 sign up ----

    @Test
    public void signUpForAProgram() {
        String tag = newPhone().substring(6);
        String[] her = woman("主持" + tag);
        postProgram(her[0], "陪我看电影", "周五看电影" + tag);
        loginAs(newPhone(), "1");
        HomeActivity home = radioTab();
        View row = waitRow(tuijian(home), "周五看电影" + tag);
        // Signing up changes the row without a reload: the button becomes disabled with "已报名" and
        // the count reads one.
        row.findViewById(R.id.radio_mu_baomingbt).performClick();
        waitToast("报名成功");
        idle();
        Button button = row(tuijian(home), "周五看电影" + tag).findViewById(R.id.radio_mu_baomingbt);
        assertEquals("已报名", button.getText().toString());
        assertFalse(button.isEnabled());
        assertTrue(texts(row(tuijian(home), "周五看电影" + tag)).contains("等1人报名本活动"));
        // The refresh proves that both the count and the signed-up state come back from the
        // server, not only from the local rebind.
        refresh(tuijian(home));
        String shown = texts(row(tuijian(home), "周五看电影" + tag));
        assertTrue(shown, shown.contains("等1人报名本活动") && shown.contains("已报名"));
    }

    // ---- E7 who signed up ----

    @Test
    public void authorSeesWhoSignedUp() {
        String tag = newPhone().substring(6);
        String[] her = woman("发起人" + tag);
        postProgram(her[0], "一起去旅行", "去大理" + tag);
        String him = newPhone();
        loginAs(him, "1");
        HomeActivity home = radioTab();
        waitRow(tuijian(home), "去大理" + tag).findViewById(R.id.radio_mu_baomingbt).performClick();
        waitToast("报名成功");
        // After the viewer signs up, the author takes over the session; on her own program the
        // same button shows "报名成员".
        relogin(her[0]);
        refresh(tuijian(home));
        Button members = row(tuijian(home), "去大理" + tag).findViewById(R.id.radio_mu_baomingbt);
        assertEquals("报名成员", members.getText().toString());
        members.performClick();
        Intent intent = nextStarted(home);
        assertEquals(SignBeingActivity.class.getName(), intent.getComponent().getClassName());
        SignBeingActivity sign = start(SignBeingActivity.class, intent);
        RecyclerView list = sign.findViewById(R.id.signbeing_recy);
        // The member list loads asynchronously, so the test waits for exactly one item, the viewer
        // who signed up.
        waitFor("the members", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layout(list);
        assertTrue(texts(list), texts(list).contains("user" + him.substring(7)));
        // The item's view button opens that member's profile screen.
        list.getChildAt(0).findViewById(R.id.signbeing_chakan).performClick();
        Intent profile = nextStarted(sign);
        assertEquals(UserDetailTwoActivity.class.getName(), profile.getComponent().getClassName());
    }

    // ---- E8 report ----

    @Test
    public void reportSomeoneElsesDynamic() {
        String tag = newPhone().substring(6);
        String[] her = woman("被举报" + tag);
        postLife(her[0], "广告内容" + tag, "");
        loginAs(newPhone(), "1");
        HomeActivity home = radioTab();
        waitRow(tuijian(home), "广告内容" + tag).findViewById(R.id.radio_mu_dian).performClick();
        idle();
        // The latest dialog is the row's action sheet. On someone else's dynamic its one action
        // reports, while on one's own it deletes.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Button report = sheet.findViewById(R.id.block_delete);
        assertEquals("举报此动态", report.getText().toString());
        report.performClick();
        Intent intent = nextStarted(home);
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        // The report screen receives the author's id in the "bjbUserId" extra.
        assertEquals(her[1], intent.getStringExtra("bjbUserId"));
        ReportActivity screen = start(ReportActivity.class, intent);
        // check1 picks the first reason, and the right action in the title bar submits. The screen
        // then toasts and finishes.
        screen.findViewById(R.id.check1).performClick();
        screen.findViewById(R.id.layout_right_action_text).performClick();
        waitToast("举报成功，我们会尽快处理");
        assertTrue(screen.isFinishing());
        // Exactly one report is stored against the author, and its record holds "|2|" and the text
        // of the first reason.
        String[] filed = ServerStore.reports(her[1]);
        assertEquals(1, filed.length);
        assertTrue(filed[0], filed[0].contains("|2|") && filed[0].contains(((TextView) screen.findViewById(R.id.txt1)).getText()));
    }

    // ---- E9 delete own dynamic and program ----

    @Test
    public void deleteMyDynamicAndProgram() {
        String tag = newPhone().substring(6);
        String[] me = woman("我" + tag);
        postLife(me[0], "要删的动态" + tag, "");
        postProgram(me[0], "游戏开黑", "要删的节目" + tag);
        // woman() only registers the user, so the app must log in as her before her own rows show
        // delete actions.
        relogin(me[0]);
        HomeActivity home = radioTab();
        waitRow(tuijian(home), "要删的动态" + tag).findViewById(R.id.radio_mu_dian).performClick();
        idle();
        Button delete = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.block_delete);
        assertEquals("删除动态", delete.getText().toString());
        delete.performClick();
        // The deleted row disappears without a refresh; the program is deleted the same way, and
        // the refresh at the end proves both removals persisted.
        waitFor("the dynamic removed", () -> row(tuijian(home), "要删的动态" + tag) == null);
        assertTrue(ShadowToast.showedToast("删除成功"));
        row(tuijian(home), "要删的节目" + tag).findViewById(R.id.radio_mu_dian).performClick();
        idle();
        delete = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.block_delete);
        assertEquals("删除节目", delete.getText().toString());
        delete.performClick();
        waitFor("the program removed", () -> row(tuijian(home), "要删的节目" + tag) == null);
        refresh(tuijian(home));
        assertNull(row(tuijian(home), "要删的动态" + tag));
        assertNull(row(tuijian(home), "要删的节目" + tag));
    }

    // ---- E10 publish a dynamic ----

    @Test
    public void womanPublishesDynamicWithPhoto() throws Exception {
        String tag = newPhone().substring(6);
        // The publisher registers with "2", the same value woman() passes, and the test expects
        // her to publish freely without meeting the member gate.
        loginAs(newPhone(), "2");
        HomeActivity home = radioTab();
        Intent intent = publishMenu(home, R.id.publish_dynamic);
        assertEquals(PushDynamicActivity.class.getName(), intent.getComponent().getClassName());
        PushDynamicActivity push = start(PushDynamicActivity.class, intent);
        ((EditText) push.findViewById(R.id.desc_content)).setText("周末去爬山" + tag);
        // The photo is picked after the text is typed; the publish click then uploads it and
        // submits the dynamic.
        byte[] photo = pickPhoto(push);
        push.findViewById(R.id.layout_publish).performClick();
        waitFor("published", push::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功"));
        // the feed lists it, with the uploaded photo
        refresh(tuijian(home));
        View row = row(tuijian(home), "周末去爬山" + tag);
        RecyclerView strip = row.findViewById(R.id.radio_mu_imrecy);
        layout(strip);
        // Tapping the row's first image hands its list to the next screen in the "imgUrls" extra.
        strip.getChildAt(0).findViewById(R.id.dynamic_im).performClick();
        ArrayList<MeImageListBean> images = nextStarted(home).getParcelableArrayListExtra("imgUrls");
        assertEquals(1, images.size());
        // The stored object behind the image path must equal the bytes pickPhoto wrote, which
        // proves the uploaded file is the one that was picked.
        assertArrayEquals(photo, ServerStore.object(images.get(0).getPicturePath()));
    }

    @Test
    public void dynamicWithoutTextOrPhotoIsRefused() {
        loginAs(newPhone(), "2");
        PushDynamicActivity push = start(PushDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushDynamicActivity.class));
        push.findViewById(R.id.layout_publish).performClick();
        // The check runs right away on the click, so the last toast can be read without waiting,
        // and the screen stays open.
        assertEquals("内容或者图片没有选择哦", lastToast());
        assertFalse(push.isFinishing());
    }

    @Test
    public void aPhotoRemovedFromAFullGridBringsBackTheAddTile() throws Exception {
        loginAs(newPhone(), "2");
        PushDynamicActivity push = start(PushDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushDynamicActivity.class));
        pickPhoto(push);
        RecyclerView grid = push.findViewById(R.id.recycler);
        // Three temporary files are offered as one multi-item ClipData, as a gallery returns a
        // multiple selection.
        ClipData three = ClipData.newRawUri("", Uri.fromFile(File.createTempFile("grid", ".jpg")));
        three.addItem(new ClipData.Item(Uri.fromFile(File.createTempFile("grid", ".jpg"))));
        three.addItem(new ClipData.Item(Uri.fromFile(File.createTempFile("grid", ".jpg"))));
        // Child 1 is the add tile, which follows the one photo already picked.
        grid.getChildAt(1).findViewById(R.id.pic_select).performClick();
        idle();
        Intent picked = new Intent();
        picked.setClipData(three);
        shadowOf(push).receiveResult(shadowOf(push).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        idle();
        layout(grid);
        // After one photo plus three more, the grid is expected to stop at three tiles, with no
        // add tile while full.
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.ll_del).performClick();
        idle();
        layout(grid);
        idle();
        // Removing the first photo leaves two photos, and the add tile comes back as the third
        // child.
        assertEquals(3, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.pic_select).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.real_container).getVisibility());
    }

    @Test
    public void nonMemberManMeetsTheDynamicGate() {
        String phone = newPhone();
        loginAs(phone, "1");
        PushDynamicActivity push = start(PushDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushDynamicActivity.class));
        // The gate decision uses the loaded profile, so the test waits for it before clicking
        // publish.
        profileLoaded(phone);
        ((EditText) push.findViewById(R.id.desc_content)).setText("想发个动态");
        push.findViewById(R.id.layout_publish).performClick();
        waitFor("the gate", () -> dialog(push, NotVIPDialog.class) != null && dialog(push, NotVIPDialog.class).getView() != null);
        String shown = texts(dialog(push, NotVIPDialog.class).getView());
        assertTrue(shown, shown.contains("发布动态|") && shown.contains("支付5.0元发布动态，升级为会员享有每天")
                && shown.contains("升级为会员|") && shown.contains("付费发布(5.0元)"));
        // The upgrade choice opens the VIP screen while the publish screen stays open behind it.
        dialog(push, NotVIPDialog.class).getView().findViewById(R.id.layout_upgrade_vip).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(push).getComponent().getClassName());
        assertFalse(push.isFinishing());
    }

    @Test
    public void nonMemberManPaysForOneDynamicWithCoins() {
        String tag = newPhone().substring(6);
        String phone = newPhone();
        loginAs(phone, "1");
        // The coins are bought before the publish screen opens, so the balance can cover the fee.
        buyCoins("C60");
        HomeActivity home = radioTab();
        PushDynamicActivity push = start(PushDynamicActivity.class, publishMenu(home, R.id.publish_dynamic));
        profileLoaded(phone);
        ((EditText) push.findViewById(R.id.desc_content)).setText("付费发的动态" + tag);
        push.findViewById(R.id.layout_publish).performClick();
        waitFor("the gate", () -> dialog(push, NotVIPDialog.class) != null && dialog(push, NotVIPDialog.class).getView() != null);
        dialog(push, NotVIPDialog.class).getView().findViewById(R.id.layout_unlock).performClick();
        idle();
        View pay = dialog(push, PayDialog.class).getView();
        // Choosing balance payment sets the total shown in coins, and the confirm dialog repeats
        // the same amount.
        pay.findViewById(R.id.balance_container).performClick();
        idle();
        assertEquals("50猫咪币", ((TextView) pay.findViewById(R.id.pay_total)).getText().toString());
        pay.findViewById(R.id.btn_pay).performClick();
        idle();
        View confirm = dialog(push, CommonDialog.class).getView();
        assertEquals("支付需要50猫咪币，确定支付吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Confirming pays and then publishes, and the screen finishes only after both steps have
        // run.
        waitFor("published", push::isFinishing);
        assertTrue(ShadowToast.showedToast("支付成功") && ShadowToast.showedToast("发布成功"));
        refresh(tuijian(home));
        assertNotNull(row(tuijian(home), "付费发的动态" + tag));
    }

    // ---- E11 publish a program ----

    @Test
    public void womanPublishesProgram() {
        String tag = newPhone().substring(6);
        loginAs(newPhone(), "2");
        HomeActivity home = radioTab();
        Intent intent = publishMenu(home, R.id.publish_radio);
        assertEquals(PushRadioActivity.class.getName(), intent.getComponent().getClassName());
        PushRadioActivity push = start(PushRadioActivity.class, intent);
        // theme
        push.findViewById(R.id.theme_content).performClick();
        // Wheel index 1 is the second theme, and "确定" applies it to the form.
        withText(pick(1), "确定").performClick();
        assertEquals("约个饭吧", ((TextView) push.findViewById(R.id.theme_content)).getText().toString());
        // partner wish
        push.findViewById(R.id.hope_content).performClick();
        idle();
        HopeSelectDialog hope = (HopeSelectDialog) ShadowDialog.getLatestDialog();
        RecyclerView options = hope.findViewById(R.id.recyclerView);
        layout(options);
        // Taps on the first and third options select both, and the form joins them with "/" in tap
        // order.
        tap(options, options.getChildAt(0));
        tap(options, options.getChildAt(2));
        hope.findViewById(R.id.sure).performClick();
        idle();
        assertEquals("颜值高/有钱", ((TextView) push.findViewById(R.id.hope_content)).getText().toString());
        // city, from area/getArea.do
        push.findViewById(R.id.city_content).performClick();
        // The city wheels fill only after the area list arrives, so the test waits for a picker
        // that has a sure button.
        waitFor("the cities", () -> picker() != null && picker().findViewById(R.id.sure) != null);
        pick(4, 0).findViewById(R.id.sure).performClick();
        assertEquals("广东,广州市", ((TextView) push.findViewById(R.id.city_content)).getText().toString());
        // tomorrow evening
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        push.findViewById(R.id.date_content).performClick();
        // Calendar.MONTH is already zero-based, and the day wheel is taken to start at day 1,
        // hence the minus one. If tomorrow is the fifth of the third month, the items are (2, 4,
        // 2); the third wheel's index 2 is "晚上".
        withText(pick(day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) - 1, 2), "确认").performClick();
        assertEquals("晚上", ((TextView) push.findViewById(R.id.date_time)).getText().toString());
        ((EditText) push.findViewById(R.id.desc_content)).setText("老地方见" + tag);
        push.findViewById(R.id.layout_publish).performClick();
        waitFor("published", push::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功"));
        refresh(tuijian(home));
        String shown = texts(row(tuijian(home), "老地方见" + tag));
        // The author views her own program, so its row shows the members button instead of the
        // sign-up button.
        for (String s : new String[]{"约个饭吧|", "|颜值高/有钱|", "|广州市|", "|晚上|", "报名成员"}) {
            assertTrue(shown, shown.contains(s));
        }
    }

    /** The program screen with the pickers' results filled in (as the pickers write them). */
    static PushRadioActivity programForm(String date) {
        // The pickers are bypassed by writing their results straight into the form's TextViews, in
        // the formats the pickers produce.
        PushRadioActivity push = start(PushRadioActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushRadioActivity.class));
        ((TextView) push.findViewById(R.id.theme_content)).setText("运动才是正经事");
        ((TextView) push.findViewById(R.id.hope_content)).setText("有趣");
        ((TextView) push.findViewById(R.id.city_content)).setText("上海,上海市");
        ((TextView) push.findViewById(R.id.date_content)).setText(date);
        ((TextView) push.findViewById(R.id.date_time)).setText("晚上");
        return push;
    }

    static String dayFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Calendar.MONTH is zero-based, hence the plus one, and there is no zero padding: month
        // index 2 and day 5 give "-3-5" after the year.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void programWithoutThemeIsRefused() {
        loginAs(newPhone(), "2");
        PushRadioActivity push = programForm(dayFromNow(1));
        ((TextView) push.findViewById(R.id.theme_content)).setText("");
        push.findViewById(R.id.layout_publish).performClick();
        assertEquals("请选择节目主题", lastToast());
    }

    @Test
    public void programMoreThanAWeekAheadIsRefused() throws Exception {
        loginAs(newPhone(), "2");
        PushRadioActivity push = programForm(dayFromNow(10));
        // A photo is picked so that the date is the rule this form breaks, and the ten-day offset
        // lies past the seven-day window.
        pickPhoto(push);
        push.findViewById(R.id.layout_publish).performClick();
        waitToast("只可以选择7天内的活动时间");
        assertFalse(push.isFinishing());
    }

    @Test
    public void nonMemberManMeetsTheProgramGate() {
        String phone = newPhone();
        loginAs(phone, "1");
        PushRadioActivity push = programForm(dayFromNow(1));
        // The profile must load before publishing, so the gate sees a non-member man, not a
        // missing profile.
        profileLoaded(phone);
        push.findViewById(R.id.layout_publish).performClick();
        waitFor("the gate", () -> dialog(push, NotVIPDialog.class) != null && dialog(push, NotVIPDialog.class).getView() != null);
        String shown = texts(dialog(push, NotVIPDialog.class).getView());
        // The program gate quotes 10.0 yuan, where the dynamic gate quotes 5.0.
        assertTrue(shown, shown.contains("发布节目|") && shown.contains("支付10.0元发布节目") && shown.contains("付费发布(10.0元)"));
        assertFalse(push.isFinishing());
    }

    // ---- E12 view feed photos ----

    @Test
    public void feedPhotoOpensTheViewer() {
        String tag = newPhone().substring(6);
        String[] her = woman("晒图" + tag);
        // Two relative image paths, joined by a comma, give the dynamic a two-image strip.
        postLife(her[0], "两张照片" + tag, "life/a" + tag + ".jpg,life/b" + tag + ".jpg");
        loginAs(newPhone(), "1");
        HomeActivity home = radioTab();
        RecyclerView strip = waitRow(tuijian(home), "两张照片" + tag).findViewById(R.id.radio_mu_imrecy);
        assertEquals(2, strip.getAdapter().getItemCount());
        // The strip is scrolled and laid out again, so the holder for position 1 exists before it
        // is clicked.
        strip.scrollToPosition(1);
        layout(strip);
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dynamic_im).performClick();
        Intent intent = nextStarted(home);
        assertEquals(ShowPictureActivity.class.getName(), intent.getComponent().getClassName());
        ShowPictureActivity viewer = start(ShowPictureActivity.class, intent);
        // The viewer opens on the tapped image: index 1 of 2, shown as "2/2".
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.hackyViewPager)).getCurrentItem());
        assertNotNull(viewer.findViewById(R.id.hackyViewPager));
    }
}
