/*
 * Robolectric tests that drive the app's 街区 screens against the ServerStore backend stub, one test
 * per user story. The private helpers prepare server state through the same API services the app
 * calls: registering and signing in, video verification, publishing, buying coins, exchanging them
 * for cat food and tipping. The tests then open HomeActivity on the block tab or a follow-on
 * screen, click views and check started intents, toasts, dialogs and list rows. InfoUtil holds the
 * current token and user id that every API call and screen uses, so each login or signIn switches
 * who acts next. Order therefore matters: publish leaves the publisher signed in, and tests call
 * login to switch to a viewer.
 */
package com.lorleria.catstreet.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.PickedMedia;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.MeBean;
import com.lorleria.catstreet.bean.newbean.BlockBean;
import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.OwnApi;
import com.lorleria.catstreet.httpservice.PayApi;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.BlockApi;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApi;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.newactivity.duihuan.DuiHuanActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.BlockShengActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyJieQuActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyJieQuBaomingActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ManWebActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyChouActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyEnrollActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyLifeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyNewsActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyPaimingActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyTypeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyWebActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyWebFangshiActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyWebWanchenglvActivity;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.RenZhengActivity;
import com.lorleria.catstreet.ui.activity.own.WalletActivity;
import com.lorleria.catstreet.ui.fragment.newfragment.block.BlockFragment;
import com.lorleria.catstreet.util.InfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import backendstub.ServerStore;

/** Jobs F1-F13: the 街区 tab (BlockFragment) and the screens it leads to. */
public class BlockJobsTest extends AppTestBase {

    /** An activity published by a verified woman. */
    private static final class Posted {
        /**
         * phone is what signIn needs to act as the publisher again, name is the nickname rows are
         * matched by, token is her token at publish time, and id is the activity id found in the
         * feed, or null if the feed did not list her activity.
         */
        String phone, name, token, id;
    }

    /** Logs the app in as this registered user, then stores the user id as LoginActivity does next. */
    private static void signIn(String phone) {
        // The password must match the one login registers. saveUser must run before the next
        // statement, which reads the token back through InfoUtil to fetch the user's own details.
        UserEntity user = UserApi.getUserService().login(phone, "secret1", AppConfig.deviceInfo, "2.1.8").toBlocking().first().getData();
        new UserApiImpl(RuntimeEnvironment.getApplication()).saveUser(user);
        // Storing the id lets helpers such as verifiedWoman and the report test read the current
        // user through InfoUtil.getUserId.
        InfoUtil.setUserId(UserApi.getUserService().getOwnUserDetailByToken(InfoUtil.getToken()).toBlocking().first()
                .getData().getUserM().getUserId());
    }

    /**
     * Registers a fresh phone under the given sex and signs in, so the new user becomes the
     * current one for all later API calls and screens. The class's own comments use "1" for men
     * and "2" for women.
     */
    private static String login(String sex) {
        String phone = newPhone();
        // The nickname is "user" plus the phone from index 7 on; a phone such as 13800001234 gives
        // "user1234". It must stay in step with name(), because rows are found by this text.
        ServerStore.addUser(phone, "secret1", sex, "user" + phone.substring(7));
        signIn(phone);
        return phone;
    }

    /**
     * Rebuilds a user's nickname from the phone, the same way login registers it.
     */
    private static String name(String phone) {
        return "user" + phone.substring(7);
    }

    /** A woman who sent her verification video and was approved by the reviewer. */
    private static String verifiedWoman() {
        // The verification video is uploaded first and approval is requested afterwards. The
        // assertion makes a refused approval fail the test here instead of at the publish step.
        String phone = login("2");
        OwnApi.getOwnService().uploadOssImgeUrl(InfoUtil.getToken(), 4, 1, "video/auth" + phone + ".mp4").toBlocking().first();
        assertTrue(ServerStore.approveAuth(InfoUtil.getUserId()));
        return phone;
    }

    /** A verified woman publishes a 视频秀秀 activity with the request ShakyNewsFragmentone/-two send. */
    private static Posted publish(int win, int amount, int lowest) {
        // Returns with the publisher still signed in. Callers that want a viewer must call login
        // afterwards, and deleteMyActivity relies on staying signed in as her.
        Posted p = new Posted();
        p.phone = verifiedWoman();
        p.name = name(p.phone);
        p.token = InfoUtil.getToken();
        BlockApi.BlockApiiModelImpl api = BlockApi.getBlockService();
        // Three picture paths and a deadline one hour ahead (3600000 ms). The lowest argument is
        // what the feed row later shows as a percentage, for example 60 shown as "60%".
        api.getBlockRelease(0, 0, p.token, 1, win, "a/1.jpg,a/2.jpg,a/3.jpg", System.currentTimeMillis() + 3600000,
                lowest, amount, 3).toBlocking().first();
        // The id comes from scanning the list this call returns. Only listed entries can match,
        // the last entry whose nickname matches wins, and id stays null if none matches.
        for (BlockBean.DataBean.ResultBean.ListBean it : api.getBlockBannerData(1, 15, 0, 0, p.token).toBlocking().first()
                .getData().getResult().getList()) {
            if (p.name.equals(it.getNickName())) {
                p.id = it.getId();
            }
        }
        return p;
    }

