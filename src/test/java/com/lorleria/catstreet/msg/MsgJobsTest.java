package com.lorleria.catstreet.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;
import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.AlbumApi;
import com.lorleria.catstreet.httpservice.NoticeApi;
import com.lorleria.catstreet.httpservice.PayApi;
import com.lorleria.catstreet.httpservice.StreetApi;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.ui.activity.FireNoVipActivity;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.login.StartActivity;
import com.lorleria.catstreet.ui.activity.msg.ChatActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.fragment.msg.IMFragment;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.TimUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backendstub.ServerStore;

/** Jobs G1-G4: the 消息 tab (notices and conversations), chat, notice lists, album requests. */
public class MsgJobsTest extends AppTestBase {

    // ---- helpers ----

    /** The IM stand-in keeps one user logged in per process; start each test logged out, as the app's logout does. */
    @Before
    public void imLoggedOut() {
        TimUtil.getInstance().logout();
        // Drains whatever the logout queued on the main looper before the test's own steps begin.
        idle();
    }

    static void idle() {
        // Robolectric's main looper runs queued tasks only when told to; this runs every task due
        // now without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a user; returns {id, phone}. */
    static String[] user(String sex) {
        String phone = newPhone();
        // Element 0 is the id that ServerStore.addUser returns and element 1 is the phone that
        // token() and signIn() log in with. The nickname is "猫" plus the phone from index 7 on,
        // and tests rebuild that same string to find this user in notices and lists.
        return new String[]{ServerStore.addUser(phone, "secret1", sex, "猫" + phone.substring(7)), phone};
    }

    static String token(String[] user) {
        // Logs in on the stub by phone whoever the app has signed in, so one user can act on the
        // server while another is signed into the app.
        return ServerStore.loginToken(user[1]);
    }

    /** The app's logout (InfoUtil and IM), then its login request and saveUser, as AppTestBase.loginAs does. */
    static void signIn(String[] user) {
        // Both logouts run first so no token or IM session of the previous user carries into the
        // new login; the tests then rely on InfoUtil.getToken() giving the newly saved user's
        // token.
        InfoUtil.clear();
        TimUtil.getInstance().logout();
        // toBlocking().first() waits for the single response, so the login has finished before
        // saveUser runs.
        UserEntity u = UserApi.getUserService().login(user[1], "secret1", AppConfig.deviceInfo, "2.1.8").toBlocking().first().getData();
        new UserApiImpl(RuntimeEnvironment.getApplication()).saveUser(u);
    }

    /** IM login as HomeActivity starts it. */
    static void imLogin(String[] user) {
        TimUtil.getInstance().loginOrConnectIm();
        // The IM login completes asynchronously, so this polls until the IM reports this user's id
        // as the logged-in user.
        waitFor("IM login", () -> user[0].equals(TIMManager.getInstance().getLoginUser()));
    }

    /** ChatActivity as the profile and the conversation list start it. */
    static ChatLayout chat(String peerId) {
        // A one-to-one conversation keyed by the peer's id; the title "对方" plays no part in any
        // assertion here.
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(peerId);
        info.setChatName("对方");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("chatinfo", info);
        ChatActivity activity = start(ChatActivity.class, intent);
        // The ChatLayout is read as the first child of the activity's R.id.empty_view container.
        return (ChatLayout) ((ViewGroup) activity.findViewById(R.id.empty_view)).getChildAt(0);
    }

    static void send(ChatLayout chat, String text) {
        chat.getInputView().setText(text);
        chat.getSendButton().performClick();
        // Idling after the click lets the send's main-looper work run before the caller starts
        // waiting.
        idle();
    }

    /** HomeActivity after login, IM logged in, switched to the 消息 tab. */
    static HomeActivity messagesTab(String[] me) {
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // HomeActivity starts the IM login itself, so this only waits for it instead of calling
        // imLogin.
        waitFor("IM login", () -> me[0].equals(TIMManager.getInstance().getLoginUser()));
        ((BottomNavigationBar) home.findViewById(R.id.tab)).selectTab(3);
        // The tab selection moves the ViewPager to page 3 asynchronously; this waits until that
        // page is current before the fragment's views are used.
        waitFor("the messages tab", () -> ((ViewPager) home.findViewById(R.id.viewpage)).getCurrentItem() == 3);
        return home;
    }

    static Fragment imFragment(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Returns the first IMFragment among the activity's top-level fragments; if there is
            // none, the test fails with an AssertionError instead of getting null.
            if (f instanceof IMFragment) return f;
        }
        throw new AssertionError("no IMFragment");
    }

    static View imView(HomeActivity home) {
        return imFragment(home).getView();
    }

