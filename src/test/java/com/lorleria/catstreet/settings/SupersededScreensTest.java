package com.lorleria.catstreet.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.bean.street.AppraiseSimpleEntity;
import com.lorleria.catstreet.bean.street.UserSimpleEntity;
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

import java.util.ArrayList;

import backendstub.ServerStore;

/** Jobs N1-N10: the screens the live tabs superseded still open with the extras their code reads. */
public class SupersededScreensTest extends AppTestBase {

    @Test
    public void supersededActivitiesOpen() {
        loginAs(newPhone(), "1");
        String me = InfoUtil.getUserId();
        String her = ServerStore.addUser(newPhone(), "secret1", "2", "她");
        open(UserFollowActivity.class, extras("tabType", 3));
        open(BlackUserActivity.class, new Bundle());
        open(MyThumbUpActivity.class, new Bundle());
        Bundle myRadio = extras("tabType", 3);
        myRadio.putString("userId", me);
        open(MyRadioActivity.class, myRadio);
        Bundle detail = new Bundle();
        detail.putString("userid", her);
        open(UserDetailActivity.class, detail);
        Bundle dynamics = extras("tabType", 5);
        dynamics.putString("userId", her);
        open(TaDynamicActivity.class, dynamics);
        Bundle account = new Bundle();
        account.putString("qq", "12345");
        account.putString("wechat", "wx_her");
        account.putParcelable("userSimpleEntity", new Gson().fromJson("{'nickName':'她'}", UserSimpleEntity.class));
        open(SentUserAccountActivity.class, account);
        open(AuthenUserActivity.class, new Bundle());
        open(MyXiangceHongBaoActivity.class, new Bundle());
        open(NewPushRadioActivity.class, new Bundle());
        open(PrefectProfilexiayibuActivity.class, new Bundle());
        open(ShakyNumberActivity.class, new Bundle());
    }

    @Test
    public void supersededTabsAndDialogsShow() {
        loginAs(newPhone(), "2");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (Fragment tab : new Fragment[]{new HomeFragment(), new MeFragment(), new RadioFragment()}) {
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
            waitFor("the tab", () -> true);
            assertTrue(tab.getClass().getSimpleName(), tab.isResumed() && tab.getView() != null);
        }
        ArrayList<AppraiseSimpleEntity> appraises = new ArrayList<>();
        for (DialogFragment dialog : new DialogFragment[]{EvaluateDialog.newInstance(appraises), AppraiseDialog.newInstance(appraises),
                new MarkerDetailDialog(), UserPrivacyHintDialog.newInstance("提示", "内容", "确定")}) {
            dialog.show(host.getSupportFragmentManager(), dialog.getClass().getSimpleName());
            waitFor("the dialog", () -> true);
            assertTrue(dialog.getClass().getSimpleName(), dialog.getDialog() != null && dialog.getDialog().isShowing());
            dialog.dismiss();
        }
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

    private static void open(Class<? extends Activity> screen, Bundle extras) {
        Activity activity = start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
        waitFor(screen.getSimpleName(), () -> true);
        assertFalse(screen.getSimpleName() + " closed at once", activity.isFinishing());
        assertTrue(screen.getSimpleName() + " shows nothing", texts(activity.getWindow().getDecorView()).length() > 0);
    }
}
