/*
 * Robolectric tests for the home screen's nearby and recommended lists, and for the follow,
 * blacklist and report actions on a card. Each test seeds users through ServerStore and the app's
 * own HTTP services, logs in a fresh viewer, starts HomeActivity and waits until a list's adapter
 * holds items before it reads row texts, opens menus or checks the intents that were started.
 * Nicknames carry a slice of a fresh phone number so that each test's assertions match only the
 * users it seeded. The static helpers are public so other test classes can reuse them, and
 * freshLocation runs first so that positions set through deviceAt reach the app.
 */
package com.lorleria.catstreet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorleria.catstreet.httpservice.PayApi;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.activity.street.SearchActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.httpservice.newhttp.HomeApi;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LocationUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

import backendstub.ServerStore;

public class NearbyJobsTest extends AppTestBase {

    /** LocationUtil keeps the LocationManager of the first application it saw; each test has a new one. */
    @Before
    public void freshLocation() throws Exception {
        // Setting the static to null through reflection makes the next LocationUtil access build a
        // new instance, which then reads the shadow LocationManager that deviceAt configures.
        Field f = LocationUtil.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Puts the device at lon/lat with both location permissions granted. */
    public static void deviceAt(double lon, double lat) {
        Context app = RuntimeEnvironment.getApplication();
        // Permissions are granted before any provider is touched, so a location read made while
        // the activity starts is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the same fix, so the app sees this position whichever provider it
        // asks.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLongitude(lon);
            l.setLatitude(lat);
            // A provider needs to be enabled as well as have a last known location; the shadow
            // keeps the two settings separately.
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).setLastKnownLocation(provider, l);
        }
    }

    /** Registers a user who last used the app at lon/lat; returns the id. */
    public static String userAt(String phone, String sex, String nick, double lon, double lat) {
        String id = ServerStore.addUser(phone, "secret1", sex, nick);
        // The position is recorded by calling the home data endpoint with the new user's token and
        // coordinates; lon + "" turns 0 into "0.0". toBlocking().first() waits for the reply, so
        // the position is stored before the id is returned.
        HomeApi.getBlockService().getNewHomeBannerData(ServerStore.loginToken(phone), 0, lon + "", lat + "", 2, 1, 1)
                .toBlocking().first();
        return id;
    }

    public static HomeActivity home() {
        // An explicit intent is passed to AppTestBase.start so the activity runs the full launch
        // path.
        return start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    public static RecyclerView list(View root, int id) {
        RecyclerView r = root.findViewById(id);
        // Forcing a 1080 by 20000 pixel measure and layout binds far more rows than a screen would
        // hold, so getChildAt and texts can reach every item of a loaded page.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 20000);
        return r;
    }

    public static int count(View root, int id) {
        RecyclerView r = root.findViewById(id);
        // Returns -1 while no adapter is attached, so waitFor conditions such as >= 10 or > 0 stay
        // false until the list is set up.
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    @Test
    public void nearbyListsOppositeSexWithDistanceAndLoadsMore() {
        deviceAt(121.47, 31.23);
        // tag is the tail of a fresh phone number, so nicknames built from it are unique to this
        // run.
        String tag = newPhone().substring(5);
        for (int i = 0; i < 12; i++) {
            // Each woman is 0.01 degrees further east than the one before, so distance grows with
            // i and woman 0 stands exactly on the device.
            userAt(newPhone(), "2", "近" + tag + i, 121.47 + i * 0.01, 31.23);
        }
        // A man at the device's own spot checks that the viewer's own sex is left out.
        userAt(newPhone(), "1", "男" + tag, 121.47, 31.23);
        loginAs(newPhone(), "1");
        HomeActivity home = home();
        waitFor("nearby list", () -> count(root(home), R.id.homefujin_recy) >= 10);
        RecyclerView r = list(root(home), R.id.homefujin_recy);
        String first = texts(r.getChildAt(0));
        // Matching on the nickname plus the "|" separator keeps 近<tag>1 from also matching
        // 近<tag>10 or 近<tag>11.
        assertTrue(first, first.contains("近" + tag + "0|") && first.contains("0.0km"));
        assertTrue(texts(r).contains("近" + tag + "1|"));
        assertTrue(!texts(r).contains("男" + tag));
        // The first page holds exactly 10 of the 12 women; the remaining 2 only arrive after the
        // load-more below.
        assertEquals(10, r.getAdapter().getItemCount());
        ((SmartRefreshLayout) home.findViewById(R.id.swipeLayout)).autoLoadmore();
        waitFor("more", () -> count(root(home), R.id.homefujin_recy) >= 12);
    }

    /** Makes the user a member the way the app buys one: an Alipay VIP order that the payment notice marks paid. */
    public static void buyVip(String phone) {
        // The order number from the prepay call is required by markOrderPaid, so the two calls
        // must run in this order.
        String order = PayApi.getOwnService().aliprepay(ServerStore.loginToken(phone), "V1", 0, "", "", "2.1.8")
                .toBlocking().first().getData().getOrderNo();
        ServerStore.markOrderPaid(order);
    }

    public static View root(android.app.Activity a) {
        // The decor view covers the whole window, so ids inside fragments are found as well.
        return a.getWindow().getDecorView();
    }

    /** Row i of the list whose texts contain name. */
    public static View rowWith(View root, int listId, String name) {
        // Only rows that the forced layout has bound are searched; the "|" suffix stops a nickname
        // from matching a longer one that starts with it.
        RecyclerView r = list(root, listId);
        for (int i = 0; i < r.getChildCount(); i++) {
            if (texts(r.getChildAt(i)).contains(name + "|")) return r.getChildAt(i);
        }
        // The message lists the texts that were present, which shows why the row was not found.
        throw new AssertionError(name + " not in " + texts(r));
    }

    public static Dialog menuOf(View row) {
        // idle runs the queued main-thread work so the menu is showing before it is fetched; the
        // latest dialog is the menu only if nothing opened another dialog after the click.
        row.findViewById(R.id.fujin_gengduo).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void recommendedForMenAndMembersForWomen() {
        String tag = newPhone().substring(6);
        String newest = "新" + tag;
        // All users here sit at 0,0, so position plays no part in which lists show them.
        userAt(newPhone(), "2", newest, 0, 0);
        String vipPhone = newPhone();
        userAt(vipPhone, "1", "会员" + tag, 0, 0);
        buyVip(vipPhone);
        userAt(newPhone(), "1", "普通" + tag, 0, 0);
        String womanVip = newPhone();
        userAt(womanVip, "2", "女会员" + tag, 0, 0);
        buyVip(womanVip);

        loginAs(newPhone(), "1");
        HomeActivity man = home();
        // A male viewer's second tab reads 推荐, and that list includes the newest woman.
        assertEquals("推荐", ((com.google.android.material.tabs.TabLayout) man.findViewById(R.id.home_tab)).getTabAt(1).getText().toString());
        waitFor("recommended", () -> count(root(man), R.id.hometuijian_recy) > 0);
        assertTrue(texts(list(root(man), R.id.hometuijian_recy)).contains(newest + "|"));

        // Stored user info is cleared before the second login so that the woman viewer starts from
        // an empty state.
        InfoUtil.clear();
        loginAs(newPhone(), "2");
        HomeActivity woman = home();
        assertEquals("会员", ((com.google.android.material.tabs.TabLayout) woman.findViewById(R.id.home_tab)).getTabAt(1).getText().toString());
        waitFor("members", () -> count(root(woman), R.id.hometuijian_recy) > 0);
        String shown = texts(list(root(woman), R.id.hometuijian_recy));
        // A female viewer's 会员 list holds the paying man, but neither the man without membership
        // nor the paying woman.
        assertTrue(shown, shown.contains("会员" + tag + "|"));
        assertTrue(shown, !shown.contains("普通" + tag + "|"));
        assertTrue(shown, !shown.contains("女会员" + tag + "|"));
    }

    /** The device's geocoder service: Shanghai's locality for a position near it, nothing elsewhere. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates arrive latitude first, the reverse of deviceAt. Anything more than 0.5
            // degrees off in either axis gets an empty list; for example (30.0, 100.0) is 21.47
            // degrees off in longitude.
            if (Math.abs(latitude - 31.23) > 0.5 || Math.abs(longitude - 121.47) > 0.5) return Collections.emptyList();
            Address a = new Address(Locale.CHINA);
            a.setLocality("上海市");
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void cityLabelComesFromTheLocation() {
        // This test uses the ShanghaiGeocoder shadow through its @Config.
        loginAs(newPhone(), "1");
        // with no fix known yet, the first one fills the label
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // GPS is enabled without a last known location, so the label stays empty until the
        // simulated fix arrives.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TextView label = home().findViewById(R.id.home_didiantv);
        assertEquals("", label.getText().toString());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        // simulateLocation delivers the fix to registered listeners, and the idle that follows
        // runs the label update on the main looper.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海市", label.getText().toString());

        // The second start has a last known position, so the label is already filled when home()
        // returns, without any idle.
        deviceAt(121.47, 31.23);
        HomeActivity home = home();
        assertEquals("上海市", ((TextView) home.findViewById(R.id.home_didiantv)).getText().toString());
    }

    @Test
    public void searchByNicknameOpensTheProfile() {
        // Both seeded users share the tag prefix, so the search term matches both nicknames as a
        // prefix and only the result filtering tells them apart.
        String tag = "搜" + newPhone().substring(6);
        String id = userAt(newPhone(), "2", tag + "猫", 0, 0);
        userAt(newPhone(), "1", tag + "狗", 0, 0);
        loginAs(newPhone(), "1");
        HomeActivity home = home();
        home.findViewById(R.id.home_qusousuo).performClick();
        Intent i = nextStarted(home);
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        SearchActivity search = start(SearchActivity.class, i);
        ((EditText) search.findViewById(R.id.search)).setText(tag);
        search.findViewById(R.id.commit).performClick();
        waitFor("results", () -> count(root(search), R.id.list) > 0);
        String shown = texts(list(root(search), R.id.list));
        assertTrue(shown, shown.contains(tag + "猫") && !shown.contains(tag + "狗"));
        // The first row is clicked and its intent must carry the id that userAt returned under the
        // key "userid".
        list(root(search), R.id.list).getChildAt(0).performClick();
        Intent open = nextStarted(search);
        assertEquals(UserDetailTwoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getExtras().getString("userid"));
    }

    @Test
    public void followAndUnfollowFromACard() {
        // This test places its user at its own longitude, 100.0, away from the users of other
        // tests.
        deviceAt(100.0, 30.0);
        String nick = "关" + newPhone().substring(6);
        userAt(newPhone(), "2", nick, 100.0, 30.0);
        loginAs(newPhone(), "1");
        HomeActivity home = home();
        waitFor("list", () -> count(root(home), R.id.homefujin_recy) > 0);
        Dialog menu = menuOf(rowWith(root(home), R.id.homefujin_recy, nick));
        menu.findViewById(R.id.home_guanzhu).performClick();
        // The test waits until the menu is gone as well as for the toast, so the next menuOf
        // returns a newly opened dialog and not the closed one.
        waitFor("followed", () -> "关注成功".equals(lastToast()) && !menu.isShowing());
        Dialog again = menuOf(rowWith(root(home), R.id.homefujin_recy, nick));
        // The reopened menu's follow button now shows 取消关注, so the followed state is carried into
        // the menu.
        assertEquals("取消关注", ((TextView) again.findViewById(R.id.home_guanzhu)).getText().toString());
        again.findViewById(R.id.home_guanzhu).performClick();
        waitFor("unfollowed", () -> "已取消关注".equals(lastToast()));
    }

    @Test
    public void blacklistFromACardRemovesThePerson() {
        deviceAt(101.0, 30.0);
        String nick = "黑" + newPhone().substring(6);
        userAt(newPhone(), "2", nick, 101.0, 30.0);
        loginAs(newPhone(), "1");
        HomeActivity home = home();
        waitFor("list", () -> count(root(home), R.id.homefujin_recy) > 0);
        // The count is taken before blacklisting so the drop of exactly one row can be checked
        // before any refresh.
        int before = count(root(home), R.id.homefujin_recy);
        menuOf(rowWith(root(home), R.id.homefujin_recy, nick)).findViewById(R.id.home_hei).performClick();
        waitFor("blacklisted", () -> "已加入黑名单".equals(lastToast()));
        assertEquals(before - 1, count(root(home), R.id.homefujin_recy));
        ((SmartRefreshLayout) home.findViewById(R.id.swipeLayout)).autoRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor("refreshed", () -> !((SmartRefreshLayout) home.findViewById(R.id.swipeLayout)).isRefreshing());
        assertTrue(!texts(list(root(home), R.id.homefujin_recy)).contains(nick + "|"));
    }

    @Test
    public void reportFromACardWithAPhoto() throws Exception {
        deviceAt(102.0, 30.0);
        String nick = "举" + newPhone().substring(6);
        String id = userAt(newPhone(), "2", nick, 102.0, 30.0);
        loginAs(newPhone(), "1");
        HomeActivity home = home();
        waitFor("list", () -> count(root(home), R.id.homefujin_recy) > 0);
        menuOf(rowWith(root(home), R.id.homefujin_recy, nick)).findViewById(R.id.home_ju).performClick();
        Intent i = nextStarted(home);
        assertEquals(ReportActivity.class.getName(), i.getComponent().getClassName());
        ReportActivity report = start(ReportActivity.class, i);
        ((CheckBox) report.findViewById(R.id.check2)).setChecked(true);
        // The reason text is read from the screen so the stored record can be compared with it.
        String reason = ((TextView) report.findViewById(R.id.txt2)).getText().toString();
        pickPhoto(report);
        report.findViewById(R.id.layout_right_action_text).performClick();
        waitFor("report sent", report::isFinishing);
        String[] filed = ServerStore.reports(id);
        assertEquals(1, filed.length);
        // The limit of -1 keeps trailing empty fields, so the field indexes stay fixed even when
        // the last fields are blank.
        String[] f = filed[0].split("\\|", -1);
        assertEquals(InfoUtil.getUserId(), f[0]);
        assertEquals("2", f[1]);
        // The stored reason is the label text followed by a full-width comma.
        assertEquals(reason + "，", f[3]);
        // The fourth field is an object key of the form CatStreetLife/<segment>/<lowercase hex>,
        // and the object stored under it must be non-empty.
        assertTrue(f[4], f[4].matches("CatStreetLife/[^/]+/[0-9a-f]+"));
        assertTrue(filed[0], ServerStore.object(f[4]) != null && ServerStore.object(f[4]).length > 0);
    }

    /** Taps PhotoFragment's add tile and answers the system picker with one picture file, named without a suffix. */
    public static void pickPhoto(android.app.Activity a) throws Exception {
        // The camera and storage permissions are granted first so the add tile goes straight to
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file name is p plus nanoTime, with no suffix, and deleteOnExit removes it when the
        // JVM ends.
        File f = new File(System.getProperty("java.io.tmpdir"), "p" + System.nanoTime());
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8 by 8 ARGB bitmap is compressed at JPEG quality 90 into the file, so the picked
            // URI points at real image bytes.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView grid = list(root(a), R.id.recycler);
        grid.getChildAt(0).findViewById(R.id.pic_select).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picker intent is taken from the shadow's for-result queue and answered with
        // RESULT_OK and the file's URI as its data.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the picked file is added, the grid holds 2 items.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void openingAProfileButNotOneOfTheSameSex() {
        String tag = newPhone().substring(6);
        String manPhone = newPhone();
        String manId = userAt(manPhone, "1", "他" + tag, 0, 0);
        buyVip(manPhone);
        String womanPhone = newPhone();
        userAt(womanPhone, "2", "她" + tag, 0, 0);
        buyVip(womanPhone);
        loginAs(newPhone(), "2");
        HomeActivity home = home();
        waitFor("nearby", () -> count(root(home), R.id.homefujin_recy) > 0);
        // home_relat is the clickable area of a card; clicking it opens the profile, with the
        // man's id passed under "userid".
        rowWith(root(home), R.id.homefujin_recy, "他" + tag).findViewById(R.id.home_relat).performClick();
        Intent open = nextStarted(home);
        assertEquals(UserDetailTwoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(manId, open.getStringExtra("userid"));
        // the 会员 list holds members of the other sex only: his card opens, hers is not there
        waitFor("members", () -> count(root(home), R.id.hometuijian_recy) > 0);
        assertTrue(!texts(list(root(home), R.id.hometuijian_recy)).contains("她" + tag + "|"));
        rowWith(root(home), R.id.hometuijian_recy, "他" + tag).findViewById(R.id.home_relat).performClick();
        assertEquals(manId, nextStarted(home).getStringExtra("userid"));
    }
}