    /** The list laid out tall enough for all its rows. */
    static RecyclerView laidOut(RecyclerView r) {
        // An exact 1080 by 40000 pixel size makes the RecyclerView bind rows until that height is
        // filled, not just one screen's worth, so getChildCount and child lookups see the loaded
        // rows.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 40000);
        return r;
    }

    /** The row of the list whose texts contain the given text. */
    static View row(RecyclerView r, String text) {
        laidOut(r);
        // A substring match on each row's texts, so the first row containing the text wins; the
        // list is laid out first so newly loaded rows are children.
        for (int i = 0; i < r.getChildCount(); i++) {
            if (texts(r.getChildAt(i)).contains(text)) return r.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + texts(r));
    }

    /** Taps the notice type's row on the 消息 tab and starts the screen it asks for. */
    static Activity openNotices(HomeActivity home, String typeName) throws Exception {
        RecyclerView notices = imView(home).findViewById(R.id.notice_list);
        // Polls until the notice types have loaded and one of the rows has the wanted name.
        waitFor("notice types", () -> laidOut(notices).getChildCount() > 0 && texts(notices).contains(typeName));
        row(notices, typeName).performClick();
        // The row's click only asks for an activity; the intent is read from the host and must
        // carry a "noticeTopBean" parcelable.
        Intent next = nextStarted(home);
        assertNotNull(next.getParcelableExtra("noticeTopBean"));
        // Starts whatever class the intent names, so the test follows the app's own choice of
        // screen for each notice type; Class.forName is why the method throws Exception.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    static List<NoticeItemBean> serverNotices(String type) {
        // Reads page 1 with up to 50 items using the signed-in user's token, so callers sign in as
        // the user whose notices they want first.
        return NoticeApi.getIMAPIService().getMsgSubList(InfoUtil.getToken(), type, 1, 50).toBlocking().first()
                .getData().getDataByPageBean().getObjectBeanList();
    }

    /** A asks to see B's album with a picture, through the app's request (AlbumApi.sqjsAlbum). */
    static void requestAlbum(String[] from, String[] owner) {
        // Blocks until the stub has stored the request, so the owner's notice exists before the
        // owner signs in.
        AlbumApi.getInstance().sqjsAlbum(token(from), owner[0], "AlbumRequestSee/a.jpg").toBlocking().first();
    }

    // ---- G2 chat ----

    @Test
    public void chatSendsTextThatThePeerReads() {
        // Two users share one app process: a writes first, then b signs in and must find a's
        // message in his own chat with a.
        String[] a = user("1");
        String[] b = user("2");
        signIn(a);
        imLogin(a);
        ChatLayout toB = chat(b[0]);
        send(toB, "你好，周末有空吗");
        waitFor("the sent message", () -> texts(laidOut(toB.getMessageList())).contains("你好，周末有空吗"));
        // A successful send clears the input field.
        assertEquals("", toB.getInputView().getText().toString());

        // signIn logs a out of the IM before b logs in, so b reads the message through his own
        // session.
        signIn(b);
        imLogin(b);
        ChatLayout toA = chat(a[0]);
        waitFor("the received message", () -> texts(laidOut(toA.getMessageList())).contains("你好，周末有空吗"));
        send(toA, "有空");
        waitFor("the reply", () -> texts(laidOut(toA.getMessageList())).contains("有空"));
    }

    @Test
    public void chatWithoutAPartnerGoesToTheStartScreen() {
        signIn(user("1"));
        // granted before, so the chat's permission request starts nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The intent carries no "chatinfo" extra, so the activity has no partner; it must start
        // StartActivity and place no fragment in R.id.empty_view.
        ChatActivity chat = start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
        assertEquals(StartActivity.class.getName(), nextStarted(chat).getComponent().getClassName());
        assertNull(chat.getSupportFragmentManager().findFragmentById(R.id.empty_view));
    }

    // ---- G1 conversation list (HomeActivity's badge: home/ShellJobsTest) ----