    /** Cat coins bought with Alipay (the payment notice marks the order paid). */
    private static void buyCoins(String serType) {
        // The prepay order is created as the app would create it, then ServerStore marks it paid
        // in place of the payment notice. After buying "C60", the exchange screen in the tip test
        // shows 60 coins.
        String orderNo = PayApi.getOwnService().aliprepay(InfoUtil.getToken(), serType, 0, "", "", "2.1.8").toBlocking().first()
                .getData().getOrderNo();
        assertTrue(ServerStore.markOrderPaid(orderNo));
    }

    /** A man logged in with cat food exchanged from bought coins; returns his phone. */
    private static String manWithCatFood(String serType, int coins) {
        // Callers pass a coin count that matches the bought package (C60 with 60, C300 with 300).
        // The "1000" result is what the test requires from the exchange, and the new man stays
        // signed in.
        String phone = login("1");
        buyCoins(serType);
        assertEquals("1000", MeApi.getBlockService().getHuanMaoLiang(InfoUtil.getToken(), coins).toBlocking().first().getResult());
        return phone;
    }

    /**
     * Tips through the API directly, skipping ShakyEnrollActivity, as the current user with the
     * current token. Callers first make a man with enough cat food through manWithCatFood.
     */
    private static void tip(String activeId, int catFood) {
        assertEquals("1000", BlockApi.getBlockService().getSing(InfoUtil.getToken(), activeId, catFood).toBlocking().first().getResult());
    }

