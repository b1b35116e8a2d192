/*
 * Robolectric tests of the verification screens and the invitation screens, run against the
 * backend stub ServerStore, with users logged in by WalletJobsTest.me and screens started by its
 * open helper. The verification tests feed a faked camera result back to the screen, then check
 * which key ServerStore recorded for the user and how the verification centre's buttons read
 * before and after ServerStore approves. The invitation tests link an invitee to the current
 * user's invitation code through UserApi, then check the invitee list, the share sheet, reward
 * totals, cash-out and binding the inviter's code that arrives through the install link. Waits
 * poll conditions with waitFor; only the failed-upload case uses a fixed runFor.
 */
package com.lorleria.catstreet.wallet;

import static com.lorleria.catstreet.wallet.WalletJobsTest.layout;
import static com.lorleria.catstreet.wallet.WalletJobsTest.me;
import static com.lorleria.catstreet.wallet.WalletJobsTest.open;
import static com.lorleria.catstreet.wallet.WalletJobsTest.waitDialog;
import static com.lorleria.catstreet.wallet.WalletJobsTest.waitText;
import static com.lorleria.catstreet.wallet.WalletJobsTest.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.PickedMedia;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.InviteMoneyAdapter;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.config.StaticVariable;
import com.lorleria.catstreet.httpservice.OwnApi;
import com.lorleria.catstreet.httpservice.PayApi;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.me.MeJobsTest;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.InviteCodeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.InviteFriendsActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.QueryMoneyActivity;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.RenZhengActivity;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.ShipinoneActivity;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.ZhenrenoneActivity;
import com.lorleria.catstreet.ui.activity.own.BindAlipayActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.UploadFileUtil;
import com.lorleria.catstreet.weight.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import backendstub.ServerStore;

/** Jobs K1-K3 (verification) and L1-L3 (invitations). */
public class VerifyInviteJobsTest extends AppTestBase {

    /** Hands the camera app's answer back to the screen that asked for it. */
    static void cameraAnswers(Activity screen, String action, Intent result) {
        // Takes the activity the screen most recently started for a result; if it started none,
        // asked is null and the next line throws a NullPointerException.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Checks that the screen asked for the expected capture kind before answering, so a video
        // screen cannot pass by requesting a photo.
        assertEquals(action, asked.intent.getAction());
        // Replies through the original request intent with RESULT_OK, which routes the data to the
        // screen's onActivityResult as a real camera reply would.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    static String button(Activity a, int id) {
        // Fails with a ClassCastException if the id is not a Button.
        return ((Button) a.findViewById(id)).getText().toString();
    }

    /** Another registered user: {phone, id, token}. */
    static String[] other(String sex) {
        // Uses a fresh phone for each call, so repeated calls register separate users.
        String phone = newPhone();
        // The nickname is "友" plus the phone from index 7 on; for an 11-digit phone that is its
        // last four digits, which is the text L1 looks for in the invitee list.
        String id = ServerStore.addUser(phone, "secret1", sex, "友" + phone.substring(7));
        // The order is fixed: callers read [0] as the phone, [1] as the user id and [2] as the
        // token.
        return new String[]{phone, id, ServerStore.loginToken(phone)};
    }

    // ---- K1 verification centre ----