    @Test
    public void conversationListOpensAndDeletesChats() {
        String[] a = user("1");
        String[] b = user("2");
        signIn(a);
        imLogin(a);
        // the nickname that profile completion and editing give the IM profile
        String nick = "猫" + a[1].substring(7);
        TimUtil.getInstance().updateProfile("", nick);
        // Each chat() call starts a new ChatActivity; the wait below looks for the second message
        // in b's conversation row.
        send(chat(b[0]), "在吗");
        send(chat(b[0]), "想认识你");

        signIn(b);
        HomeActivity home = messagesTab(b);
        ConversationLayout conversations = imView(home).findViewById(R.id.conversation_layout);
        RecyclerView rows = conversations.getConversationList();
        waitFor("the conversation", () -> texts(laidOut(rows)).contains("想认识你"));
        // The nickname must appear as a whole field between separators and a's raw id must not
        // appear, which shows the profile nickname reached b's list.
        assertTrue(texts(rows), texts(rows).contains("|" + nick + "|") && !texts(rows).contains(a[0]));
        row(rows, nick).performClick();
        Intent next = nextStarted(home);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a[0], ((ChatInfo) next.getSerializableExtra("chatinfo")).getId());
        // The chat is started so the wait can check that opening it brings the unread count to 0.
        start(ChatActivity.class, next);
        waitFor("the read conversation", () -> TimUtil.getInstance().getUnReadCount() == 0);

