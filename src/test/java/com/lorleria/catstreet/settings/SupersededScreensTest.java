/*
 * Checks that screens, fragments and dialogs no longer reached from the live tabs still open
 * without failing. The first test builds server state through the real API services: a new member
 * who posts a dynamic, and a second user who likes it and restricts her profile. It then opens
 * each activity through open and walks the profile photo-request flow by returning a picker
 * result. The second test hosts three tab fragments and six dialogs in a bare AppCompatActivity
 * and checks that each is resumed or showing.
 */
package com.lorleria.catstreet.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.street.AppraiseSimpleEntity;
import com.lorleria.catstreet.bean.street.UserSimpleEntity;
import com.lorleria.catstreet.home.NearbyJobsTest;
import com.lorleria.catstreet.httpservice.OwnApi;
import com.lorleria.catstreet.httpservice.RadioApi;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.httpservice.newhttp.DianApi;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApi;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyXiangceHongBaoActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyNumberActivity;
import com.lorleria.catstreet.ui.activity.newactivity.xin.NewPushRadioActivity;
import com.lorleria.catstreet.ui.activity.newactivity.xin.PrefectProfilexiayibuActivity;
import com.lorleria.catstreet.ui.activity.own.AuthenUserActivity;
import com.lorleria.catstreet.ui.activity.own.BlackUserActivity;
import com.lorleria.catstreet.ui.activity.own.MyRadioActivity;
import com.lorleria.catstreet.ui.activity.own.MyThumbUpActivity;
import com.lorleria.catstreet.ui.activity.own.UserFollowActivity;
import com.lorleria.catstreet.ui.activity.street.SentUserAccountActivity;
import com.lorleria.catstreet.ui.activity.street.TaDynamicActivity;
import com.lorleria.catstreet.ui.activity.street.UserDetailActivity;
import com.lorleria.catstreet.ui.fragment.own.MeFragment;
import com.lorleria.catstreet.ui.fragment.radio.RadioFragment;
import com.lorleria.catstreet.ui.fragment.street.HomeFragment;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.weight.dialog.AppraiseDialog;
import com.lorleria.catstreet.weight.dialog.BindInvitePersonDialog;
import com.lorleria.catstreet.weight.dialog.EvaluateDialog;
import com.lorleria.catstreet.weight.dialog.MarkerDetailDialog;
import com.lorleria.catstreet.weight.dialog.UserPrivacyHintDialog;
import com.lorleria.catstreet.weight.dialog.radio.ThemeSelectDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backendstub.ServerStore;

/** Jobs N1-N10: the screens the live tabs superseded still open with the extras their code reads. */
public class SupersededScreensTest extends AppTestBase {

