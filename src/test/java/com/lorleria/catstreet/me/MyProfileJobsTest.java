/*
 * Covers editing the logged-in user's profile. Each test logs in, uses registered to store a
 * birthday and optionally an avatar, and reaches ModifyUserInfoActivity from the homepage through
 * editScreen. It then fills fields on sub-screens, wheel pickers and a selection dialog, and
 * presses save. Results are checked in the form, the toast, the server record read by stored and
 * the IM self profile. Helpers search the view tree for WheelViews or labelled buttons and
 * synthesise taps, and sticky EventBus events are cleared after each test.
 */
package com.lorleria.catstreet.me;

import static com.lorleria.catstreet.me.MeJobsTest.login;
import static com.lorleria.catstreet.me.MeJobsTest.meTab;
import static com.lorleria.catstreet.me.MeJobsTest.open;
import static com.lorleria.catstreet.me.MeJobsTest.text;
import static com.lorleria.catstreet.me.MeJobsTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.own.OwnInfoDetailEntity;
import com.lorleria.catstreet.httpservice.OwnApi;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.ui.activity.newactivity.me.GaiMingActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.GaiQianMingActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.ZhuYeActivity;
import com.lorleria.catstreet.ui.activity.own.ModifyUserInfoActivity;

import com.tencent.imsdk.TIMFriendshipManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backendstub.ServerStore;

/** Job H3: editing my profile (ModifyUserInfoActivity, GaiMingActivity, GaiQianMingActivity, pickers). */
public class MyProfileJobsTest extends AppTestBase {

