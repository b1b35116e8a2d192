/*
 * Drives the 我的 tab (MeFragmentTwo) end to end against the stub backend. Each test logs in on the
 * device, seeds server state through the app's own API clients or ServerStore, and starts
 * HomeActivity on the tab with meTab. It then clicks an entry, opens the target screen with open
 * from the intent the click recorded, and checks views, toasts, started intents and the server's
 * records after the action. Shared helpers poll with waitFor until asynchronous loads arrive, lay
 * out RecyclerViews so that rows exist, and find the latest dialog or a child DialogFragment.
 * Every test calls login before meTab, and meTab only returns once the tab shows the logged-in
 * user's name.
 */
package com.lorleria.catstreet.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.httpservice.OwnApi;
import com.lorleria.catstreet.httpservice.RadioApi;
import com.lorleria.catstreet.httpservice.StreetApi;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApi;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.login.StartActivity;
import com.lorleria.catstreet.config.StaticVariable;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.ui.activity.newactivity.me.FensiActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.GuanzhuActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyDiantaiActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyLiulanlishiActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyPingjiaActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.NewBlackActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.ZhuYeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyXiangceActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.activity.radio.PushDynamicActivity;
import com.lorleria.catstreet.ui.activity.radio.PushRadioActivity;
import com.lorleria.catstreet.ui.activity.newactivity.newradio.SignBeingActivity;
import com.lorleria.catstreet.ui.fragment.newfragment.me.MeFragmentTwo;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.lorleria.catstreet.weight.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.liulishuo.okdownload.OkDownloadProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import backendstub.ServerStore;

import java.io.File;
import java.util.List;

/** Jobs H1-H12: the 我的 tab (MeFragmentTwo) and the screens it opens. */
public class MeJobsTest extends AppTestBase {

    /** Logs in a new user of the given sex (AppTestBase.loginAs); returns {id, token}. */
    static String[] login(String sex) {
        // The user id is not taken from the returned entity. It is read back from the server's
        // own-detail call with the new login token, blocking on the first emitted response.
        UserEntity me = loginAs(newPhone(), sex);
        String id = UserApi.getUserService().getOwnUserDetailByToken(me.getLoginToken()).toBlocking().first()
                .getData().getUserM().getUserId();
        return new String[]{id, me.getLoginToken()};
    }

    /** Registers another user (not logged in on the device); returns {id, token}. */
    static String[] other(String sex) {
        // The digits from index 7 of the phone become the nickname suffix after 友, so list tests
        // can recognise this user with startsWith("友").
        String phone = newPhone();
        // The user is created directly in ServerStore and never logs in on the device, so the
        // device session stays with the user from login.
        String id = ServerStore.addUser(phone, "secret1", sex, "友" + phone.substring(7));
        return new String[]{id, ServerStore.loginToken(phone)};
    }

    static StreetApi.StreetModelImpl street() {
        return StreetApi.getStreetService();
    }

