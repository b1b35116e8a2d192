/*
 * Exercises another user's profile screen end to end under Robolectric. The location, home-screen
 * and list helpers come from NearbyJobsTest, and ServerStore supplies users, tokens, orders and
 * reports. Each test registers a target at a fresh spot through someoneNearby, which also signs in
 * a viewer there. It then opens the target's profile from the 同城 list with meet and drives the
 * real views and dialogs. Checks cover shown texts, toasts, started intents and, where it matters,
 * the stub's stored state. Before each test the LocationUtil singleton is cleared so the location
 * set by that test takes effect.
 */
package com.lorleria.catstreet.profile;

import static com.lorleria.catstreet.home.NearbyJobsTest.buyVip;
import static com.lorleria.catstreet.home.NearbyJobsTest.count;
import static com.lorleria.catstreet.home.NearbyJobsTest.deviceAt;
import static com.lorleria.catstreet.home.NearbyJobsTest.home;
import static com.lorleria.catstreet.home.NearbyJobsTest.list;
import static com.lorleria.catstreet.home.NearbyJobsTest.root;
import static com.lorleria.catstreet.home.NearbyJobsTest.rowWith;
import static com.lorleria.catstreet.home.NearbyJobsTest.userAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.httpservice.PayApi;
import com.lorleria.catstreet.httpservice.RadioApi;
import com.lorleria.catstreet.httpservice.StreetApi;
import com.lorleria.catstreet.httpservice.newhttp.HomeApi;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.msg.ChatActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.RenZhengActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LocationUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import backendstub.ServerStore;

public class ProfileJobsTest extends AppTestBase {
    /**
     * Shared by every test in the class; each someoneNearby call takes the next value, so the
     * first call uses longitude 60.7, the second 61.4, and every target gets a longitude of its
     * own.
     */
    private static final AtomicInteger PLACE = new AtomicInteger();

    @Before
    public void freshLocation() throws Exception {
        // Sets LocationUtil's private static mInstance to null through reflection so no location
        // object from an earlier test is reused; renaming that field makes every test here fail
        // with NoSuchFieldException.
        Field f = LocationUtil.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A user met on the 同城 tab: the logged-in viewer finds nick nearby and taps the card. */
    static UserDetailTwoActivity meet(String nick) {
        HomeActivity home = home();
        waitFor("nearby", () -> count(root(home), R.id.homefujin_recy) > 0);
        // Once the nearby list has rows, finds the card by nickname and taps its R.id.home_relat
        // area.
        rowWith(root(home), R.id.homefujin_recy, nick).findViewById(R.id.home_relat).performClick();
        Intent open = nextStarted(home);
        assertEquals(UserDetailTwoActivity.class.getName(), open.getComponent().getClassName());
        UserDetailTwoActivity ud = start(UserDetailTwoActivity.class, open);
        // Returns only after the text "关于" appears, so callers start from a loaded profile.
        waitFor("profile", () -> texts(root(ud)).contains("关于"));
        return ud;
    }

    /** Registers the one to meet next to a fresh spot and puts the logged-in viewer there. */
    static String[] someoneNearby(String sex, String viewerSex) {
        double lon = 60 + PLACE.incrementAndGet() * 0.7;
        // The device location is set before the viewer logs in, and the target is registered at
        // the same coordinates, so the viewer's nearby list can include her.
        deviceAt(lon, 10);
        String phone = newPhone();
        String nick = "友" + phone.substring(6);
        String id = userAt(phone, sex, nick, lon, 10);
        String viewer = newPhone();
        loginAs(viewer, viewerSex);
        // Holds the target id, her nickname, her phone (for ServerStore.loginToken) and the
        // viewer's phone (for buyVip), in that order.
        return new String[]{id, nick, phone, viewer};
    }

    static Dialog latestDialog() {
        // Idling first lets a dialog posted by the last click be created and shown before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static DialogFragment shownDialogFragment(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
            // Also looks one level into each fragment's child manager; returns null when nothing
            // matches, which the red-packet test polls on.
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return (DialogFragment) c;
        }
        return null;
    }