    @Test
    public void verificationCentreFollowsBothChecks() {
        me("2");
        RenZhengActivity centre = open(RenZhengActivity.class);
        // Clicks again on each poll until a start is recorded, so the test does not depend on when
        // the screen's state finishes loading.
        waitFor("the video check", () -> {
            centre.findViewById(R.id.renzheng_shipinbt).performClick();
            return nextStarted(centre) != null;
        });
        centre.findViewById(R.id.renzheng_zhenrenbt).performClick();
        assertEquals(ZhenrenoneActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
        // Submits a video key straight through the API, with no camera, to put the account under
        // review; a new screen is then opened so the status is read again.
        OwnApi.getOwnService().uploadOssImgeUrl(InfoUtil.getToken(), 4, 2, "CatStreetVideo/v.mp4").toBlocking().first();
        RenZhengActivity reviewing = open(RenZhengActivity.class);
        waitFor("under review", () -> "正在审核".equals(button(reviewing, R.id.renzheng_shipinbt)));
        // approveAuth must return true, otherwise the "done" state below could never appear.
        assertTrue(ServerStore.approveAuth(InfoUtil.getUserId()));
        RenZhengActivity done = open(RenZhengActivity.class);
        waitFor("done", () -> "完成认证".equals(button(done, R.id.renzheng_shipinbt)));
        // One approval is enough for both buttons to read as done.
        assertEquals("完成认证", button(done, R.id.renzheng_zhenrenbt));
    }

    // ---- K2 video verification ----

    @Test
    public void recordedVideoIsUploadedForReview() throws Exception {
        me("2");
        // The clip lives in the app's cache directory; its bytes are compared byte for byte with
        // the uploaded object further down.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "VID_0001.mp4");
        byte[] bytes = "a recorded clip".getBytes();
        Files.write(clip.toPath(), bytes);
        ShipinoneActivity video = open(ShipinoneActivity.class);
        // a clip the camera did not save fails to upload, and nothing is submitted
        video.findViewById(R.id.shipinren_btn).performClick();
        // The ".lost" suffix points at a file that does not exist, so the upload has nothing to
        // read.
        cameraAnswers(video, MediaStore.ACTION_VIDEO_CAPTURE,
                new Intent().setData(PickedMedia.of(clip.getAbsolutePath() + ".lost")));
        // A fixed wait, because success has no visible sign here; after it, slot 0 of the
        // verification record (the video key) must still be empty.
        runFor(3000);
        assertEquals("", ServerStore.verification(InfoUtil.getUserId())[0]);
        video.findViewById(R.id.shipinren_btn).performClick();
        cameraAnswers(video, MediaStore.ACTION_VIDEO_CAPTURE,
                new Intent().setData(PickedMedia.of(clip.getAbsolutePath())));
        waitToast("认证视频已提交，请等待审核");
        assertNotNull(ShadowDialog.getLatestDialog());
        // Slot 0 holds the video key and slot 1 the face image key, as K3 reads it.
        String key = ServerStore.verification(InfoUtil.getUserId())[0];
        assertTrue(key, key.startsWith(UploadFileUtil.getUserVideoPath()) && key.endsWith(".mp4"));
        // The key can be recorded before the object itself is stored, so the test polls before
        // comparing bytes.
        waitFor("the uploaded clip", () -> ServerStore.object(key) != null);
        assertArrayEquals(bytes, ServerStore.object(key));
        RenZhengActivity centre = open(RenZhengActivity.class);
        waitFor("under review", () -> "正在审核".equals(button(centre, R.id.renzheng_shipinbt)));
    }

    // ---- K3 real-person verification ----

    @Test
    public void selfieMakesTheAccountRealPerson() {
        me("2");
        ZhenrenoneActivity face = open(ZhenrenoneActivity.class);
        face.findViewById(R.id.zhenren_btn).performClick();
        cameraAnswers(face, MediaStore.ACTION_IMAGE_CAPTURE,
                new Intent().putExtra("data", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        waitFor("verified", face::isFinishing);
        assertEquals("真人认证成功", lastToast());
        String key = ServerStore.verification(InfoUtil.getUserId())[1];
        assertTrue(key, key.startsWith(UploadFileUtil.getFaceImage()));
        assertNotNull(ServerStore.object(key));
        RenZhengActivity centre = open(RenZhengActivity.class);
        waitFor("done", () -> "完成认证".equals(button(centre, R.id.renzheng_zhenrenbt)));
    }

    // ---- L1 invite friends ----

    @Test
    public void inviteFriendsListsInviteesAndShares() {
        me("1");
        String[] friend = other("2");
        // The friend's token and id attach the friend to the logged-in user's code, so the
        // logged-in user becomes the inviter.
        UserApi.getUserService().saveInvitationCode(friend[2], friend[1], InfoUtil.getInvitationCode()).toBlocking().first();
        // Storage permissions are granted before the screen opens, so the share flow is not
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InviteFriendsActivity invite = open(InviteFriendsActivity.class);
        waitFor("the invitee", () -> {
            // Measuring and laying out the list makes the RecyclerView bind its rows; without it
            // texts would find none.
            layout(invite.findViewById(R.id.list_friends));
            return texts(invite.findViewById(R.id.list_friends)).contains("友" + friend[0].substring(7));
        });
        invite.findViewById(R.id.share_invite).performClick();
        ShareDialog share = waitDialog(invite, ShareDialog.class);
        share.getView().findViewById(R.id.share_qqzone).performClick();
        // The sheet counts as closed once dialog finds no ShareDialog whose view still exists.
        waitFor("the share sheet closes", () -> WalletJobsTest.dialog(invite, ShareDialog.class) == null);
        // WeChat friends: the card's icon is fetched first (okdownload's provider is the manifest's; room on the device)
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Reports 100 total, free and available blocks for the download path, so the downloader
        // finds room for the icon.
        ShadowStatFs.registerStats(StaticVariable.FILE_DOWNLOAD_PATH, 100, 100, 100);
        invite.findViewById(R.id.share_invite).performClick();
        waitDialog(invite, ShareDialog.class).getView().findViewById(R.id.share_weixin).performClick();
        File icon = new File(StaticVariable.FILE_DOWNLOAD_PATH, "logo.png");
        // The icon counts as fully downloaded only when its file length equals the stub's stored
        // object.
        waitFor("the share icon", () -> icon.length() == ServerStore.object("share/logo.png").length);
        // com.tencent.mm is WeChat's package; the card counts as handed over once an intent for it
        // has been started.
        waitFor("the card handed to WeChat", () -> MeJobsTest.startedIn("com.tencent.mm"));
        invite.findViewById(R.id.income_layout).performClick();
        assertEquals(QueryMoneyActivity.class.getName(), nextStarted(invite).getComponent().getClassName());
    }

    // ---- L2 rewards and cash-out ----

    @Test
    public void inviterCashesOutTheRewardOnceAlipayIsBound() {
        String phone = me("1");
        String[] friend = other("1");
        UserApi.getUserService().saveInvitationCode(friend[2], friend[1], InfoUtil.getInvitationCode()).toBlocking().first();
        // The friend's own token buys plan "V1", and marking that order paid is what earns the
        // inviter a reward.
        String orderNo = PayApi.getOwnService().aliprepay(friend[2], "V1", 0, null, null, "2.1.8").toBlocking().first()
                .getData().getOrderNo();
        assertTrue(ServerStore.markOrderPaid(orderNo));
        QueryMoneyActivity money = open(QueryMoneyActivity.class);
        // One paid invitee shows 3.0 in the deposit field, with a count of 1 and a total of 3.0.
        waitText(money, R.id.query_deposit, "3.0");
        assertEquals("1", ((TextView) money.findViewById(R.id.query_people)).getText().toString());
        assertEquals("3.0", ((TextView) money.findViewById(R.id.query_money)).getText().toString());
        // The invitee's row keeps the avatar; the user id goes to its own field.
        InviteMoneyAdapter invitees = (InviteMoneyAdapter) ((RecyclerView) money.findViewById(R.id.query_recycler)).getAdapter();
        assertNotEquals(friend[1], invitees.getData().get(0).getHeadPath());
        // The first cash-out attempt comes before any Alipay account is bound, so it must bring up
        // the binding prompt instead.
        money.findViewById(R.id.deposit_money_layout).performClick();
        // The latest dialog alone is not enough: it must be showing and must contain dialog_bind,
        // because other dialogs may appear first.
        waitFor("the binding prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bind) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.dialog_bind).performClick();
        assertEquals(BindAlipayActivity.class.getName(), nextStarted(money).getComponent().getClassName());

        // A code is requested first, so lastVerifyCode(phone, 4) has one to return for the bind
        // call.
        PayApi.getOwnService().getZfbVcode(InfoUtil.getToken()).toBlocking().first();
        PayApi.getOwnService().updatePayZhiFuBao(InfoUtil.getToken(), "bob@alipay.example", "李明",
                ServerStore.lastVerifyCode(phone, 4)).toBlocking().first();
        // The amount shown as "3.0" is read the same on a device whose locale writes "3,0".
        java.util.Locale device = java.util.Locale.getDefault();
        // Under the German locale 3.0 is written "3,0", so this cash-out checks that the amount is
        // still read correctly.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            money.findViewById(R.id.deposit_money_layout).performClick();
            waitToast("提现申请已提交");
        } finally {
            // Restoring the default in finally keeps later tests off the German locale even if
            // waitToast fails.
            java.util.Locale.setDefault(device);
        }
        QueryMoneyActivity after = open(QueryMoneyActivity.class);
        // After the request the withdrawable amount drops from 3.0 to 0.0.
        waitText(after, R.id.query_deposit, "0.0");
    }

    // ---- L3 my code, bind an inviter's code ----

    @Test
    public void bindTheInvitersCodeFromTheInstallLink() {
        me("1");
        String inviterCode = InfoUtil.getInvitationCode();
        String inviterToken = InfoUtil.getToken();
        // Logging in the second user replaces the stored token and code, so the inviter's values
        // were saved in locals first.
        me("2");
        // installed from the inviter's link: HomeActivity's install trace leaves the code for this screen
        System.setProperty("sharetrace.link", "https://www.invite.example/yq?INVITATIONCODE=" + inviterCode);
        open(HomeActivity.class);
        System.clearProperty("sharetrace.link");
        waitFor("the inviter's code", () -> inviterCode.equals(AppConfig.INVITATIONCODE));
        InviteCodeActivity code = open(InviteCodeActivity.class);
        // The screen's own code comes from InfoUtil, which now holds the second user's code.
        assertEquals("我的邀请码: " + InfoUtil.getInvitationCode(), ((TextView) code.findViewById(R.id.invite_code_tv)).getText().toString());
        assertEquals("邀请人邀请码:" + inviterCode, ((TextView) code.findViewById(R.id.invite_code_et)).getText().toString());
        code.findViewById(R.id.layout_right_baocun_text).performClick();
        // Success is checked from the inviter's side: their list of invitees must grow to exactly
        // one.
        waitFor("bound", () -> UserApi.getUserService().queryInvitationUserList(inviterToken, "").toBlocking().first()
                .getData().getData().getInvitationUserList().size() == 1);
        // A second save on the same account must be refused with the already-bound toast.
        code.findViewById(R.id.layout_right_baocun_text).performClick();
        waitToast("已绑定过邀请码");
        // AppConfig.INVITATIONCODE is static, so it is cleared to keep the inviter's code out of
        // later tests.
        AppConfig.INVITATIONCODE = "";
    }
}