        row(rows, nick).performLongClick();
        idle();
        // TMFragment shows the dialog on its own fragment manager, IMFragment's child manager
        View dialog = imFragment(home).getChildFragmentManager().findFragmentByTag("").getView();
        // The first action of the long-press dialog deletes the conversation; both the list and
        // the IM's own conversation list must then be empty.
        dialog.findViewById(R.id.layout_action1).performClick();
        waitFor("the deleted conversation", () -> laidOut(rows).getChildCount() == 0);
        assertTrue(TIMManager.getInstance().getConversationList().isEmpty());
    }

    // ---- G3 notice lists ----

    @Test
    public void ratingNoticeShowsAndDeletes() throws Exception {
        String[] a = user("1");
        String[] b = user("2");
        // a rates b through the street API before b signs in, so the notice is already on the
        // server when b's tab loads.
        StreetApi.getStreetService().addUserAppraiseRecord(token(a), b[0], "friendly").toBlocking().first();
        signIn(b);
        HomeActivity home = messagesTab(b);
        RecyclerView notices = imView(home).findViewById(R.id.notice_list);
        waitFor("the rating notice", () -> texts(laidOut(notices)).contains("@猫" + a[1].substring(7) + "评价了你"));
        // After one rating, the "电台评价" type row must include "1" among its texts.
        assertTrue(texts(row(notices, "电台评价")).contains("1"));

        Activity ratings = openNotices(home, "电台评价");
        RecyclerView list = list(ratings);
        waitFor("the rating", () -> texts(laidOut(list)).contains("评价了你"));
        // R.id.right on the only row deletes that notice.
        laidOut(list).getChildAt(0).findViewById(R.id.right).performClick();
        waitFor("the delete", () -> laidOut(list).getChildCount() == 0);
        // Checked against the server with b's token, since b is signed in, so the delete must have
        // reached the stub as well as the adapter.
        assertTrue(serverNotices("3").isEmpty());
    }

    @Test
    public void contactNoticeOpensSendersProfile() throws Exception {
        String[] a = user("1");
        String[] b = user("2");
        UserApi.getUserService().sendNotice(token(a), 0, "微信 cat123", b[0]).toBlocking().first();
        signIn(b);
        Activity radio = openNotices(messagesTab(b), "电台消息");
        RecyclerView list = list(radio);
        waitFor("the contact notice", () -> texts(laidOut(list)).contains("微信 cat123"));
        // The tap goes to the content view, not the whole row, and must open a's profile with a's
        // id under "userid".
        row(list, "微信 cat123").findViewById(R.id.content).performClick();
        Intent next = nextStarted(radio);
        assertEquals(UserDetailTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a[0], next.getStringExtra("userid"));
    }

    @Test
    public void paidRechargeShowsInTheWalletNotices() throws Exception {
        String[] b = user("1");
        signIn(b);
        // Prepays the first service type the currency list offers; the expected "获得60猫币" text
        // depends on that first entry.
        String serType = PayApi.getOwnService().getCatCurrencyList(InfoUtil.getToken(), 0).toBlocking().first()
                .getData().getServiceInfoBeanList().get(0).getSerType();
        String orderNo = PayApi.getOwnService().aliprepay(InfoUtil.getToken(), serType, 0, "", "", "2.1.8").toBlocking().first()
                .getData().getOrderNo();
        // Marks the order paid directly on the stub; the recharge notice the test waits for
        // follows from this.
        ServerStore.markOrderPaid(orderNo);
        Activity wallet = openNotices(messagesTab(b), "钱包");
        waitFor("the recharge notice", () -> texts(laidOut(list(wallet))).contains("充值成功，获得60猫币"));
    }

    // ---- G4 album requests ----

    @Test
    public void approvingAnAlbumRequestTellsTheRequester() throws Exception {
        String[] a = user("1");
        String[] b = user("2");
        requestAlbum(a, b);
        signIn(b);
        Activity requests = openNotices(messagesTab(b), "相册申请");
        RecyclerView list = list(requests);
        waitFor("the request", () -> texts(laidOut(list)).contains("申请查看你的相册"));
        // textView_ok on the first row approves the request, after which the row must read
        // "已通过对方请求".
        laidOut(list).getChildAt(0).findViewById(R.id.textView_ok).performClick();
        waitFor("the approval", () -> texts(laidOut(list)).contains("已通过对方请求"));

        // Signing back in as a makes serverNotices read a's notices; the first notice of type "4"
        // must report the approval.
        signIn(a);
        assertTrue(serverNotices("4").get(0).getNoticeContent().contains("同意了你查看相册的申请"));
    }

    @Test
    public void refusingAnAlbumRequestTellsTheRequester() throws Exception {
        String[] a = user("1");
        String[] b = user("2");
        requestAlbum(a, b);
        signIn(b);
        Activity requests = openNotices(messagesTab(b), "相册申请");
        RecyclerView list = list(requests);
        waitFor("the request", () -> laidOut(list).getChildCount() > 0);
        // textView_cannel on the first row refuses the request.
        laidOut(list).getChildAt(0).findViewById(R.id.textView_cannel).performClick();
        waitFor("the refusal", () -> texts(laidOut(list)).contains("已拒绝对方请求"));

        signIn(a);
        assertTrue(serverNotices("4").get(0).getNoticeContent().contains("拒绝了你查看相册的申请"));
    }

    @Test
    public void answeringAGoneRequestShowsTheServersMessage() throws Exception {
        String[] a = user("1");
        String[] b = user("2");
        requestAlbum(a, b);
        signIn(b);
        Activity requests = openNotices(messagesTab(b), "相册申请");
        RecyclerView list = list(requests);
        waitFor("the request", () -> laidOut(list).getChildCount() > 0);
        // Deletes the notice on the server with b's token while the list still shows it, so the
        // tap below answers a notice that no longer exists.
        NoticeApi.getIMAPIService().deleteById(InfoUtil.getToken(), serverNotices("4").get(0).getNoticeId()).toBlocking().first();
        laidOut(list).getChildAt(0).findViewById(R.id.textView_ok).performClick();
        // The server's message shows as a toast, and the row must keep its "同意" button text
        // unchanged.
        waitFor("the refusal", () -> "通知不存在".equals(lastToast()));
        assertTrue(texts(laidOut(list)).contains("同意"));
    }

    @Test
    public void requestersPhotoBurnsAfterReading() throws Exception {
        String[] a = user("1");
        String[] b = user("2");
        requestAlbum(a, b);
        signIn(b);
        Activity requests = openNotices(messagesTab(b), "相册申请");
        RecyclerView list = list(requests);
        waitFor("the request", () -> laidOut(list).getChildCount() > 0);
        // The picture tap starts FireNoVipActivity for a result, which is why the intent comes
        // from getNextStartedActivityForResult.
        laidOut(list).getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent next = shadowOf(requests).getNextStartedActivityForResult().intent;
        assertEquals(FireNoVipActivity.class.getName(), next.getComponent().getClassName());

        FireNoVipActivity photo = start(FireNoVipActivity.class, next);
        View page = ((ViewPager) photo.findViewById(R.id.hackyViewPager)).getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_fire).getVisibility());
        page.findViewById(R.id.show_img).performLongClick();
        // layout_fire must leave the VISIBLE state once the photo has been viewed, and the server
        // must then report getIsViewDestroy as 1.
        waitFor("the burn", () -> page.findViewById(R.id.layout_fire).getVisibility() != View.VISIBLE);
        assertEquals(1, serverNotices("4").get(0).getIsViewDestroy());
        photo.onBackPressed();
        // The photo screen's result code and intent are handed back to the requests screen by
        // hand; only then must the row show "已焚毁".
        shadowOf(requests).receiveResult(next, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        assertTrue(texts(laidOut(list)).contains("已焚毁"));
    }

    @Test
    public void albumRequestsLoadTheNextPage() throws Exception {
        String[] a = user("1");
        String[] b = user("2");
        // Eleven requests leave eleven notices for b.
        for (int i = 0; i < 11; i++) requestAlbum(a, b);
        signIn(b);
        Activity requests = openNotices(messagesTab(b), "相册申请");
        RecyclerView list = list(requests);
        // Each poll lays the list out again before counting, and the adapter must end up holding
        // all 11 requests.
        waitFor("both pages", () -> {
            laidOut(list);
            return list.getAdapter().getItemCount() == 11;
        });
    }
}