    @Test
    public void viewAProfileWithScoresAndLatestProgram() {
        String[] she = someoneNearby("2", "1");
        // Her own token lets the stub post content as her while the viewer stays signed into the
        // app.
        String token = ServerStore.loginToken(she[2]);
        RadioApi.getRadioService().addAppointDynamics(token, "上海", "上海", "看电影", "", "2030-05-01", "晚上",
                "周末一起看电影吧朋友们", "", 1, 0, null).toBlocking().first();
        RadioApi.getRadioService().addLifeDynamics(token, "今天天气好", 1, 0, "", null).toBlocking().first();
        String rater = newPhone();
        ServerStore.addUser(rater, "secret1", "1", "评" + rater.substring(7));
        // A third user rates her with tag "friendly" and the values 80 and 90; the profile must
        // then show 不鸽率80% and 照片真实度90%, so these two arguments map in that order.
        HomeApi.getBlockService().getBlockBannerData(ServerStore.loginToken(rater), she[0], "friendly", 80, 90).toBlocking().first();

        UserDetailTwoActivity ud = meet(she[1]);
        waitFor("details", () -> texts(root(ud)).contains("动态 1"));
        String shown = texts(root(ud));
        assertTrue(shown, shown.contains(she[1] + "|"));
        assertTrue(shown, shown.contains("照片真实度90%"));
        assertTrue(shown, shown.contains("不鸽率80%"));
        // The 11-character program text is cut to its first 10 characters followed by "...".
        assertEquals("周末一起看电影吧朋友...", ((TextView) ud.findViewById(R.id.detailtwo_diantaileixing)).getText().toString());
        assertEquals("0人报名", ((TextView) ud.findViewById(R.id.detailtwo_baomingrenshu)).getText().toString());
        // The rater's tag shows a count of 1 under the label asserted here.
        assertTrue(shown, shown.contains("妖娆  1"));
    }

    @Test
    public void followAndUnfollowFromTheProfile() {
        String[] she = someoneNearby("2", "1");
        UserDetailTwoActivity ud = meet(she[1]);
        TextView follow = ud.findViewById(R.id.detailtwo_guanzhu);
        // The initial follow state arrives asynchronously, so the test waits for it before
        // tapping.
        waitFor("follow state", () -> "+关注".equals(follow.getText().toString()));
        follow.performClick();
        // A follow changes both the button and the top-bar label; the second tap must restore
        // "+关注".
        waitFor("followed", () -> "关注成功".equals(lastToast()) && "已关注".equals(((TextView) ud.findViewById(R.id.top_guanzhu)).getText().toString()));
        assertEquals("取消关注", follow.getText().toString());
        follow.performClick();
        waitFor("unfollowed", () -> "已取消关注".equals(lastToast()) && "+关注".equals(follow.getText().toString()));
    }

    @Test
    public void blacklistOrReportFromTheMenu() {
        String[] she = someoneNearby("2", "1");
        UserDetailTwoActivity ud = meet(she[1]);
        ud.findViewById(R.id.top_dian).performClick();
        Dialog menu = latestDialog();
        // home_ju is the report entry; it must start ReportActivity with her id under "bjbUserId"
        // and reportType 2.
        menu.findViewById(R.id.home_ju).performClick();
        Intent report = nextStarted(ud);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(she[0], report.getStringExtra("bjbUserId"));
        assertEquals(2, report.getIntExtra("reportType", 0));

        ud.findViewById(R.id.top_dian).performClick();
        latestDialog().findViewById(R.id.home_hei).performClick();
        // Blacklisting must finish the profile, and a freshly started home screen must no longer
        // list her.
        waitFor("blacklisted", () -> "已加入黑名单".equals(lastToast()) && ud.isFinishing());
        HomeActivity again = home();
        waitFor("nearby again", () -> count(root(again), R.id.homefujin_recy) >= 0);
        assertTrue(!texts(list(root(again), R.id.homefujin_recy)).contains(she[1] + "|"));
    }