    private static HomeActivity blockTab() {
        // Each call starts a new HomeActivity, so the feed loads again for whoever is signed in at
        // that moment.
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.mTab.selectTab(2);
        // Idling the main looper runs the queued work from the tab switch before views are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The 街区 tab's own view (the 电台 tab has views with the same ids). */
    private static View blockView(HomeActivity home) {
        // Returns the view of the first BlockFragment found. If the fragment is absent, it fails
        // with an AssertionError, so the problem shows up as a test failure.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BlockFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no BlockFragment");
    }

    /** The feed row of this poster's activity, once it is shown. */
    private static View row(Activity screen, int recyclerId, String poster) {
        // The lambda stores the match in a one-element array because a lambda cannot assign a
        // local variable.
        View[] found = new View[1];
        waitFor("the row of " + poster, () -> {
            RecyclerView list = screen.findViewById(recyclerId);
            // The null check covers a screen that has no recycler yet. Only rows currently
            // attached to the RecyclerView are searched.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                // This is a substring match on the row's joined text, so a poster name that is
                // contained in another name can also match that other row.
                if (texts(list.getChildAt(i)).contains(poster)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String startedClass(Activity activity) {
        Intent next = nextStarted(activity);
        // Returns null when nothing was started, letting callers compare directly with an expected
        // class name.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Dialog dialog() {
        // This is the most recent dialog recorded by Robolectric, which is not necessarily one
        // that is still showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    private static void waitToast(String text) {
        // The toast text must equal the expected text exactly.
        waitFor("toast " + text, () -> text.equals(lastToast()));
    }

    /**
     * Depth-first search that checks a view before its children, returning the first match in
     * child order or null. contentEquals compares against the CharSequence, so styled text still
     * matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Asserting the target class first means a wrong navigation fails as a class-name mismatch
        // before the wrong screen is started. The intent must name an explicit component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    // ---- F1 ----

    @Test
    public void browseActivitiesNearMe() {
        // Published by a woman with lowest 60 and amount 1000. The next login switches to a man,
        // so the feed is seen as a viewer.
        Posted event = publish(0, 1000, 60);
        login("1");
        HomeActivity home = blockTab();
        String row = texts(row(home, R.id.jqrecy, event.name));
        // relatfabu is the publish control that the publishing test clicks. For a man it is
        // expected to be hidden.
        assertEquals(View.GONE, blockView(home).findViewById(R.id.relatfabu).getVisibility());
        assertTrue(row, row.contains("视频秀秀"));
        assertTrue(row, row.contains("猫粮TOP"));
        assertTrue(row, row.contains("3小时"));
        assertTrue(row, row.contains("60%"));
        assertTrue(row, row.contains("立即打赏"));
    }

    @Test
    public void activitiesShowAfterAnEmptyLoad() {
        // Resetting the store guarantees an empty feed, so the empty view must appear first.
        ServerStore.reset();
        login("1");
        HomeActivity home = blockTab();
        View block = blockView(home);
        waitFor("the empty view", () -> block.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // publish signs in a new woman, so a man logs in again before reloading. The reload uses
        // the fragment view captured from the first HomeActivity.
        Posted event = publish(0, 1000, 60);
        login("1");
        // Clicking the empty view must reload the feed; the new row and the visible swipe layout
        // prove it.
        block.findViewById(R.id.empty).performClick();
        row(home, R.id.jqrecy, event.name);
        assertEquals(View.VISIBLE, block.findViewById(R.id.jqswipe).getVisibility());
    }

    // ---- F2 ----

    @Test
    public void bannerLeadsMenToLotteryWomenToRankingAndWebAdsToTheGuide() {
        // Two ads in order: the first has no link and the second has a web link. The page indexes
        // clicked below follow this order.
        ServerStore.clearAds("block");
        ServerStore.addAd("block", "http://images.example/ad/lottery.jpg", "");
        ServerStore.addAd("block", "http://images.example/ad/guide.jpg", "http://www.welcome-site.example/active/guide.html");
        login("1");
        HomeActivity home = blockTab();
        // A man clicking the linkless ad is sent to ShakyChouActivity.
        clickBanner(home, 0);
        assertEquals(ShakyChouActivity.class.getName(), startedClass(home));
        clickBanner(home, 1);
        Intent guide = nextStarted(home);
        // The link ad opens ManWebActivity, which must show the guide title and load exactly the
        // ad's link.
        ManWebActivity web = open(ManWebActivity.class, guide);
        assertEquals("街区活动玩转攻略", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.welcome-site.example/active/guide.html", shadowOf((WebView) web.findViewById(R.id.blockman_web)).getLastLoadedUrl());

        // A new woman, who is not verified, gets her own HomeActivity; for her the linkless ad
        // leads to ShakyPaimingActivity instead.
        login("2");
        HomeActivity her = blockTab();
        clickBanner(her, 0);
        assertEquals(ShakyPaimingActivity.class.getName(), startedClass(her));
    }

    private static void clickBanner(HomeActivity home, int page) {
        // The first child of radiobanner is treated as the ViewPager of banner pages.
        ViewGroup pager = (ViewGroup) ((ViewGroup) blockView(home).findViewById(R.id.radiobanner)).getChildAt(0);
        // The banner counts as loaded once the pager has more than one child.
        waitFor("the banner", () -> pager.getChildCount() > 1);
        ((androidx.viewpager.widget.ViewPager) pager).setCurrentItem(page);
        // Idling after setCurrentItem lets the pager settle before the child is clicked; the child
        // whose index equals page receives the click.
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(page).performClick();
    }

    // ---- F3 ----

    @Test
    public void verifiedWomanPublishesAnActivity() throws Exception {
        // The verified woman stays signed in, so the publish control is clicked as her.
        String phone = verifiedWoman();
        HomeActivity home = blockTab();
        View publish = home.findViewById(R.id.relatfabu);
        // Each check clicks again until a click starts ShakyTypeActivity, so the click that counts
        // comes after the real-person check the label names.
        waitFor("the real-person check", () -> {
            publish.performClick();
            return ShakyTypeActivity.class.getName().equals(startedClass(home));
        });
        // startedClass already consumed the started intent, so the screen is started here with a
        // new intent. shakytype_three is the type that later shows as "语音哄睡" in the feed.
        ShakyTypeActivity type = start(ShakyTypeActivity.class, new Intent(home, ShakyTypeActivity.class));
        type.findViewById(R.id.shakytype_three).performClick();
        ShakyLifeActivity life = open(ShakyLifeActivity.class, nextStarted(type));

        // A 4x4 JPEG in a temp file stands for the picked photo in all three slots.
        File photo = File.createTempFile("life", ".jpg");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Submitting before any photo is picked must only toast "请选择您的照片".
        life.findViewById(R.id.shaky_life_bt).performClick();
        assertEquals("请选择您的照片", lastToast());
        // For each of the three slots, the test clicks the slot, expects an ACTION_PICK request,
        // serves the photo under its own Uri and returns that Uri as the result.
        for (int slot : new int[]{R.id.left_relatone, R.id.left_relattwo, R.id.left_relatthree}) {
            life.findViewById(slot).performClick();
            Intent pick = shadowOf(life).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The slot id is appended as a query, so each slot gets a different Uri.
            Uri picked = PickedMedia.of(photo.getPath() + "?" + slot);
            // The supplier opens the file again on every read, and the reads happen later at
            // upload. That is why deleting and rewriting the file below changes the outcome; the
            // checked FileNotFoundException is wrapped because the supplier cannot throw it.
            shadowOf(life.getContentResolver()).registerInputStreamSupplier(picked, () -> {
                try {
                    return new FileInputStream(photo);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            shadowOf(life).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        }
        life.findViewById(R.id.shaky_life_bt).performClick();
        ShakyNewsActivity news = open(ShakyNewsActivity.class, nextStarted(life));

        ((SeekBar) news.findViewById(R.id.shak_news_skbone)).setProgress(70);
        // With the seek bar set to 70, submitting without a start time must toast "请选择活动开始时间". The
        // feed row later shows "70%".
        news.findViewById(R.id.shaky_news_btone).performClick();
        assertEquals("请选择活动开始时间", lastToast());
        // Wheels are set to one hour from now. Month is zero-based and the day wheel is day minus
        // one; at 14:20 on 5 March, the items are 2, 4 and 15. Calendar.add rolls over, so 23:30
        // on 31 December becomes 0, 0 and 0.
        news.findViewById(R.id.shaky_news_timeone).performClick();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.HOUR_OF_DAY, 1);
        // The wheel order comes from the depth-first search in wheels: month, day, then hour.
        List<WheelView> wheels = wheels(dialog().getWindow().getDecorView(), new ArrayList<>());
        turn(wheels.get(0), next.get(Calendar.MONTH));
        turn(wheels.get(1), next.get(Calendar.DAY_OF_MONTH) - 1);
        turn(wheels.get(2), next.get(Calendar.HOUR_OF_DAY));
        withText(dialog().getWindow().getDecorView(), "确定").performClick();
        // The second time field is confirmed with its preset value.
        news.findViewById(R.id.shaky_news_timone).performClick();
        withText(dialog().getWindow().getDecorView(), "确定").performClick();
        // With both times set, the remaining check is the terms box.
        news.findViewById(R.id.shaky_news_btone).performClick();
        assertEquals("还没有同意条款", lastToast());
        ((CheckBox) news.findViewById(R.id.shay_news_cbone)).setChecked(true);
        // photos gone from the device fail to upload, and nothing is published
        assertTrue(photo.delete());
        // The earlier toast being still the last one after runFor(3000) shows that no success
        // toast appeared.
        news.findViewById(R.id.shaky_news_btone).performClick();
        runFor(3000);
        assertEquals("还没有同意条款", lastToast());
        // The file is written again at the same path, so the registered suppliers can open it
        // again and the upload can succeed.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        news.findViewById(R.id.shaky_news_btone).performClick();
        waitToast("发布成功");
        // After success, the next screen started must be HomeActivity.
        Intent back = nextStarted(news);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // back to the open home screen, closing the publishing screens over it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, back.resolveActivityInfo(news.getPackageManager(), 0).launchMode);

        // A man checks that the row shows the chosen type, the seek bar value and the one-hour
        // deadline.
        login("1");
        String row = texts(row(blockTab(), R.id.jqrecy, name(phone)));
        assertTrue(row, row.contains("语音哄睡"));
        assertTrue(row, row.contains("猫粮TOP"));
        assertTrue(row, row.contains("70%"));
        assertTrue(row, row.contains("1小时"));
    }

    @Test
    public void unverifiedWomanIsSentToVerification() {
        // An unverified woman gets a dialog instead of the type screen; its fabu_renzheng button
        // leads to RenZhengActivity.
        login("2");
        HomeActivity home = blockTab();
        home.findViewById(R.id.relatfabu).performClick();
        dialog().findViewById(R.id.fabu_renzheng).performClick();
        assertEquals(RenZhengActivity.class.getName(), startedClass(home));
    }

    /**
     * Collects wheels depth-first in child order and does not search inside a WheelView. The order
     * fixes which index is month, day and hour.
     */
    private static List<WheelView> wheels(View root, List<WheelView> out) {
        if (root instanceof WheelView) {
            out.add((WheelView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Turns the wheel as a finger would: the value changes and the wheel reports it. */
    private static void turn(WheelView wheel, int item) throws Exception {
        // The old item is kept so the listener receives the old value and the new one.
        int old = wheel.getCurrentItem();
        wheel.setCurrentItem(item);
        // The listener is read from NumberPicker's private field by reflection; the cast of the
        // listener's first argument requires WheelView to be a NumberPicker. It is then called as
        // a finger turn would call it.
        Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) f.get(wheel)).onValueChange(wheel, old, wheel.getCurrentItem());
    }

    // ---- F4 ----

    @Test
    public void tipWithCatFoodExchangedFromBoughtCoins() {
        // The man has bought coins but holds no cat food yet, so the enroll screen shows a balance
        // of 0 and the tip button stays disabled for 20.
        Posted event = publish(0, 1000, 60);
        login("1");
        buyCoins("C60");
        HomeActivity home = blockTab();
        row(home, R.id.jqrecy, event.name).findViewById(R.id.recy_bock_bt).performClick();
        // Building through an ActivityController keeps hold of the screen so it can be paused and
        // resumed after the exchange.
        ActivityController<ShakyEnrollActivity> enrollScreen = Robolectric.buildActivity(ShakyEnrollActivity.class, nextStarted(home)).setup();
        ShakyEnrollActivity enroll = enrollScreen.get();
        TextView balance = enroll.findViewById(R.id.shaky_enroll_yuetv);
        waitFor("the balance", () -> "0".equals(balance.getText().toString()));
        ((EditText) enroll.findViewById(R.id.shaky_enroll_share)).setText("20");
        assertFalse(enroll.findViewById(R.id.shaky_enroll_bt).isEnabled());

        // The exchange button opens DuiHuanActivity, which shows the 60 bought coins; choosing
        // duihuan_btone and exchanging turns them into 60 cat food.
        enroll.findViewById(R.id.shaky_enroll_btduihuan).performClick();
        DuiHuanActivity exchange = open(DuiHuanActivity.class, nextStarted(enroll));
        waitFor("the coins", () -> "60".equals(((TextView) exchange.findViewById(R.id.duihuan_maomibiyue)).getText().toString()));
        exchange.findViewById(R.id.duihuan_btone).performClick();
        exchange.findViewById(R.id.duihuan_duihuan).performClick();
        waitFor("the cat food", () -> "60".equals(((TextView) exchange.findViewById(R.id.duihuan_maoliangyue)).getText().toString()));

        // Pausing and resuming must make the enroll screen reload the balance. The balance view
        // captured earlier is read again.
        enrollScreen.pause().resume();
        waitFor("the new balance", () -> "60".equals(balance.getText().toString()));
        ((EditText) enroll.findViewById(R.id.shaky_enroll_share)).setText("20");
        assertTrue(enroll.findViewById(R.id.shaky_enroll_bt).isEnabled());
        enroll.findViewById(R.id.shaky_enroll_bt).performClick();
        waitToast("报名成功");
        // A successful tip toasts "报名成功" and closes the enroll screen.
        assertTrue(enroll.isFinishing());

        // A new feed for the same man shows one tipper and "继续打赏". With 20 tipped on an amount of
        // 1000, the row is expected to show 2%.
        String row = texts(row(blockTab(), R.id.jqrecy, event.name));
        assertTrue(row, row.contains("1人已经打赏"));
        assertTrue(row, row.contains("继续打赏"));
        assertTrue(row, row.contains("2%"));
    }

    @Test
    public void tipBelowTheMinimumIsRefused() {
        Posted event = publish(0, 1000, 60);
        // 60 cat food is more than enough, so the refusal comes from the amount entered, not the
        // balance.
        manWithCatFood("C60", 60);
        HomeActivity home = blockTab();
        row(home, R.id.jqrecy, event.name).findViewById(R.id.recy_bock_bt).performClick();
        ShakyEnrollActivity enroll = open(ShakyEnrollActivity.class, nextStarted(home));
        waitFor("the balance", () -> "60".equals(((TextView) enroll.findViewById(R.id.shaky_enroll_yuetv)).getText().toString()));
        ((EditText) enroll.findViewById(R.id.shaky_enroll_share)).setText("5");
        enroll.findViewById(R.id.shaky_enroll_bt).performClick();
        assertEquals("报名数额最低10个", lastToast());
        assertFalse(enroll.isFinishing());
    }

    @Test
    public void womenCannotTip() {
        Posted event = publish(0, 1000, 60);
        login("2");
        HomeActivity home = blockTab();
        View button = row(home, R.id.jqrecy, event.name).findViewById(R.id.recy_bock_bt);
        // Empties the queue of started intents, so the final assertNull only sees what the tip
        // click starts.
        while (nextStarted(home) != null) {
            continue;
        }
        // A woman's click must only toast "同性别不能打赏" and start nothing.
        button.performClick();
        assertEquals("同性别不能打赏", lastToast());
        assertNull(nextStarted(home));
    }

    // ---- F5 ----

    @Test
    public void seeWhoTipped() {
        Posted event = publish(0, 1000, 60);
        // The tip is made while the tipper is still signed in. A different man then opens the
        // tippers sheet from baoming_relat and must find the tipper's name there.
        String tipper = manWithCatFood("C60", 60);
        tip(event.id, 30);
        login("1");
        HomeActivity home = blockTab();
        row(home, R.id.jqrecy, event.name).findViewById(R.id.baoming_relat).performClick();
        Dialog sheet = dialog();
        waitFor("the tippers", () -> texts(sheet.findViewById(R.id.block_userrecy)).contains(name(tipper)));
    }

    // ---- F6 ----

    @Test
    public void likeAnActivity() {
        Posted event = publish(0, 1000, 60);
        login("1");
        HomeActivity home = blockTab();
        // A man likes the row; a second man opening a fresh feed must see a like count of 1.
        row(home, R.id.jqrecy, event.name).findViewById(R.id.zan_relat).performClick();
        waitToast("点赞成功");
        login("1");
        View row = row(blockTab(), R.id.jqrecy, event.name);
        assertEquals("1", ((TextView) row.findViewById(R.id.recy_bock_zantv)).getText().toString());
    }

    // ---- F7 ----

    @Test
    public void deleteMyActivity() {
        Posted event = publish(0, 1000, 60);
        // The publisher is still signed in after publish, so her row's menu offers delete.
        HomeActivity home = blockTab();
        row(home, R.id.jqrecy, event.name).findViewById(R.id.gengduo_relat).performClick();
        dialog().findViewById(R.id.block_delete).performClick();
        waitToast("删除成功");
        HomeActivity again = blockTab();
        // The feed counts as loaded once it has rows or shows the empty view; the deleted
        // activity's name must then be absent.
        waitFor("the feed", () -> ((RecyclerView) again.findViewById(R.id.jqrecy)).getChildCount() > 0
                || blockView(again).findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertFalse(texts(again.findViewById(R.id.jqrecy)).contains(event.name));
    }

    @Test
    public void reportSomeoneElsesActivity() {
        Posted event = publish(0, 1000, 60);
        // The publisher id is read before login switches the current user.
        String publisherId = InfoUtil.getUserId();
        login("1");
        HomeActivity home = blockTab();
        row(home, R.id.jqrecy, event.name).findViewById(R.id.gengduo_relat).performClick();
        // For another user, the same menu view block_delete reads "举报该活动". It starts
        // ReportActivity with the publisher's id as bjbUserId and reportType 2.
        TextView report = dialog().findViewById(R.id.block_delete);
        assertEquals("举报该活动", report.getText().toString());
        report.performClick();
        Intent intent = nextStarted(home);
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(publisherId, intent.getStringExtra("bjbUserId"));
        assertEquals(2, intent.getIntExtra("reportType", 0));
    }

    // ---- F8 ----

    @Test
    public void drawAWinnerAmongTippersAndContactHim() {
        // Published with win set to 1, after which one man tips 20. ServerStore.passTime moves the
        // server's clock before the draw.
        Posted event = publish(1, 1000, 0);
        String tipper = manWithCatFood("C60", 60);
        tip(event.id, 20);
        ServerStore.passTime(7300);
        // signIn is used instead of login, so the original publisher acts again rather than a new
        // account.
        signIn(event.phone);
        MyJieQuActivity mine = start(MyJieQuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyJieQuActivity.class));
        View row = row(mine, R.id.myjiequ_recy, event.name);
        // Her own list row offers "打赏成员", and its button opens the member list.
        assertTrue(texts(row), texts(row).contains("打赏成员"));
        row.findViewById(R.id.recy_bock_bt).performClick();
        MyJieQuBaomingActivity members = open(MyJieQuBaomingActivity.class, nextStarted(mine));
        View draw = members.findViewById(R.id.jiequbaoming_chouqian);
        // The draw button is clicked only once the tipper is listed and the button is enabled.
        waitFor("the tippers", () -> texts(members.findViewById(R.id.jiequbaoming_recy)).contains(name(tipper)) && draw.isEnabled());
        draw.performClick();
        // The winner dialog must name the only tipper.
        waitFor("the winner", () -> ShadowDialog.getLatestDialog() != null
                && name(tipper).equals(((TextView) dialog().findViewById(R.id.lianxi_name)).getText().toString()));
        View contact = dialog().findViewById(R.id.lianxi_lianxi);
        // Contact is clicked again on each check until a chat screen, matched by class-name
        // suffix, is started.
        waitFor("the chat", () -> {
            contact.performClick();
            Intent chat = nextStarted(members);
            return chat != null && chat.getComponent().getClassName().endsWith("ChatActivity");
        });
        // A new member screen must show "已经抽过签了", so the draw is kept by the server and not only
        // by the first screen.
        MyJieQuBaomingActivity later = start(MyJieQuBaomingActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyJieQuBaomingActivity.class));
        waitFor("the stored draw", () -> "已经抽过签了".equals(((TextView) later.findViewById(R.id.jiequbaoming_chouqian)).getText().toString()));
    }

    @Test
    public void noDrawBeforeTheDeadlineWithoutTippers() {
        // No time passes and nobody tips. The test waits for the adapter to be set as the sign
        // that loading ended, then the draw button must be disabled.
        Posted event = publish(1, 1000, 0);
        MyJieQuActivity mine = start(MyJieQuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyJieQuActivity.class));
        row(mine, R.id.myjiequ_recy, event.name).findViewById(R.id.recy_bock_bt).performClick();
        MyJieQuBaomingActivity members = open(MyJieQuBaomingActivity.class, nextStarted(mine));
        waitFor("the empty list", () -> ((RecyclerView) members.findViewById(R.id.jiequbaoming_recy)).getAdapter() != null);
        assertFalse(members.findViewById(R.id.jiequbaoming_chouqian).isEnabled());
    }

    // ---- F9 ----

    @Test
    public void winnerConfirmsFulfilmentAndRates() {
        // Published with win 0; manWithCatFood leaves the tipper signed in, so after time passes
        // his own list offers "确认兑现".
        Posted event = publish(0, 1000, 0);
        manWithCatFood("C60", 60);
        tip(event.id, 20);
        ServerStore.passTime(7300);
        MyJieQuActivity mine = start(MyJieQuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyJieQuActivity.class));
        View row = row(mine, R.id.myjiequ_recy, event.name);
        assertTrue(texts(row), texts(row).contains("确认兑现"));
        row.findViewById(R.id.recy_bock_bt).performClick();
        // The confirm screen must show the publisher's name and the type as "想要:视频秀秀".
        BlockShengActivity confirm = open(BlockShengActivity.class, nextStarted(mine));
        waitFor("the publisher", () -> event.name.equals(((TextView) confirm.findViewById(R.id.bls_name)).getText().toString()));
        assertEquals("想要:视频秀秀", ((TextView) confirm.findViewById(R.id.sheng_leixing)).getText().toString());
        // Confirming toasts "确认成功" and opens the rating dialog. One tag and two seek bar values
        // are set, and the dialog must close after submitting.
        confirm.findViewById(R.id.sheng_yes).performClick();
        waitToast("确认成功");
        Dialog rating = dialog();
        // The third tag is 直率 (grumpy), as UserDetailTwoActivity sends it.
        rating.findViewById(R.id.pingjia_bt3).performClick();
        ((SeekBar) rating.findViewById(R.id.pingjia_bugesb)).setProgress(90);
        ((SeekBar) rating.findViewById(R.id.pingjia_zhenshisb)).setProgress(80);
        rating.findViewById(R.id.pingjia_pingjia).performClick();
        waitFor("the rating", () -> !rating.isShowing());

        // Started with the activity id as the "id" extra, the screen must show the confirmed
        // state: the confirm button gone and jieshu visible.
        BlockShengActivity again = start(BlockShengActivity.class, new Intent(RuntimeEnvironment.getApplication(), BlockShengActivity.class).putExtra("id", event.id));
        waitFor("the confirmed state", () -> again.findViewById(R.id.sheng_yes).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.jieshu).getVisibility());
        // The publisher must have received the 20 cat food that was tipped.
        signIn(event.phone);
        DuiHuanActivity earned = start(DuiHuanActivity.class, new Intent(RuntimeEnvironment.getApplication(), DuiHuanActivity.class));
        waitFor("the publisher's cat food", () -> "20".equals(((TextView) earned.findViewById(R.id.duihuan_maoliangyue)).getText().toString()));
        // Her appraisal counts must record exactly one of the chosen tag and none of the others
        // checked here.
        MeBean.DataBean.AppraiseListBean traits = MeApi.getBlockService().getMeBannerData(InfoUtil.getToken(), InfoUtil.getUserId())
                .toBlocking().first().getData().getAppraiseList();
        assertEquals(1, traits.getGrumpy());
        assertEquals(0, traits.getRefreshing() + traits.getLofty());
    }

    // ---- F10 ----

    @Test
    public void dailyLotteryWinsCatFood() {
        login("1");
        // A fresh man must start with one draw left, and a draw uses it up.
        ShakyChouActivity lottery = start(ShakyChouActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShakyChouActivity.class));
        TextView left = lottery.findViewById(R.id.shengyucishu);
        waitFor("the draws left", () -> "今日剩余抽奖次数：1".equals(left.getText().toString()));
        lottery.findViewById(R.id.kaishi).performClick();
        waitFor("the spin", () -> "今日剩余抽奖次数：0".equals(left.getText().toString()));
        // Idling the main looper for 60 seconds lets the spin finish and the prize dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Dialog prize = dialog();
        String won = ((TextView) prize.findViewById(R.id.shu)).getText().toString();
        // The prize text must be digits followed by "猫粮".
        assertTrue(won, won.matches("\\d+猫粮"));
        // The prize button leads to WalletActivity.
        prize.findViewById(R.id.zhongjiang).performClick();
        assertEquals(WalletActivity.class.getName(), startedClass(lottery));

        DuiHuanActivity wallet = start(DuiHuanActivity.class, new Intent(RuntimeEnvironment.getApplication(), DuiHuanActivity.class));
        // The wallet balance plus "猫粮" must equal the prize; a prize of "25猫粮" needs a balance of
        // "25".
        waitFor("the cat food", () -> won.equals(((TextView) wallet.findViewById(R.id.duihuan_maoliangyue)).getText() + "猫粮"));
        // A new lottery screen must still show 0 draws left, so the count comes from the server.
        ShakyChouActivity tomorrow = start(ShakyChouActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShakyChouActivity.class));
        waitFor("no draws left", () -> "今日剩余抽奖次数：0".equals(((TextView) tomorrow.findViewById(R.id.shengyucishu)).getText().toString()));
    }

    // ---- F11 ----

    @Test
    public void rankingShowsTheWomanWhoEarnedMost() {
        Posted event = publish(0, 1000, 0);
        // Tips 300 cat food, then confirms fulfilment through getCofirm directly after the time
        // passes, without using BlockShengActivity.
        manWithCatFood("C300", 300);
        tip(event.id, 300);
        ServerStore.passTime(7300);
        assertEquals("1000", BlockApi.getBlockService().getCofirm(event.id, 1).toBlocking().first().getResult());
        // The publisher must top the ranking with the 300 cat food she earned.
        signIn(event.phone);
        ShakyPaimingActivity ranking = start(ShakyPaimingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShakyPaimingActivity.class));
        waitFor("the ranking", () -> event.name.equals(((TextView) ranking.findViewById(R.id.diyi_name)).getText().toString()));
        assertEquals("300猫粮", ((TextView) ranking.findViewById(R.id.diyi_shouyi)).getText().toString());
    }