    @Test
    public void supersededActivitiesOpen() throws Exception {
        String myPhone = newPhone();
        loginAs(myPhone, "1");
        String me = InfoUtil.getUserId();
        String herPhone = newPhone();
        // addUser returns the new user's id, which the detail and dynamics screens receive as an
        // extra.
        String her = ServerStore.addUser(herPhone, "secret1", "2", "她");
        // she likes the dynamic I (a member) wrote, and shows her page only to those who send her a photo
        NearbyJobsTest.buyVip(myPhone);
        // Posts the dynamic with my token; the like and the thumbs-up list below depend on it.
        RadioApi.getRadioService().addLifeDynamics(InfoUtil.getToken(), "我的新动态", 1, 0, "", null).toBlocking().first();
        String myId = UserApi.getUserService().getOwnUserDetailByToken(InfoUtil.getToken()).toBlocking().first().getData().getUserM().getUserId();
        // Takes the first entry of my banner list as the post id, assuming the new dynamic is
        // listed first.
        String post = MeApi.getBlockService().getMeQueryBannerData(InfoUtil.getToken(), myId).toBlocking().first()
                .getData().getResult().getList().get(0).getID();
        // The like is sent with her login token, so it is recorded as coming from her.
        DianApi.getDianService().getDianBannerData(ServerStore.loginToken(herPhone), myId, 0, post).toBlocking().first();
        OwnApi.getOwnService().changeUserInfoPrivacy(ServerStore.loginToken(herPhone), "2", "").toBlocking().first();
        open(UserFollowActivity.class, extras("tabType", 3));
        open(BlackUserActivity.class, new Bundle());
        Activity thumbs = open(MyThumbUpActivity.class, new Bundle());
        // The expected row joins her nickname and the dynamic's text, so it passes only once the
        // like from her has loaded.
        waitFor("who liked my dynamic", () -> texts(NearbyJobsTest.list(thumbs.getWindow().getDecorView(), R.id.list))
                .contains("她|我的新动态|"));
        Bundle myRadio = extras("tabType", 3);
        // MyRadioActivity reads userId, while UserDetailActivity below reads the lowercase key
        // userid.
        myRadio.putString("userId", me);
        open(MyRadioActivity.class, myRadio);
        Bundle detail = new Bundle();
        detail.putString("userid", her);
        UserDetailActivity profile = open(UserDetailActivity.class, detail);
        TextView request = profile.findViewById(R.id.textView_sqjs);
        // The restriction notice appears only after her privacy setting has loaded from the
        // server.
        waitFor("her privacy", () -> request.getText().toString().startsWith("她设置了限制"));
        profile.findViewById(R.id.textView_sqjsBtn).performClick();
        // The hint dialog fragment is added with an empty tag, so it is looked up by the empty
        // string.
        waitFor("the hint", () -> profile.getSupportFragmentManager().findFragmentByTag("") != null);
        profile.getSupportFragmentManager().findFragmentByTag("").getView().findViewById(R.id.tv_confirm).performClick();
        // An 8x8 JPEG in the cache is the file the faked picker result points to.
        File photo = new File(profile.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Takes the picker intent the confirm click started and answers it with RESULT_OK and the
        // photo's file Uri, as if the user had picked it.
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits for the label to show that the request went out with the photo.
        waitFor("the request sent", () -> request.getText().toString().startsWith("已发送申请"));
        Bundle dynamics = extras("tabType", 5);
        dynamics.putString("userId", her);
        open(TaDynamicActivity.class, dynamics);
        Bundle account = new Bundle();
        account.putString("qq", "12345");
        account.putString("wechat", "wx_her");
        // Gson's fromJson accepts the single-quoted JSON leniently and builds an entity with only
        // the nickname set.
        account.putParcelable("userSimpleEntity", new Gson().fromJson("{'nickName':'她'}", UserSimpleEntity.class));
        open(SentUserAccountActivity.class, account);
        // The remaining screens are opened with no extras at all.
        open(AuthenUserActivity.class, new Bundle());
        open(MyXiangceHongBaoActivity.class, new Bundle());
        open(NewPushRadioActivity.class, new Bundle());
        open(PrefectProfilexiayibuActivity.class, new Bundle());
        open(ShakyNumberActivity.class, new Bundle());
    }

    @Test
    public void supersededTabsAndDialogsShow() {
        loginAs(newPhone(), "2");
        // setup takes the host through to resumed, so each fragment committed into it can reach
        // the resumed state.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (Fragment tab : new Fragment[]{new HomeFragment(), new MeFragment(), new RadioFragment()}) {
            // commitNow attaches the fragment synchronously, and replace on the content view
            // removes the previous tab before the check.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
            waitFor("the tab", () -> true);
            assertTrue(tab.getClass().getSimpleName(), tab.isResumed() && tab.getView() != null);
        }
        // One empty appraisal list serves both appraisal dialogs.
        ArrayList<AppraiseSimpleEntity> appraises = new ArrayList<>();
        for (DialogFragment dialog : new DialogFragment[]{EvaluateDialog.newInstance(appraises), AppraiseDialog.newInstance(appraises),
                new MarkerDetailDialog(), UserPrivacyHintDialog.newInstance("提示", "内容", "确定")}) {
            // Each dialog is tagged with its class name, which is also the message when its
            // assertion fails.
            dialog.show(host.getSupportFragmentManager(), dialog.getClass().getSimpleName());
            waitFor("the dialog", () -> true);
            assertTrue(dialog.getClass().getSimpleName(), dialog.getDialog() != null && dialog.getDialog().isShowing());
            // Each dialog is dismissed before the next is shown, so only one shows at a time.
            dialog.dismiss();
        }
        // Plain Dialogs are shown directly rather than through the fragment manager.
        for (Dialog dialog : new Dialog[]{new BindInvitePersonDialog(host, new Handler(Looper.getMainLooper())), new ThemeSelectDialog(host)}) {
            dialog.show();
            waitFor("the dialog", () -> true);
            assertTrue(dialog.getClass().getSimpleName(), dialog.isShowing());
            dialog.dismiss();
        }
    }

    private static Bundle extras(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /**
     * Starts the screen with the given extras, lets queued work run, then fails if the screen
     * closed at once or its window shows no text.
     */
    private static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        T activity = start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
        waitFor(screen.getSimpleName(), () -> true);
        assertFalse(screen.getSimpleName() + " closed at once", activity.isFinishing());
        assertTrue(screen.getSimpleName() + " shows nothing", texts(activity.getWindow().getDecorView()).length() > 0);
        return activity;
    }
}