    @Test
    public void rateAPerson() {
        String[] he = someoneNearby("1", "2");
        UserDetailTwoActivity ud = meet(he[1]);
        // A new user's tags all start at 0, so "多金  0" marks the tags as loaded.
        waitFor("tags", () -> texts(root(ud)).contains("多金  0"));
        ud.findViewById(R.id.detailtwo_pingjia).performClick();
        Dialog d = latestDialog();
        assertEquals("多金  0", ((TextView) d.findViewById(R.id.pingjia_bt1)).getText().toString());
        // Submitting with nothing chosen is rejected first for the missing tag; once pingjia_bt4
        // is picked, the next rejection is for the missing scores.
        d.findViewById(R.id.pingjia_pingjia).performClick();
        assertEquals("请选择评价内容", lastToast());
        d.findViewById(R.id.pingjia_bt4).performClick();
        d.findViewById(R.id.pingjia_pingjia).performClick();
        assertEquals("请选出不鸽率或照片真实度", lastToast());
        ((SeekBar) d.findViewById(R.id.pingjia_bugesb)).setProgress(70);
        ((SeekBar) d.findViewById(R.id.pingjia_zhenshisb)).setProgress(60);
        // The label follows the seek bar's progress as a percentage.
        assertEquals("70%", ((TextView) d.findViewById(R.id.pingjia_bugetw)).getText().toString());
        d.findViewById(R.id.pingjia_pingjia).performClick();
        waitFor("rated", () -> "评价成功".equals(lastToast()) && !d.isShowing());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) ud.findViewById(R.id.refreshLayout)).autoRefresh();
        // A pull-to-refresh must bring the new scores into the profile.
        waitFor("scores", () -> texts(root(ud)).contains("不鸽率70%") && texts(root(ud)).contains("照片真实度60%"));
        // A new activity with the same intent reloads from the server, and the picked tag's count
        // must now read 1.
        UserDetailTwoActivity again = start(UserDetailTwoActivity.class, ud.getIntent());
        waitFor("count", () -> texts(root(again)).contains("帅气  1"));
    }

    /** Taps the chat/contact button until the gate's answer shows (the first tap may only start the IM login). */
    static Dialog gateAfterTapping(View button) {
        // The dialog already showing is kept so it is never mistaken for the gate.
        Dialog before = ShadowDialog.getLatestDialog();
        // Up to four taps, each followed by up to 3 seconds of polling every 20 ms, so the helper
        // gives up after about 12 seconds.
        for (int i = 0; i < 4; i++) {
            button.performClick();
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Dialog d = ShadowDialog.getLatestDialog();
                // Only a new, showing dialog that contains R.id.jiesuo_tv2 counts as the gate.
                if (d != null && d != before && d.isShowing() && d.findViewById(R.id.jiesuo_tv2) != null) return d;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new AssertionError("no gate dialog; toast " + lastToast());
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Taps until the activity starts ChatActivity; returns its intent. */
    static Intent chatAfterTapping(UserDetailTwoActivity ud) {
        // Uses the same tap-and-poll scheme as gateAfterTapping, but succeeds on the first started
        // intent that names ChatActivity.
        for (int i = 0; i < 4; i++) {
            ud.findViewById(R.id.detailtwo_siliao).performClick();
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = nextStarted(ud);
                // Intents without a component, or for other activities, are passed over while
                // polling goes on.
                if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(ChatActivity.class.getName())) {
                    return next;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new AssertionError("no chat; toast " + lastToast());
    }

    @Test
    public void chatWithQuotaOpensTheConversation() {
        String[] she = someoneNearby("2", "1");
        // buyVip gets the viewer's phone, so it is the viewer who becomes a member.
        buyVip(she[3]);
        UserDetailTwoActivity ud = meet(she[1]);
        Intent chat = chatAfterTapping(ud);
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatinfo");
        assertEquals(she[0], info.getId());
        assertEquals(she[1], info.getChatName());
        ChatActivity conversation = start(ChatActivity.class, chat);
        // The conversation must stay open rather than finishing at once.
        assertTrue(!conversation.isFinishing());
    }

    @Test
    public void chatGateOffersVipToAManWithoutMembership() {
        String[] she = someoneNearby("2", "1");
        UserDetailTwoActivity ud = meet(she[1]);
        Dialog gate = gateAfterTapping(ud.findViewById(R.id.detailtwo_siliao));
        // Without membership the gate offers VIP, and its button must start VipActivity.
        assertEquals("升级VIP会员每天享有10次解锁机会。", text(gate, R.id.jiesuo_tv2));
        gate.findViewById(R.id.jiesuo_bt).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(ud).getComponent().getClassName());
        // The server's own answer to the same permission request is checked as well.
        assertEquals("请先开通会员或付费私聊", StreetApi.getStreetService().talkPermission(InfoUtil.getToken(), she[0], "")
                .toBlocking().first().getMsg());
    }

    @Test
    public void chatGateAsksAnUnverifiedWomanToVerify() {
        String[] he = someoneNearby("1", "2");
        UserDetailTwoActivity ud = meet(he[1]);
        // This viewer reaches the gate through detailtwo_liaotian; it asks for verification and
        // leads to RenZhengActivity.
        Dialog gate = gateAfterTapping(ud.findViewById(R.id.detailtwo_liaotian));
        assertEquals("完成视频认证每天享有10次解锁机会", text(gate, R.id.jiesuo_tv2));
        assertEquals("去认证", text(gate, R.id.jiesuo_bt));
        gate.findViewById(R.id.jiesuo_bt).performClick();
        assertEquals(RenZhengActivity.class.getName(), nextStarted(ud).getComponent().getClassName());
    }

    @Test
    public void memberOutOfFreeChatsPaysWithCatCoins() {
        String[] she = someoneNearby("2", "1");
        buyVip(she[3]);
        // Buys coins by prepaying "C300" and marking that order paid on the stub.
        String coins = PayApi.getOwnService().aliprepay(InfoUtil.getToken(), "C300", 0, "", "", "2.1.8").toBlocking().first()
                .getData().getOrderNo();
        ServerStore.markOrderPaid(coins);
        // Ten permissions for ten fresh users match the 10 daily unlocks named in the VIP gate
        // text, so the gate for her must ask for payment.
        for (int i = 0; i < 10; i++) {
            String other = ServerStore.addUser(newPhone(), "secret1", "2", "日" + i);
            assertTrue(StreetApi.getStreetService().talkPermission(InfoUtil.getToken(), other, "").toBlocking().first().isOk());
        }
        UserDetailTwoActivity ud = meet(she[1]);
        Dialog gate = gateAfterTapping(ud.findViewById(R.id.detailtwo_siliao));
        assertEquals("本日免费机会已用完", text(gate, R.id.jiesuo_tv1));
        assertEquals("支付10.0元即可解锁资料。", text(gate, R.id.jiesuo_tv2));
        gate.findViewById(R.id.jiesuo_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gate's button opens a PayDialog; choosing the balance option must show 100 cat coins
        // as the total.
        DialogFragment pay = shownDialogFragment(ud, com.lorleria.catstreet.weight.dialog.PayDialog.class);
        pay.getDialog().findViewById(R.id.balance_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100猫咪币", ((TextView) pay.getDialog().findViewById(R.id.pay_total)).getText().toString());
        pay.getDialog().findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Paying asks for confirmation in a CommonDialog before the payment goes through.
        DialogFragment confirm = shownDialogFragment(ud, com.lorleria.catstreet.weight.dialog.CommonDialog.class);
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor("paid", () -> "支付成功".equals(lastToast()));
        // After payment the chat button must open her conversation.
        Intent chat = chatAfterTapping(ud);
        assertEquals(she[0], ((ChatInfo) chat.getSerializableExtra("chatinfo")).getId());
    }

    @Test
    public void unlockCopyAndAnswerAContact() {
        String[] she = someoneNearby("2", "1");
        // Her token stores "wx_" plus her id in the profile field that the wechat row reads.
        com.lorleria.catstreet.httpservice.OwnApi.getOwnService().updateOwnUserInfo(ServerStore.loginToken(she[2]), null, null,
                null, "wx_" + she[0], "", null, null, null, null, null, null, null, null).toBlocking().first();
        buyVip(she[3]);
        UserDetailTwoActivity ud = meet(she[1]);
        TextView wechat = ud.findViewById(R.id.userguanyu_wechat);
        // Before unlocking, the row only says whether the field is filled.
        waitFor("contact row", () -> "微信号已填写".equals(wechat.getText().toString()));
        assertEquals("QQ号未填写", ((TextView) ud.findViewById(R.id.userguanyu_qq)).getText().toString());
        ud.findViewById(R.id.userguanyu_wechatchakan).performClick();
        // Tapping view as a member must reveal the stored value, which the copy button then puts
        // on the clipboard.
        waitFor("unlocked", () -> ("wx_" + she[0]).equals(wechat.getText().toString()));
        ud.findViewById(R.id.userguanyu_wechatfuzhi).performClick();
        ClipboardManager clip = (ClipboardManager) ud.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_" + she[0], clip.getPrimaryClip().getItemAt(0).getText().toString());

        ud.findViewById(R.id.userguanyu_fasong).performClick();
        // An empty message is rejected with a toast.
        assertEquals("请输入发送内容", lastToast());
        ((EditText) ud.findViewById(R.id.userguanyu_et)).setText("我的微信 me_" + she[3]);
        ud.findViewById(R.id.userguanyu_fasong).performClick();
        // A successful send also finishes the profile.
        waitFor("sent", () -> "发送成功".equals(lastToast()) && ud.isFinishing());
        // Reads her type "0" notices (page 1, 10 items) with her token and turns them into JSON,
        // so the sent text can be found anywhere in the response.
        String inbox = new com.google.gson.Gson().toJson(com.lorleria.catstreet.httpservice.NoticeApi.getIMAPIService()
                .getMsgSubList(ServerStore.loginToken(she[2]), "0", 1, 10).toBlocking().first().getData());
        assertTrue(inbox, inbox.contains("我的微信 me_" + she[3]));
    }

    @Test
    public void avatarOpensFullScreen() {
        String[] she = someoneNearby("2", "1");
        UserDetailTwoActivity ud = meet(she[1]);
        ud.findViewById(R.id.detailtwo_head).performClick();
        Intent show = nextStarted(ud);
        assertEquals(ShowPictureActivity.class.getName(), show.getComponent().getClassName());
        // Defaulting to true makes a missing "editable" extra fail the check.
        assertTrue(!show.getBooleanExtra("editable", true));
        ShowPictureActivity viewer = start(ShowPictureActivity.class, show);
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.layout_right_action_text).getVisibility());
        assertTrue(viewer.findViewById(R.id.countdown_progressbar).getVisibility() != View.VISIBLE);
    }

    /** Her album: one photo uploaded and set up as she would (burn-after-reading or red packet); returns its id. */
    static String herPhoto(String phone, boolean fire, boolean redPacket) {
        String token = ServerStore.loginToken(phone);
        String key = "album/" + phone + "/p.jpg";
        // The key includes her phone, so the lookup below finds this upload among her photos.
        com.lorleria.catstreet.httpservice.OwnApi.getOwnService().uploadOssImgeUrl(token, 3, 1, key).toBlocking().first();
        String id = null;
        for (com.lorleria.catstreet.bean.newbean.me.MeImageListBean i : com.lorleria.catstreet.httpservice.newhttp.me.MeApi
                .getBlockService().getMeAIbumBannerData(token, null, "2.1.8").toBlocking().first().getData().getResult().getList()) {
            // Picks the id by matching the picture path; id stays null if the upload is not
            // listed.
            if (key.equals(i.getPicturePath())) id = i.getId();
        }
        if (fire) com.lorleria.catstreet.httpservice.OwnApi.getOwnService().uploadAlbumIsFire(token, id, 1).toBlocking().first();
        if (redPacket) com.lorleria.catstreet.httpservice.AlbumApi.getInstance().changePicturePrivacy(token, "1", id, "1").toBlocking().first();
        return id;
    }

    /** Taps the only photo of the 照片 tab and opens the viewer it starts. */
    static ShowPictureActivity openPhoto(UserDetailTwoActivity ud) {
        waitFor("album", () -> count(root(ud), R.id.userzhaopian_uploadImageView) > 0);
        // Taps the first photo row's R.id.recy_myxiangce view.
        list(root(ud), R.id.userzhaopian_uploadImageView).getChildAt(0).findViewById(R.id.recy_myxiangce).performClick();
        Intent show = nextStarted(ud);
        assertEquals(ShowPictureActivity.class.getName(), show.getComponent().getClassName());
        assertTrue(!show.getBooleanExtra("editable", true));
        return start(ShowPictureActivity.class, show);
    }

    @Test
    public void burnAfterReadingPhotoBurnsOnceSeen() {
        String[] she = someoneNearby("2", "1");
        herPhoto(she[2], true, false);
        UserDetailTwoActivity ud = meet(she[1]);
        ShowPictureActivity viewer = openPhoto(ud);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.layout_fire).getVisibility());
        assertEquals("阅后即焚的图片", ((TextView) viewer.findViewById(R.id.textView_textHint1)).getText().toString());
        assertTrue(viewer.findViewById(R.id.countdown_progressbar).getVisibility() != View.VISIBLE);
        // The long press reveals the photo and must make the countdown bar visible.
        viewer.findViewById(R.id.show_img).performLongClick();
        waitFor("seen", () -> viewer.findViewById(R.id.countdown_progressbar).getVisibility() == View.VISIBLE);
        // Moves the main looper's clock forward 3 seconds so the countdown runs out without real
        // waiting; the upgrade hint must then be shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.layout_isfired_updatetovip).getVisibility());
        assertEquals("升级为会员后，可延长查看时间", ((TextView) viewer.findViewById(R.id.tv_updatetovip)).getText().toString());
        viewer.findViewById(R.id.btn_updatetovip).performClick();
        assertEquals(VipActivity.class.getName(), nextStarted(viewer).getComponent().getClassName());
        UserDetailTwoActivity again = start(UserDetailTwoActivity.class, ud.getIntent());
        // A reopened profile must show the photo as burned in her album.
        waitFor("burned in the album", () -> texts(root(again)).contains("已焚毁"));
    }

    @Test
    public void redPacketPhotoIsPaidForWithCatCoins() {
        String[] she = someoneNearby("2", "1");
        herPhoto(she[2], false, true);
        UserDetailTwoActivity ud = meet(she[1]);
        ShowPictureActivity viewer = openPhoto(ud);
        View bar = viewer.findViewById(R.id.linearLayout_hbContainer);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("发红包看图片", ((TextView) viewer.findViewById(R.id.textView_hbHint)).getText().toString());
        viewer.findViewById(R.id.textView_hbBtn).performClick();
        waitFor("pay dialog", () -> shownDialogFragment(viewer, com.lorleria.catstreet.weight.dialog.PayDialog.class) != null);
        DialogFragment pay = shownDialogFragment(viewer, com.lorleria.catstreet.weight.dialog.PayDialog.class);
        pay.getDialog().findViewById(R.id.balance_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.getDialog().findViewById(R.id.btn_pay).performClick();
        // With no coins, paying by balance fails with a toast; the dialog is dismissed so the next
        // lookup finds the new one.
        assertEquals("猫咪币余额不足，无法支付", lastToast());
        pay.dismiss();

        // Buys coins by prepaying "C60" and marking that order paid, then retries the same red
        // packet.
        String coins = PayApi.getOwnService().aliprepay(InfoUtil.getToken(), "C60", 0, "", "", "2.1.8").toBlocking().first()
                .getData().getOrderNo();
        ServerStore.markOrderPaid(coins);
        viewer.findViewById(R.id.textView_hbBtn).performClick();
        waitFor("pay dialog", () -> shownDialogFragment(viewer, com.lorleria.catstreet.weight.dialog.PayDialog.class) != null);
        DialogFragment again = shownDialogFragment(viewer, com.lorleria.catstreet.weight.dialog.PayDialog.class);
        again.getDialog().findViewById(R.id.balance_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.getDialog().findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownDialogFragment(viewer, com.lorleria.catstreet.weight.dialog.CommonDialog.class).getDialog().findViewById(R.id.tv_confirm).performClick();
        // After confirming, the red-packet bar must hide.
        waitFor("paid", () -> "支付成功".equals(lastToast()) && bar.getVisibility() != View.VISIBLE);
        // Reopening both the profile and the photo checks that the unlock is kept on the server.
        ShowPictureActivity later = openPhoto(start(UserDetailTwoActivity.class, ud.getIntent()));
        assertTrue(later.findViewById(R.id.linearLayout_hbContainer).getVisibility() != View.VISIBLE);
    }

    /** Her profile's 动态 tab with one dynamic of hers; returns its row. */
    static View herDynamic(UserDetailTwoActivity ud) {
        // Waits for exactly one row, the single dynamic each caller posts.
        waitFor("dynamics", () -> count(root(ud), R.id.userdongtai_recy) == 1);
        return list(root(ud), R.id.userdongtai_recy).getChildAt(0);
    }

    @Test
    public void dynamicsWithALike() {
        String[] she = someoneNearby("2", "1");
        RadioApi.getRadioService().addLifeDynamics(ServerStore.loginToken(she[2]), "今天去爬山", 1, 0, "", null).toBlocking().first();
        UserDetailTwoActivity ud = meet(she[1]);
        View row = herDynamic(ud);
        assertTrue(texts(row).contains("今天去爬山|"));
        assertEquals("0", ((TextView) row.findViewById(R.id.dongtai_zanshu)).getText().toString());
        row.findViewById(R.id.dongtai_zanim).performClick();
        // A like must raise the count from 0 to 1, and a reopened profile must still show 1.
        waitFor("liked", () -> "1".equals(((TextView) row.findViewById(R.id.dongtai_zanshu)).getText().toString()));
        assertEquals("点赞成功", lastToast());
        View again = herDynamic(start(UserDetailTwoActivity.class, ud.getIntent()));
        assertEquals("1", ((TextView) again.findViewById(R.id.dongtai_zanshu)).getText().toString());
    }

    @Test
    public void reportADynamic() {
        String[] she = someoneNearby("2", "1");
        RadioApi.getRadioService().addLifeDynamics(ServerStore.loginToken(she[2]), "来举报我", 1, 0, "", null).toBlocking().first();
        UserDetailTwoActivity ud = meet(she[1]);
        herDynamic(ud).findViewById(R.id.dongtai_gengduo).performClick();
        Dialog menu = latestDialog();
        // The dynamic's menu offers reporting through R.id.block_delete.
        assertEquals("举报此动态", text(menu, R.id.block_delete));
        menu.findViewById(R.id.block_delete).performClick();
        Intent i = nextStarted(ud);
        assertEquals(com.lorleria.catstreet.ui.activity.newactivity.home.RadioReportActivity.class.getName(), i.getComponent().getClassName());
        com.lorleria.catstreet.ui.activity.newactivity.home.RadioReportActivity report =
                start(com.lorleria.catstreet.ui.activity.newactivity.home.RadioReportActivity.class, i);
        ((android.widget.CheckBox) report.findViewById(R.id.check1)).setChecked(true);
        ((android.widget.CheckBox) report.findViewById(R.id.check3)).setChecked(true);
        // Builds the reasons as the labels of the two ticked boxes, each followed by "，".
        String reasons = ((TextView) report.findViewById(R.id.txt1)).getText() + "，" + ((TextView) report.findViewById(R.id.txt3)).getText() + "，";
        report.findViewById(R.id.layout_right_action_text).performClick();
        waitFor("reported", report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", lastToast());
        // The stub stores each report as reporter id, 0, dynamic id and reasons joined by "|", and
        // the first record for her must match.
        assertEquals(InfoUtil.getUserId() + "|0|" + i.getStringExtra("id") + "|" + reasons + "|", ServerStore.reports(she[0])[0]);
    }

    @Test
    public void radioProgramsWithSignUpAndLike() {
        String[] she = someoneNearby("2", "1");
        RadioApi.getRadioService().addAppointDynamics(ServerStore.loginToken(she[2]), "浙江", "杭州", "喝茶", "", "2030-06-01", "下午",
                "西湖边喝茶", "", 1, 0, null).toBlocking().first();
        UserDetailTwoActivity ud = meet(she[1]);
        // The program card becomes visible once her program has loaded.
        waitFor("program card", () -> ud.findViewById(R.id.detailtwo_fadiantai).getVisibility() == View.VISIBLE);
        ud.findViewById(R.id.detailtwo_fadiantai).performClick();
        Intent i = nextStarted(ud);
        // The card passes her user id under "id" to the program screen.
        assertEquals(she[0], i.getStringExtra("id"));
        com.lorleria.catstreet.ui.activity.newactivity.home.DiantaixiangqingActivity radio =
                start(com.lorleria.catstreet.ui.activity.newactivity.home.DiantaixiangqingActivity.class, i);
        waitFor("programs", () -> count(root(radio), R.id.nomediantai_recy) == 1);
        View row = list(root(radio), R.id.nomediantai_recy).getChildAt(0);
        String shown = texts(row);
        assertTrue(shown, shown.contains("西湖边喝茶|") && shown.contains("杭州|") && shown.contains("0人报名|"));
        row.findViewById(R.id.radio_mu_baomingbt).performClick();
        waitFor("signed up", () -> "报名成功".equals(lastToast()));
        // A sign-up must turn the button into "已报名", and a like must raise the count to 1.
        assertEquals("已报名", ((TextView) row.findViewById(R.id.radio_mu_baomingbt)).getText().toString());
        row.findViewById(R.id.zanbian).performClick();
        waitFor("liked", () -> "1".equals(((TextView) row.findViewById(R.id.radio_zan_tv)).getText().toString()));

        UserDetailTwoActivity back = start(UserDetailTwoActivity.class, ud.getIntent());
        // A reopened profile must count the viewer's sign-up as "等1人报名".
        waitFor("sign-up count", () -> "等1人报名".equals(((TextView) back.findViewById(R.id.detailtwo_baomingrenshu)).getText().toString()));
    }
}