    /** The edit results are posted as sticky events, which outlive one test. */
    @After
    public void dropStickyEvents() {
        // Removing every sticky event, not one type, keeps a result posted in one test from
        // reaching the next test's edit screen.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** My homepage's "去编辑", as reached from the 我的 tab. */
    static ModifyUserInfoActivity editScreen() {
        // The path runs from the tab to the homepage to 去编辑, the same route a user takes. The edit
        // screen is only started from the intent the click recorded.
        ZhuYeActivity page = open(meTab(), R.id.me_quzhuye, ZhuYeActivity.class);
        page.findViewById(R.id.zhuye_qubianji).performClick();
        Intent next = nextStarted(page);
        assertEquals(ModifyUserInfoActivity.class.getName(), next.getComponent().getClassName());
        ModifyUserInfoActivity edit = start(ModifyUserInfoActivity.class, next);
        View root = edit.findViewById(android.R.id.content);
        // A non-empty nickname means the form has been filled from the server.
        waitFor("the form", () -> text(root, R.id.nickname).length() > 0);
        return edit;
    }

    /** What registration stored with the profile: the birthday (and, given, the avatar). */
    static void registered(String token, String headPath) {
        // The birthday 1995-05-05 is what birthdayUnder18IsRefused expects to see as 1995年05月05日.
        // A null head path is what saveWithoutAvatarIsRefused relies on.
        OwnApi.getOwnService().updateOwnUserInfo(token, headPath, "1995-05-05", null, null, null, null, null,
                null, null, null, null, null, null).toBlocking().first();
    }

    static OwnInfoDetailEntity stored(String token) {
        // This reads the profile back from the server with the token, so assertions see what was
        // saved rather than what the form shows.
        return UserApi.getUserService().getOwnUserDetailByToken(token).toBlocking().first().getData().getUserM();
    }

    /**
     * The search is depth first and adds wheels in view-tree order, so index 0 is the first wheel
     * laid out. The same list is returned for chaining.
     */
    static List<WheelView> wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** A tap on the list item at position (item clicks of HopeSelectDialog come from touches). */
    static void tap(RecyclerView list, int position) {
        // The item's view holder must already be bound, as it is once the dialog has laid out its
        // list. The tap goes to the item's centre in list coordinates.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart form a tap that the list's touch-based
        // click handling accepts. Idling then runs what the click posted.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editMyProfile() throws IOException {
        String[] me = login("1");
        // No avatar is registered, so the picked photo is the only head path the save can use.
        registered(me[1], null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModifyUserInfoActivity edit = editScreen();
        View root = edit.findViewById(android.R.id.content);

        // avatar, through the picker
        edit.findViewById(R.id.modify_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the intent that the avatar picker started for a result. receiveResult below
        // answers that same intent with the file URI.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // The photo file has content, so the upload stores an object that can be found at 586.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("avatar-bytes".getBytes("UTF-8"));
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // nickname and signature, on their own screens
        edit.findViewById(R.id.qugaiming).performClick();
        GaiMingActivity name = start(GaiMingActivity.class, nextStarted(edit));
        ((EditText) name.findViewById(R.id.gaiming_et)).setText("小猫咪");
        name.findViewById(R.id.layout_right_baocun_text).performClick();
        // back to this edit screen, not a second one over it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, nextStarted(name).resolveActivityInfo(name.getPackageManager(), 0).launchMode);
        assertEquals("小猫咪", text(root, R.id.nickname));
        edit.findViewById(R.id.qugaiqianming).performClick();
        GaiQianMingActivity sign = start(GaiQianMingActivity.class, nextStarted(edit));
        ((EditText) sign.findViewById(R.id.gaiqianming_et)).setText("喜欢晒太阳");
        sign.findViewById(R.id.layout_right_baocun_text).performClick();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, nextStarted(sign).resolveActivityInfo(sign.getPackageManager(), 0).launchMode);
        assertEquals("喜欢晒太阳", text(root, R.id.desc));

        ((EditText) edit.findViewById(R.id.weixin)).setText("wx_cat");

        // city: area picker, the first province's first city
        edit.findViewById(R.id.modify_always_city).performClick();
        waitFor("the area picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).size() == 3);
        Dialog area = ShadowDialog.getLatestDialog();
        List<WheelView> w = wheels(area.getWindow().getDecorView(), new ArrayList<>());
        // The city expected is the first value shown on the second wheel. Pressing sure without
        // turning the wheels selects it.
        String city = w.get(1).getDisplayedValues()[0];
        area.findViewById(R.id.sure).performClick();
        assertEquals(city, text(root, R.id.city));

        // profession: options loaded from the server, first one
        edit.findViewById(R.id.modify_profession).performClick();
        // Comparing against area makes the wait pass only once a new dialog has appeared and shown
        // its wheels.
        waitFor("the profession picker", () -> ShadowDialog.getLatestDialog() != area && ShadowDialog.getLatestDialog().isShowing()
                && !wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        Dialog work = ShadowDialog.getLatestDialog();
        String job = wheels(work.getWindow().getDecorView(), new ArrayList<>()).get(0).getDisplayedValues()[0];
        work.findViewById(R.id.sure).performClick();
        assertEquals(job, text(root, R.id.profession));

        // expectations: two of the offered items
        edit.findViewById(R.id.modify_except).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog hope = ShadowDialog.getLatestDialog();
        RecyclerView items = hope.findViewById(R.id.recyclerView);
        // Tapping items 0 and 2 should give hope_face and hope_rich, joined with "/" in tap order.
        tap(items, 0);
        tap(items, 2);
        hope.findViewById(R.id.sure).performClick();
        String expected = edit.getString(R.string.hope_face) + "/" + edit.getString(R.string.hope_rich);
        assertEquals(expected, text(root, R.id.except));

        edit.findViewById(R.id.layout_right_action_text).performClick();
        // Save closes the screen only when it succeeds, so finishing is the signal to read the
        // server.
        waitFor("the save", () -> edit.isFinishing());
        assertEquals("修改成功", lastToast());
        OwnInfoDetailEntity saved = stored(me[1]);
        assertEquals("小猫咪", saved.getNickName());
        assertEquals("喜欢晒太阳", saved.getSelfDesc());
        assertEquals("wx_cat", saved.getWechatNo());
        assertEquals(city, saved.getAppointCity());
        assertEquals(job, saved.getWorkName());
        assertEquals(expected, saved.getExpectedItem());
        // The returned head path carries the image host prefix. Removing it leaves the storage
        // key, which must be a .jpg under CatStreetHeade/ and exist in the stub store.
        String key = saved.getHeadPath().replace("http://images.example/", "");
        assertTrue(key, key.startsWith("CatStreetHeade/") && key.endsWith(".jpg"));
        assertNotNull(ServerStore.object(key));
        // the IM profile follows (HomeActivity logged the IM in)
        assertEquals("小猫咪", TIMFriendshipManager.getInstance().getSelfProfile().get("Tag_Profile_IM_Nick"));
        assertEquals(saved.getHeadPath(), TIMFriendshipManager.getInstance().getSelfProfile().get("Tag_Profile_IM_Image"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        // Here an avatar is registered and QQ is filled, so the only missing field is the
        // nickname, which is left empty on GaiMingActivity.
        registered(login("2")[1], "CatStreetHeade/old.jpg");
        ModifyUserInfoActivity edit = editScreen();
        ((EditText) edit.findViewById(R.id.qq)).setText("12345");
        edit.findViewById(R.id.qugaiming).performClick();
        GaiMingActivity name = start(GaiMingActivity.class, nextStarted(edit));
        name.findViewById(R.id.layout_right_baocun_text).performClick();
        edit.findViewById(R.id.layout_right_action_text).performClick();
        assertEquals("请填写昵称", lastToast());
    }

    @Test
    public void birthdayUnder18IsRefused() {
        registered(login("2")[1], null);
        ModifyUserInfoActivity edit = editScreen();
        // The registered birthday is shown in the 年月日 form.
        assertEquals("1995年05月05日", text(edit.findViewById(android.R.id.content), R.id.birthday));
        edit.findViewById(R.id.modify_birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(3, wheels(picker.getWindow().getDecorView(), new ArrayList<>()).size());
        // 确定 is pressed without turning any wheel. The refusal leaves the shown birthday
        // unchanged.
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("年龄不能小于18岁哦", lastToast());
        assertEquals("1995年05月05日", text(edit.findViewById(android.R.id.content), R.id.birthday));
    }

    static boolean clickText(View view, String label) {
        // The first match wins, in depth-first order. performClick returns false when the view has
        // no click listener, so the search then goes on to later views.
        if (view instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void saveWithoutAvatarIsRefused() {
        registered(login("1")[1], null);
        ModifyUserInfoActivity edit = editScreen();
        edit.findViewById(R.id.layout_right_action_text).performClick();
        assertEquals("请选择头像哦", lastToast());
        // A refused save leaves the edit screen open.
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void saveWithoutWeChatOrQqIsRefused() {
        String[] me = login("2");
        registered(me[1], "CatStreetHeade/old.jpg");
        ModifyUserInfoActivity edit = editScreen();
        ((EditText) edit.findViewById(R.id.weixin)).setText("");
        ((EditText) edit.findViewById(R.id.qq)).setText("");
        edit.findViewById(R.id.layout_right_action_text).performClick();
        assertEquals("社交账号至少完善一个哦", lastToast());
    }

    @Test
    public void aLongPastedSignatureIsCutToTheLimit() {
        login("2");
        // The signature screen is started directly, with no edit screen behind it.
        GaiQianMingActivity sign = start(GaiQianMingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GaiQianMingActivity.class));
        EditText text = sign.findViewById(R.id.gaiqianming_et);
        StringBuilder pasted = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            pasted.append('a');
        }
        // The 2000 characters are inserted at the cursor as a paste would be. The field keeps only
        // the first 156.
        text.getText().insert(text.getSelectionStart(), pasted);
        assertEquals(156, text.getText().length());
    }
}