    // ---- F12 ----

    @Test
    public void rulePagesShowTheirPage() {
        // Two icons on the feed row and a text on ShakyNewsActivity each open a rule page. Passing
        // them to assertRulePage requires all three screens to be ManWebActivity subclasses.
        Posted event = publish(0, 1000, 60);
        login("1");
        HomeActivity home = blockTab();
        View row = row(home, R.id.jqrecy, event.name);
        row.findViewById(R.id.recy_bock_huoshengim).performClick();
        assertRulePage(open(ShakyWebFangshiActivity.class, nextStarted(home)), "获胜方式");
        row.findViewById(R.id.recy_bock_lvim).performClick();
        assertRulePage(open(ShakyWebWanchenglvActivity.class, nextStarted(home)), "完成率");
        ShakyNewsActivity news = start(ShakyNewsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShakyNewsActivity.class));
        news.findViewById(R.id.shaynews_tv).performClick();
        assertRulePage(open(ShakyWebActivity.class, nextStarted(news)), "街区规则");
    }

    /**
     * Each rule page must show its own title, while all three load the same page.
     */
    private static void assertRulePage(ManWebActivity page, String title) {
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.welcome-site.example/active/welcome.html",
                shadowOf((WebView) page.findViewById(R.id.blockman_web)).getLastLoadedUrl());
    }

    // ---- F13 ----

    @Test
    public void myActivitiesListWhatITipped() {
        // Published with win 1 and tipped 10 by a man who stays signed in. His list must show
        // "继续打赏", "随机抽签" and the text "今天 " with its trailing space.
        Posted event = publish(1, 1000, 60);
        manWithCatFood("C60", 60);
        tip(event.id, 10);
        MyJieQuActivity mine = start(MyJieQuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyJieQuActivity.class));
        String row = texts(row(mine, R.id.myjiequ_recy, event.name));
        assertTrue(row, row.contains("继续打赏"));
        assertTrue(row, row.contains("随机抽签"));
        assertTrue(row, row.contains("今天 "));
    }

    @Test
    public void anActivityWithTwoPicturesIsListed() {
        // Published directly with two picture paths. The publisher's own list must show the row,
        // and a man's feed must offer "立即打赏".
        String phone = verifiedWoman();
        BlockApi.getBlockService().getBlockRelease(0, 0, InfoUtil.getToken(), 1, 0, "a/1.jpg,a/2.jpg",
                System.currentTimeMillis() + 3600000, 0, 1000, 3).toBlocking().first();
        MyJieQuActivity mine = start(MyJieQuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyJieQuActivity.class));
        View row = row(mine, R.id.myjiequ_recy, name(phone));
        assertTrue(texts(row), texts(row).contains("打赏成员"));
        login("1");
        assertTrue(texts(row(blockTab(), R.id.jqrecy, name(phone))).contains("立即打赏"));
    }
}