    /** Starts HomeActivity as after login and switches to its fifth tab; returns MeFragmentTwo once loaded. */
    static MeFragmentTwo meTab() {
        // The intent is a plain one to HomeActivity, so the activity behaves as if it were started
        // after login. selectTab(4) is zero-based.
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((BottomNavigationBar) home.findViewById(R.id.tab)).selectTab(4);
        // Idling the main looper lets the tab switch commit its fragment transaction, so
        // MeFragmentTwo shows up in getFragments below.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragmentTwo) {
                TextView name = f.getView().findViewById(R.id.me_name);
                // A non-empty name only proves that the profile has loaded. Counts may arrive
                // later, which is why dashboardShowsCountsAndBalances waits on them separately.
                waitFor("the 我的 tab", () -> name.getText().length() > 0);
                return (MeFragmentTwo) f;
            }
        }
        // This is reached when no attached fragment is a MeFragmentTwo.
        throw new AssertionError("no 我的 tab");
    }

    /** Clicks an entry of the tab and starts the screen it asked for with the same intent. */
    static <T extends Activity> T open(MeFragmentTwo tab, int entry, Class<T> screen) {
        // The click only records an intent and starts nothing. nextStarted reads that intent, and
        // passing the same intent to start keeps the extras the tab put on it.
        tab.getView().findViewById(entry).performClick();
        Intent next = nextStarted(tab.getActivity());
        // This fails fast when an entry leads to an unexpected screen, before that screen is
        // started.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view at this position, once the list has that many rows (laid out on a 1080 px wide screen). */
    static View row(RecyclerView list, int position) {
        // The wait needs more items than the position, so position 0 waits for at least one row.
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // The list is measured and laid out by hand so that RecyclerView binds view holders.
        // Without this step, findViewHolderForAdapterPosition finds nothing for the position. The
        // 4000 px height caps how many rows get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the first button of the last bottom dialog (alertdialog_blockdelete). */
    static void confirmLastDialog(String label) {
        // This takes the most recently shown dialog. Checking the button's label first makes sure
        // the click goes to the dialog that the row's menu just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView button = d.findViewById(R.id.block_delete);
        assertEquals(label, button.getText().toString());
        button.performClick();
    }

    static <T extends DialogFragment> T dialog(Fragment host, Class<T> type) {
        // Idling commits pending show transactions, so a DialogFragment shown by the click is
        // already in the child fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // This is thrown when no child fragment has the requested type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The owner's album as the viewer's app gets it (user/queryMyAlbum.do). */
    static List<MeImageListBean> album(String viewerToken, String ownerId) {
        // This blocks for the first response and unwraps it to the photo list. Passing a viewer
        // token different from the owner's shows the album as another user sees it.
        return MeApi.getBlockService().getMeAIbumBannerData(viewerToken, ownerId, "2.1.8").toBlocking().first()
                .getData().getResult().getList();
    }

    static boolean toastIs(String text) {
        // Calling equals on the expected text keeps this false rather than throwing while no toast
        // has appeared yet.
        return text.equals(lastToast());
    }

    /** Whether a screen of the given app was started since the last look (a share's hand-over). */
    public static boolean startedIn(String app) {
        Intent i;
        // Each call removes one intent from the application's queue, and an intent that does not
        // match is consumed as well. Implicit intents without a component are skipped.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && app.equals(i.getComponent().getPackageName())) return true;
        }
        return false;
    }

    @Test
    public void dashboardShowsCountsAndBalances() {
        // Here a fan follows this user and leaves one evaluation, so the dashboard should show 1
        // fan and 1 evaluation while the other counts stay 0.
        String[] me = login("1");
        String[] fan = other("2");
        street().addLoveUser(fan[1], 1, me[0]).toBlocking().first();
        street().addUserAppraiseRecord(fan[1], me[0], "friendly").toBlocking().first();
        View tab = meTab().getView();
        // Counts and balance load after the name, so the test waits until both the fan count and
        // the balance have their values.
        waitFor("counts", () -> "1".equals(text(tab, R.id.me_fensitv)) && "0".equals(text(tab, R.id.me_yue)));
        assertEquals("0", text(tab, R.id.me_guanzhutv));
        assertEquals("1", text(tab, R.id.me_pingjiatv));
        assertEquals("0", text(tab, R.id.me_xiangcetv));
        assertEquals("0", text(tab, R.id.shouyi));
        // This user has sex "1", and here the tab shows 猫粮余额 with keduihuan hidden.
        // homepageShowsAboutDynamicsAndPhotos logs in with "2" and expects 猫粮收益 instead.
        assertEquals(View.GONE, tab.findViewById(R.id.keduihuan).getVisibility());
        assertEquals("猫粮余额（个）", text(tab, R.id.shouyitv));
        // The nickname that login gave this user starts with "user".
        assertTrue(text(tab, R.id.me_name).startsWith("user"));
    }

    @Test
    public void homepageShowsAboutDynamicsAndPhotos() {
        // The seed data holds one evaluation, one life dynamic, one album photo and one
        // appointment, plus a sign-up to that appointment. Each feeds a different part of the
        // homepage.
        String[] me = login("2");
        String[] fan = other("1");
        street().addUserAppraiseRecord(fan[1], me[0], "interesting").toBlocking().first();
        RadioApi.getRadioService().addLifeDynamics(me[1], "今天天气真好", 1, 0, "", "").toBlocking().first();
        OwnApi.getOwnService().uploadOssImgeUrl(me[1], 3, 1, "album/a1.jpg").toBlocking().first();
        RadioApi.getRadioService().addAppointDynamics(me[1], "广东", "深圳", "看电影", "有趣", "2030-01-02", "晚上",
                "周末一起去看场电影吧", "", 1, 0, "").toBlocking().first();
        // The appointment just posted is the first entry of this user's radio list, and its id
        // lets the fan sign up to it.
        String program = MeApi.getBlockService().getMyDiantaiBannerData(me[1], 1, 1, 10).toBlocking().first()
                .getData().getRadioStationList().getRadioStationBeanList().get(0).getId();
        RadioApi.getRadioService().addSignUp(fan[1], me[0], "1", program).toBlocking().first();
        MeFragmentTwo tab = meTab();
        assertEquals("猫粮收益（个）", text(tab.getView(), R.id.shouyitv));
        ZhuYeActivity page = open(tab, R.id.me_quzhuye, ZhuYeActivity.class);
        waitFor("my homepage", () -> text(page.findViewById(android.R.id.content), R.id.zhuye_name).startsWith("user"));
        View root = page.findViewById(android.R.id.content);
        // The about tab fills in asynchronously, so the test waits until its text contains the
        // marker before reading the other fields.
        waitFor("the about tab", () -> texts(root).contains("主动  1"));
        assertEquals("周末一起去看场电影吧", text(root, R.id.zhuye_diantaileixing));
        // The single sign-up at 189 gives the count 1 in this text.
        assertEquals("等1人报名", text(root, R.id.zhuye_baomingrenshu));
        RecyclerView dynamics = page.findViewById(R.id.dongtai_recy);
        assertTrue(texts(row(dynamics, 0)).contains("今天天气真好"));
        RecyclerView photos = page.findViewById(R.id.myxiangce_recy);
        // waitCount waits for exactly one row, matching the one uploaded photo.
        assertEquals(1, waitCount(photos, 1));
        // These two entries are only checked to start their screens, and the screens are not
        // opened.
        page.findViewById(R.id.zhuye_quchuanzhaopian).performClick();
        assertEquals(MyXiangceActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        page.findViewById(R.id.zhuye_xiedongtai).performClick();
        assertEquals(PushDynamicActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    static int waitCount(RecyclerView list, int n) {
        // The wait is for an exact count, so more rows than n keep it waiting until waitFor gives
        // up.
        waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void myFollowsListAndUnfollow() {
        String[] me = login("1");
        String[] idol = other("2");
        // This user follows the other one, so row 0 of the follows list is that user.
        street().addLoveUser(me[1], 1, idol[0]).toBlocking().first();
        GuanzhuActivity follows = open(meTab(), R.id.me_guanzhu, GuanzhuActivity.class);
        View row = row(follows.findViewById(R.id.guanzhu_recy), 0);
        assertTrue(text(row, R.id.guanzhu_name).startsWith("友"));
        row.findViewById(R.id.guanzhu_head).performClick();
        Intent profile = nextStarted(follows);
        assertEquals(UserDetailTwoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets the followed user's id in the "userid" extra.
        assertEquals(idol[0], profile.getStringExtra("userid"));
        row.findViewById(R.id.guanzhu_gengduo).performClick();
        // The row's more button opens the bottom dialog whose first button unfollows.
        confirmLastDialog("取消关注");
        waitFor("the unfollow", () -> toastIs("已取消关注"));
        // The server's follows list for this user must be empty after the unfollow, not just the
        // screen.
        assertEquals(0, street().selectLoveList(me[1], "0", "0", 1, 10).toBlocking().first()
                .getData().getUserSimpleList().getUserSimpleBeanList().size());
    }

    @Test
    public void sameSexProfileIsNotOpened() {
        String[] me = login("2");
        // Both users have sex "2", which is the case that refuses to open a profile.
        street().addLoveUser(me[1], 1, other("2")[0]).toBlocking().first();
        GuanzhuActivity follows = open(meTab(), R.id.me_guanzhu, GuanzhuActivity.class);
        row(follows.findViewById(R.id.guanzhu_recy), 0).findViewById(R.id.guanzhu_head).performClick();
        assertEquals("相同性别不能查看用户详细信息", lastToast());
        // The loop drains every started intent until none is left, and fails if any of them
        // targets UserDetailTwoActivity. Intents without a component compare as null.
        for (Intent i = nextStarted(follows); i != null; i = nextStarted(follows)) {
            assertFalse(UserDetailTwoActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
    }

    @Test
    public void myFansListAndFollowBack() {
        String[] me = login("2");
        String[] fan = other("1");
        // Only the fan follows here, so before the follow back this user's follows list is empty
        // and after it the list holds one user.
        street().addLoveUser(fan[1], 1, me[0]).toBlocking().first();
        FensiActivity fans = open(meTab(), R.id.me_fensi, FensiActivity.class);
        View row = row(fans.findViewById(R.id.fensi_recy), 0);
        assertTrue(text(row, R.id.fensi_name).startsWith("友"));
        row.findViewById(R.id.fensi_gengduo).performClick();
        confirmLastDialog("关注");
        waitFor("the follow back", () -> toastIs("关注成功"));
        assertEquals(1, street().selectLoveList(me[1], "0", "0", 1, 10).toBlocking().first()
                .getData().getUserSimpleList().getUserSimpleBeanList().size());
    }

    @Test
    public void evaluationsIReceived() {
        String[] me = login("1");
        // Two different users leave the same tag, so the first tag row counts 2 and another tag
        // row stays at 0.
        street().addUserAppraiseRecord(other("2")[1], me[0], "friendly").toBlocking().first();
        street().addUserAppraiseRecord(other("2")[1], me[0], "friendly").toBlocking().first();
        MyPingjiaActivity page = open(meTab(), R.id.me_pingjia, MyPingjiaActivity.class);
        RecyclerView tags = page.findViewById(R.id.pingjia_recy);
        // The bars are stripped so that only the row's visible words and count are compared.
        assertEquals("多金  2", texts(row(tags, 0)).replace("|", ""));
        assertEquals("大方  0", texts(row(tags, 1)).replace("|", ""));
        assertEquals("0%", text(page.findViewById(android.R.id.content), R.id.pingjia_bugetv));
    }

    @Test
    public void myRadioProgramsListAndDelete() {
        String[] me = login("2");
        RadioApi.getRadioService().addAppointDynamics(me[1], "广东", "深圳", "看电影", "有趣", "2030-01-02", "晚上",
                "周末一起看电影吗", "", 1, 0, "").toBlocking().first();
        MyDiantaiActivity page = open(meTab(), R.id.me_diantai, MyDiantaiActivity.class);
        View row = row(page.findViewById(R.id.mydiantai_recy), 0);
        // The city is part of the row text, and the assertion message shows the whole row text if
        // it is missing.
        assertTrue(texts(row), texts(row).contains("深圳"));
        row.findViewById(R.id.radio_mu_baomingbt).performClick();
        assertEquals(SignBeingActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        page.findViewById(R.id.layout_publish).performClick();
        assertEquals(PushRadioActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        // The row view from before is still attached, since the started screens were only recorded
        // and not opened over this page.
        row.findViewById(R.id.radio_mu_dian).performClick();
        confirmLastDialog("删除");
        RecyclerView list = page.findViewById(R.id.mydiantai_recy);
        // Both the adapter and the server's radio list must reach zero after 删除.
        waitFor("the delete", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, MeApi.getBlockService().getMyDiantaiBannerData(me[1], 1, 1, 10).toBlocking().first()
                .getData().getRadioStationList().getRadioStationBeanList().size());
    }

    @Test
    public void browseHistoryListAndRemove() {
        String[] me = login("1");
        String[] seen = other("2");
        // Fetching the other user's detail with this user's token is what puts that user into the
        // browse history in this test.
        street().getUserDetailbyUserId(me[1], seen[0], "2.1.8").toBlocking().first();
        MyLiulanlishiActivity page = open(meTab(), R.id.me_liulanlishi, MyLiulanlishiActivity.class);
        RecyclerView list = page.findViewById(R.id.myliulanlishi_recy);
        View row = row(list, 0);
        assertTrue(texts(row).contains("友"));
        row.findViewById(R.id.fujin_gengduo).performClick();
        confirmLastDialog("删除");
        waitFor("the removal", () -> toastIs("删除成功"));
        // The adapter is empty right after the success toast, with no separate wait.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void blacklistListAndRemove() {
        String[] me = login("1");
        String[] bad = other("2");
        street().addBlackUser(me[1], 1, bad[0]).toBlocking().first();
        NewBlackActivity page = open(meTab(), R.id.black_container, NewBlackActivity.class);
        RecyclerView list = page.findViewById(R.id.black_recy);
        View row = row(list, 0);
        assertTrue(text(row, R.id.black_name).startsWith("友"));
        row.findViewById(R.id.black_gengduo).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.block_delete)).performClick();
        waitFor("the removal", () -> toastIs("已移出黑名单"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void shareTheApp() {
        login("1");
        // Storage permissions are granted up front, so the share path can download without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MeFragmentTwo tab = meTab();
        tab.getView().findViewById(R.id.share).performClick();
        // The sheet is a child fragment added under the tag "share", so the test polls until that
        // tag resolves.
        waitFor("the share sheet", () -> tab.getChildFragmentManager().findFragmentByTag("share") != null);
        ShareDialog sheet = (ShareDialog) tab.getChildFragmentManager().findFragmentByTag("share");
        shadowOf(Looper.getMainLooper()).idle();
        // the system installs the manifest's content providers (okdownload's among them) when the process starts
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // and the device has room for the download (okdownload checks before it writes)
        ShadowStatFs.registerStats(StaticVariable.FILE_DOWNLOAD_PATH, 100, 100, 100);
        // WeChat moments: the card's icon is fetched first, then handed to WeChat (not installed here)
        sheet.getView().findViewById(R.id.weixin_friends).performClick();
        // The icon is saved as logo.png under the download path. The wait compares its size with
        // the stub's stored object, so a partly written file does not count.
        File icon = new File(StaticVariable.FILE_DOWNLOAD_PATH, "logo.png");
        waitFor("the share icon", () -> icon.length() == ServerStore.object("share/logo.png").length);
        waitFor("the card handed to WeChat", () -> startedIn("com.tencent.mm"));
        // Once the card has been handed over, the sheet has been removed from its host.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void callRefusedWithoutPhonePermission() {
        login("2");
        MeFragmentTwo tab = meTab();
        tab.getView().findViewById(R.id.customer_container).performClick();
        // Without CALL_PHONE, the click first asks the system for permission, which shows up as
        // the REQUEST_PERMISSIONS intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(tab.getActivity()).getAction());
        // the system's answer: denied, "don't ask again"
        Fragment asker = tab.getChildFragmentManager().findFragmentByTag("RxPermissions");
        // The denial is delivered straight to the RxPermissions child fragment, because no system
        // dialog answers it under the test.
        asker.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial a PermissionDialog is shown and no further activity, such as a call, is
        // started.
        assertNotNull(dialog(tab, PermissionDialog.class));
        assertEquals(null, nextStarted(tab.getActivity()));
    }

    @Test
    public void expiredSessionReturnsToStart() {
        String[] me = login("1");
        // Logging out on the server makes this token invalid while the device still believes it is
        // logged in.
        OwnApi.getOwnService().loginOut(me[1]).toBlocking().first();
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((BottomNavigationBar) home.findViewById(R.id.tab)).selectTab(4);
        // The tab's request with the dead token is what clears the login state here.
        waitFor("the logout", () -> InfoUtil.isIsLogined() <= 0);
        Intent next = nextStarted(home);
        // Other intents may be started first, so the loop skips them until StartActivity appears.
        // A null from nextStarted ends the loop, and the assertion then fails.
        while (next != null && !StartActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted(home);
        }
        assertNotNull(next);
    }

    @Test
    public void callCustomerService() {
        login("1");
        // With CALL_PHONE granted there is no permission step, so the click goes straight to the
        // confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MeFragmentTwo tab = meTab();
        tab.getView().findViewById(R.id.customer_container).performClick();
        CommonDialog ask = dialog(tab, CommonDialog.class);
        assertEquals("(000)5550 0100", text(ask.getView(), R.id.tv_content));
        ask.getView().findViewById(R.id.tv_confirm).performClick();
        Intent call = nextStarted(tab.getActivity());
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed URI is the dialog's number with the tel: scheme in front.
        assertEquals("tel:(000)5550 0100", call.getDataString());
    }

    @Test
    public void restoreBurnedPhotos() {
        String[] me = login("2");
        String[] viewer = other("1");
        // The owner uploads one photo and flags it with uploadAlbumIsFire. The viewer's
        // addAlbumFireDestroy then records it as viewed, which shows as isViewDestory "1" for that
        // viewer.
        OwnApi.getOwnService().uploadOssImgeUrl(me[1], 3, 1, "album/burn.jpg").toBlocking().first();
        String id = album(me[1], me[0]).get(0).getId();
        OwnApi.getOwnService().uploadAlbumIsFire(me[1], id, 1).toBlocking().first();
        street().addAlbumFireDestroy(viewer[1], id).toBlocking().first();
        assertEquals("1", album(viewer[1], me[0]).get(0).getIsViewDestory());
        MeFragmentTwo tab = meTab();
        // Restoring is done from the owner's tab, and afterwards the same viewer sees
        // isViewDestory "0" again.
        tab.getView().findViewById(R.id.refactory).performClick();
        CommonDialog ask = dialog(tab, CommonDialog.class);
        ask.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor("the restore", () -> toastIs("已恢复"));
        assertEquals("0", album(viewer[1], me[0]).get(0).getIsViewDestory());
    }
}
