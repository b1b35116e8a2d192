/*
 * Robolectric tests of the wallet: buying cat coins, VIP, exchanging coins and cat food,
 * withdrawal, Alipay binding, the bill, and paying for one post. The file also holds static
 * helpers that other test classes import, such as me, open, waitDialog, waitText and waitToast.
 * The helpers set up server state through the API services and the backend stub ServerStore (log
 * in, buy coins by marking an order paid, earn cat food). The tests then open screens, click
 * views, and wait for text, toasts, dialog fragments or started intents. The PaidAlipay shadow
 * replaces PayTask.payV2 only in tests that list it in @Config. Without it,
 * unpaidAlipayOrWeChatAddsNoCoins expects the Alipay attempt to end in a cancel toast.
 */
package com.lorleria.catstreet.wallet;

import static com.lorleria.catstreet.radio.RadioJobsTest.profileLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.own.OwnInfoDetailEntity;
import com.lorleria.catstreet.bean.newbean.BlockBean;
import com.lorleria.catstreet.httpservice.OwnApi;
import com.lorleria.catstreet.httpservice.PayApi;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.httpservice.newhttp.BlockApi;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApi;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.duihuan.DuiHuanActivity;
import com.lorleria.catstreet.ui.activity.newactivity.duihuan.ZhangDanActivity;
import com.lorleria.catstreet.ui.activity.newactivity.xin.VipGengduoActivity;
import com.lorleria.catstreet.ui.activity.own.BindAlipayActivity;
import com.lorleria.catstreet.ui.activity.own.CashActivity;
import com.lorleria.catstreet.ui.activity.own.RechargeActivity;
import com.lorleria.catstreet.ui.activity.own.RechargeSucessActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.ui.activity.own.WalletActivity;
import com.lorleria.catstreet.ui.activity.radio.PushDynamicActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.NotVIPDialog;
import com.lorleria.catstreet.weight.dialog.PayDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

import backendstub.ServerStore;

/** Jobs J1-J8: wallet, cat coins, VIP, exchange, withdrawal, Alipay binding, bill and paid unlocks. */
public class WalletJobsTest extends AppTestBase {

    /**
     * Alipay completing the payment: the order is reported paid to the backend (as Alipay's notification
     * does) and the SDK answers 9000. Only tests that name this shadow pay this way.
     */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        /**
         * Replaces the SDK's payment call: it pays the order at the stub and then returns the map
         * that the caller parses.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            // Keeps only the value of out_trade_no. For "a=1&out_trade_no=AB12&b=2" the result is
            // "AB12". If the key is missing, the regex does not match and the whole string is
            // passed on. The greedy leading ".*" picks the last occurrence.
            String orderNo = orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1");
            // The order is marked paid before the result is returned, as Alipay's notification
            // would do, so the screen sees a paid order when it checks.
            assertTrue(ServerStore.markOrderPaid(orderNo));
            Map<String, String> result = new HashMap<>();
            // 9000 is Alipay's status for a successful payment; "result" and "memo" are left
            // empty.
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
            return result;
        }
    }

    /** Logs in a new user as LoginActivity and the 我的 tab do; returns the phone. */
    static String me(String sex) {
        String phone = newPhone();
        // loginAs stores the session; the detail call then fills InfoUtil with the user id and
        // invitation code, which later helpers and screens read.
        loginAs(phone, sex);
        OwnInfoDetailEntity own = UserApi.getUserService().getOwnUserDetailByToken(InfoUtil.getToken()).toBlocking().first()
                .getData().getUserM();
        InfoUtil.setUserId(own.getUserId());
        InfoUtil.setInvitationCode(own.getInvitationCode());
        // The phone is returned because lastVerifyCode and earnCatFood need it.
        return phone;
    }

    /** Cat coins bought with Alipay: the order is created, then Alipay's notification marks it paid. */
    static void buyCoins(String serType) {
        // The service type sets the amount: "C300" gives 300 coins and "C60" gives 60, as the
        // wallet and bill tests assert. The order is made with the logged-in token and paid
        // through the stub without any payment UI.
        String orderNo = PayApi.getOwnService().aliprepay(InfoUtil.getToken(), serType, 0, null, null, "2.1.8")
                .toBlocking().first().getData().getOrderNo();
        assertTrue(ServerStore.markOrderPaid(orderNo));
    }

    static int coins() {
        // Reads the balance from the server, not from a screen, so assertions do not depend on
        // what a view shows.
        return PayApi.getOwnService().selectMyPurse(InfoUtil.getToken()).toBlocking().first().getData().getCurrencyTotal();
    }

    static int isMember() {
        // The tests read 1 as member and 0 as not a member.
        return UserApi.getUserService().getOwnUserDetailByToken(InfoUtil.getToken()).toBlocking().first()
                .getData().getUserM().getIsMember();
    }

    static <T extends Activity> T open(Class<T> type) {
        // Builds an explicit intent for the type and hands it to the base class's start, which
        // returns the created activity.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static void waitToast(String text) {
        // Polls until the latest toast equals the text; an earlier toast with the same text also
        // satisfies it.
        waitFor("toast " + text, () -> text.equals(lastToast()));
    }

    static void waitText(Activity a, int id, String text) {
        // The resource entry name makes a timeout message point at the view that never got its
        // text.
        waitFor(text + " in " + a.getResources().getResourceEntryName(id),
                () -> text.equals(((TextView) a.findViewById(id)).getText().toString()));
    }

    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> type) {
        // Returns the first fragment of the type whose view exists, and null otherwise. A
        // dismissed or not yet created dialog therefore counts as absent, which is how "dialog
        // closed" is checked.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
        }
        return null;
    }

    static <T extends DialogFragment> T waitDialog(FragmentActivity a, Class<T> type) {
        // Looks the fragment up again after the wait, because the polled condition only reports
        // whether one exists.
        waitFor(type.getSimpleName(), () -> dialog(a, type) != null);
        return dialog(a, type);
    }

    static void layout(View v) {
        // Gives the view an exact 1080x1920 size and lays it out, so a RecyclerView creates child
        // rows before getChildAt or texts reads them.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** A tap, then the main looper runs (ButterKnife's click debouncing re-arms there). */
    static void tap(View v) {
        v.performClick();
        // Idling the main looper lets the click debouncing re-arm, so the next tap on any view is
        // not swallowed.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String started(Activity a) {
        // Returns null when nothing was started, so a test can assert on the class name directly.
        Intent next = nextStarted(a);
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Cat food the logged-in woman earns as on the 街区 tab: verified, she publishes an activity, a man tips it
     * with cat food from bought coins, she draws him and he confirms she delivered.
     */
    static void earnCatFood(String phone, int n) {
        String token = InfoUtil.getToken();
        // The video key includes the phone, so each woman's key is different; approving it marks
        // her as verified before she publishes.
        OwnApi.getOwnService().uploadOssImgeUrl(token, 4, 2, "CatStreetVideo/v" + phone + ".mp4").toBlocking().first();
        assertTrue(ServerStore.approveAuth(InfoUtil.getUserId()));
        BlockApi.BlockApiiModelImpl block = BlockApi.getBlockService();
        // The event's time is one hour ahead: 3,600,000 ms.
        block.getBlockRelease(0, 0, token, 1, 0, "a/1.jpg", System.currentTimeMillis() + 3600000, 0, 1000, 3).toBlocking().first();
        String eventId = null;
        // The event is found by the nickname "user" plus the phone from index 7 on. If several
        // match, the last one wins; if none match, eventId stays null for the calls below.
        for (BlockBean.DataBean.ResultBean.ListBean it : block.getBlockBannerData(1, 15, 0, 0, token).toBlocking().first()
                .getData().getResult().getList()) {
            if (("user" + phone.substring(7)).equals(it.getNickName())) eventId = it.getId();
        }
        String man = newPhone();
        // The tipper is a separate man (sex "1") with his own token; the logged-in session is left
        // untouched.
        ServerStore.addUser(man, "secret1", "1", "tipper");
        String manToken = ServerStore.loginToken(man);
        // 300 bought coins cover the cat food exchanged next, so n must not exceed 300.
        assertTrue(ServerStore.markOrderPaid(PayApi.getOwnService().aliprepay(manToken, "C300", 0, null, null, "2.1.8")
                .toBlocking().first().getData().getOrderNo()));
        // Turns n of the man's coins into n cat food; the bill test shows getHuanMaoLiang(token,
        // 20) as "兑换20猫粮".
        MeApi.getBlockService().getHuanMaoLiang(manToken, n).toBlocking().first();
        // Each step must return "1000", the result the stub gives for success: tip, then draw by
        // the woman, then confirmation with 1.
        assertEquals("1000", block.getSing(manToken, eventId, n).toBlocking().first().getResult());
        assertEquals("1000", block.getChouQian(eventId, token).toBlocking().first().getResult());
        assertEquals("1000", block.getCofirm(eventId, 1).toBlocking().first().getResult());
    }

    // ---- J1 wallet overview ----

    @Test
    public void walletShowsBalancesAndLeadsOn() {
        me("1");
        buyCoins("C300");
        HomeActivity home = open(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.tab)).selectTab(4);
        waitFor("the 我的 tab", () -> home.findViewById(R.id.me_qianbao) != null);
        tap(home.findViewById(R.id.me_qianbao));
        // Starts the wallet from the intent the home screen actually fired, so the extras it
        // passes are exercised too.
        WalletActivity wallet = start(WalletActivity.class, nextStarted(home));
        // After buyCoins("C300") the balance shows 300 while the other two balances stay at 0.
        waitText(wallet, R.id.yuetv, "300");
        assertEquals("0", ((TextView) wallet.findViewById(R.id.yuetvtwo)).getText().toString());
        assertEquals("0", ((TextView) wallet.findViewById(R.id.tixiantv)).getText().toString());
        wallet.findViewById(R.id.walletqutixian).performClick();
        Intent cash = nextStarted(wallet);
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        // The cash screen receives the wallet as the parcelable extra "wallet".
        assertNotNull(cash.getParcelableExtra("wallet"));
        wallet.findViewById(R.id.walletquchongzhi).performClick();
        assertEquals(RechargeActivity.class.getName(), started(wallet));
        wallet.findViewById(R.id.walletquduihuan).performClick();
        assertEquals(DuiHuanActivity.class.getName(), started(wallet));
        wallet.findViewById(R.id.walletquzhangdan).performClick();
        assertEquals(ZhangDanActivity.class.getName(), started(wallet));
    }

    // ---- J2 buy cat coins ----

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk")
    public void buyCoinsWithAlipay() {
        me("1");
        RechargeActivity recharge = open(RechargeActivity.class);
        waitText(recharge, R.id.cat_total, "0");
        View grid = recharge.findViewById(R.id.recyclerView);
        // The grid has to be laid out before getChildAt(1) returns a row; the second plan costs
        // 30.0.
        layout(grid);
        ((android.view.ViewGroup) grid).getChildAt(1).performClick();
        assertEquals("支付￥30.0", ((TextView) recharge.findViewById(R.id.sure)).getText().toString());
        recharge.findViewById(R.id.alipay_view).performClick();
        recharge.findViewById(R.id.sure).performClick();
        // The success-page checks run inside the poll, once an intent appears, so a wrong target
        // fails at once instead of timing out.
        waitFor("the success page", () -> {
            Intent next = nextStarted(recharge);
            if (next == null) return false;
            assertEquals(RechargeSucessActivity.class.getName(), next.getComponent().getClassName());
            RechargeSucessActivity done = start(RechargeSucessActivity.class, next);
            assertTrue(((TextView) done.findViewById(R.id.sucee_too_tip)).getText().toString().contains("30.0"));
            return true;
        });
        WalletActivity wallet = open(WalletActivity.class);
        // Paying 30.0 for the second plan gives 300 coins.
        waitText(wallet, R.id.yuetv, "300");
    }

    @Test
    public void unpaidAlipayOrWeChatAddsNoCoins() {
        me("1");
        RechargeActivity recharge = open(RechargeActivity.class);
        waitText(recharge, R.id.cat_total, "0");
        recharge.findViewById(R.id.alipay_view).performClick();
        // With no shadow for PayTask, the Alipay attempt ends in the cancel toast and adds
        // nothing.
        recharge.findViewById(R.id.sure).performClick();
        waitToast("支付取消");
        recharge.findViewById(R.id.wechat_view).performClick();
        recharge.findViewById(R.id.sure).performClick();
        waitFor("the WeChat order", () -> !recharge.isFinishing() && lastToast().equals("支付取消"));
        // Neither attempt may start a success page.
        assertNull(nextStarted(recharge));
        assertEquals(0, coins());
    }

    // ---- J3 buy VIP ----

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk")
    public void buyVipWithAlipay() {
        me("1");
        VipActivity vip = open(VipActivity.class);
        // Any text containing "0" means the plans and balance have loaded for a user with no
        // coins.
        waitFor("the plans", () -> ((TextView) vip.findViewById(R.id.balance_total)).getText().toString().contains("0"));
        vip.findViewById(R.id.vip_btqugengduo).performClick();
        Intent more = nextStarted(vip);
        assertEquals(VipGengduoActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("会员特权", ((TextView) start(VipGengduoActivity.class, more).findViewById(R.id.tv_title)).getText().toString());
        vip.findViewById(R.id.alipay_container).performClick();
        vip.findViewById(R.id.sure).performClick();
        waitFor("paid", vip::isFinishing);
        assertEquals("支付完成", lastToast());
        // isMember reads the server, so the membership is confirmed beyond the toast.
        assertEquals(1, isMember());
    }

    @Test
    public void buyVipWithWalletCoins() {
        me("1");
        buyCoins("C300");
        VipActivity vip = open(VipActivity.class);
        waitFor("the plans", () -> ((TextView) vip.findViewById(R.id.balance_total)).getText().toString().contains("300"));
        vip.findViewById(R.id.balance_container).performClick();
        assertTrue(((TextView) vip.findViewById(R.id.pay_total)).getText().toString().contains("300"));
        // A coin payment asks for confirmation in a CommonDialog before it is charged.
        vip.findViewById(R.id.sure).performClick();
        CommonDialog confirm = waitDialog(vip, CommonDialog.class);
        confirm.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor("paid", vip::isFinishing);
        assertEquals("支付成功", lastToast());
        assertEquals(1, isMember());
        // The plan costs 300 coins: 300 − 300 leaves 0.
        assertEquals(0, coins());
    }

    @Test
    public void vipWithTooFewCoinsIsRefused() {
        me("1");
        VipActivity vip = open(VipActivity.class);
        // A non-empty balance is the sign the plans have loaded; the balance itself is not checked
        // here.
        waitFor("the plans", () -> ((TextView) vip.findViewById(R.id.balance_total)).getText().length() > 0);
        vip.findViewById(R.id.balance_container).performClick();
        vip.findViewById(R.id.sure).performClick();
        waitDialog(vip, CommonDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
        // With 0 coins the payment is refused and the screen stays open.
        waitToast("猫币余额不足");
        assertFalse(vip.isFinishing());
        assertEquals(0, isMember());
    }

    @Test
    public void vipPaidWithWeChatStaysUnpaid() {
        me("1");
        VipActivity vip = open(VipActivity.class);
        waitFor("the plans", () -> ((TextView) vip.findViewById(R.id.balance_total)).getText().length() > 0);
        vip.findViewById(R.id.wetchat_container).performClick();
        vip.findViewById(R.id.sure).performClick();
        // There is no event to wait for, so the test gives the WeChat path 500 ms before checking
        // that nothing changed.
        shadowIdleFor(500);
        assertFalse(vip.isFinishing());
        assertEquals(0, isMember());
    }

    static void shadowIdleFor(long ms) {
        // Spends at least ms of wall-clock time inside waitFor rather than in a plain sleep, so
        // whatever waitFor does between checks keeps happening.
        long end = System.currentTimeMillis() + ms;
        waitFor("time", () -> System.currentTimeMillis() > end);
    }

    // ---- J4 exchange ----

    @Test
    public void manExchangesTypedCoinsForCatFood() {
        me("1");
        buyCoins("C300");
        DuiHuanActivity exchange = open(DuiHuanActivity.class);
        waitText(exchange, R.id.duihuan_maomibiyue, "300");
        EditText amount = exchange.findViewById(R.id.duihuan_et);
        amount.requestFocus();
        amount.setText("100");
        exchange.findViewById(R.id.duihuan_duihuan).performClick();
        waitToast("兑换成功");
        // Exchanging 100 of 300 coins leaves 200 coins and gives 100 cat food.
        waitText(exchange, R.id.duihuan_maomibiyue, "200");
        assertEquals("100", ((TextView) exchange.findViewById(R.id.duihuan_maoliangyue)).getText().toString());
        exchange.findViewById(R.id.duihuan_zhangdan).performClick();
        assertEquals(ZhangDanActivity.class.getName(), started(exchange));
    }

    @Test
    public void exchangeWithoutAmountOrCoinsIsRefused() {
        me("1");
        buyCoins("C300");
        DuiHuanActivity exchange = open(DuiHuanActivity.class);
        waitText(exchange, R.id.duihuan_maomibiyue, "300");
        exchange.findViewById(R.id.duihuan_duihuan).performClick();
        // With no amount chosen, the first refusal asks the user to choose one.
        assertEquals("请选择兑换金额", lastToast());
        EditText amount = exchange.findViewById(R.id.duihuan_et);
        amount.requestFocus();
        amount.setText("1.5");
        exchange.findViewById(R.id.duihuan_duihuan).performClick();
        // "1.5" is not accepted as an amount and gets a different refusal.
        assertEquals("请输入兑换金额", lastToast());
        assertEquals("999", ((TextView) exchange.findViewById(R.id.duihuan_btthree)).getText().toString());
        // The third preset is 999, which exceeds the 300 coins, so the server refuses it and the
        // balance stays 300.
        exchange.findViewById(R.id.duihuan_btthree).performClick();
        exchange.findViewById(R.id.duihuan_duihuan).performClick();
        waitToast("猫币余额不足");
        assertEquals(300, coins());
    }

    @Test
    public void womanExchangesAllHerCatFoodForWithdrawableCoins() {
        earnCatFood(me("2"), 200);
        DuiHuanActivity exchange = open(DuiHuanActivity.class);
        waitText(exchange, R.id.duihuan_maoliangyue, "200");
        // A woman's screen labels the exchange and the first preset differently; the first preset
        // takes all her cat food.
        assertEquals("兑换猫咪币", ((TextView) exchange.findViewById(R.id.duihuan_onetv)).getText().toString());
        assertEquals("全部", ((TextView) exchange.findViewById(R.id.duihuan_btone)).getText().toString());
        // tap idles the looper so the following click is not debounced.
        tap(exchange.findViewById(R.id.duihuan_btone));
        exchange.findViewById(R.id.duihuan_duihuan).performClick();
        waitToast("兑换成功");
        // 200 cat food becomes 200 coins, and the wallet then shows 200 as withdrawable.
        waitText(exchange, R.id.duihuan_maomibiyue, "200");
        assertEquals("0", ((TextView) exchange.findViewById(R.id.duihuan_maoliangyue)).getText().toString());
        WalletActivity wallet = open(WalletActivity.class);
        waitText(wallet, R.id.tixiantv, "200");
    }

    // ---- J5 withdraw, J6 bind Alipay ----

    @Test
    public void womanWithdrawsCoinsToHerAlipay() {
        String phone = me("2");
        earnCatFood(phone, 200);
        // The earned 200 cat food is turned into 200 coins first, so there is a balance to
        // withdraw.
        MeApi.getBlockService().getHuanMaobi(InfoUtil.getToken(), 200).toBlocking().first();
        PayApi.getOwnService().getZfbVcode(InfoUtil.getToken()).toBlocking().first();
        PayApi.getOwnService().updatePayZhiFuBao(InfoUtil.getToken(), "amy@alipay.example", "张敏",
                ServerStore.lastVerifyCode(phone, 4)).toBlocking().first();
        WalletActivity wallet = open(WalletActivity.class);
        waitText(wallet, R.id.tixiantv, "200");
        wallet.findViewById(R.id.walletqutixian).performClick();
        CashActivity cash = start(CashActivity.class, nextStarted(wallet));
        // The button offers 10.0, and after the withdrawal 100 coins remain: 200 − 100, so 100
        // coins make 10.0.
        waitText(cash, R.id.cash_btn, "提现￥10.0");
        assertEquals("amy@alipay.example（张敏）", ((TextView) cash.findViewById(R.id.alipay_acount)).getText().toString());
        cash.findViewById(R.id.cash_btn).performClick();
        waitDialog(cash, CommonDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
        waitFor("submitted", cash::isFinishing);
        assertEquals("提现申请已提交", lastToast());
        assertEquals(100, coins());
    }

    @Test
    public void bindAlipayWithTheSmsCode() {
        String phone = me("2");
        BindAlipayActivity bind = open(BindAlipayActivity.class);
        bind.findViewById(R.id.sure).performClick();
        assertEquals("请输入支付宝账号", lastToast());
        bind.findViewById(R.id.obtain_code).performClick();
        waitToast("验证码已发送");
        ((EditText) bind.findViewById(R.id.alipay_account)).setText("alice@alipay.example");
        ((EditText) bind.findViewById(R.id.name)).setText("王丽");
        ((EditText) bind.findViewById(R.id.sms)).setText("000000".equals(ServerStore.lastVerifyCode(phone, 4)) ? "111111" : "000000");
        bind.findViewById(R.id.sure).performClick();
        waitToast("验证码错误或已过期");
        ((EditText) bind.findViewById(R.id.sms)).setText(ServerStore.lastVerifyCode(phone, 4));
        bind.findViewById(R.id.sure).performClick();
        waitFor("bound", bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        WalletActivity wallet = open(WalletActivity.class);
        // Waiting for the wallet to load first means its tap hands the cash screen a filled
        // wallet.
        waitFor("the wallet", () -> ((TextView) wallet.findViewById(R.id.yuetv)).getText().toString().equals("0"));
        wallet.findViewById(R.id.walletqutixian).performClick();
        CashActivity cash = start(CashActivity.class, nextStarted(wallet));
        assertEquals("alice@alipay.example（王丽）", ((TextView) cash.findViewById(R.id.alipay_acount)).getText().toString());
    }

    @Test
    public void withdrawWithoutAlipayAsksToBindIt() {
        me("1");
        WalletActivity wallet = open(WalletActivity.class);
        waitText(wallet, R.id.yuetv, "0");
        wallet.findViewById(R.id.walletqutixian).performClick();
        CashActivity cash = start(CashActivity.class, nextStarted(wallet));
        cash.findViewById(R.id.cash_btn).performClick();
        // Without a bound account, the cash button only shows a toast and starts nothing.
        assertEquals("请先绑定支付宝", lastToast());
        cash.findViewById(R.id.bind_alipay).performClick();
        assertEquals(BindAlipayActivity.class.getName(), started(cash));
    }

    // ---- J7 bill ----

    @Test
    public void billListsRechargeAndExchange() {
        me("1");
        buyCoins("C60");
        MeApi.getBlockService().getHuanMaoLiang(InfoUtil.getToken(), 20).toBlocking().first();
        ZhangDanActivity bill = open(ZhangDanActivity.class);
        View list = bill.findViewById(R.id.zhangdan_recyclerView);
        waitFor("the rows", () -> {
            layout(list);
            return texts(list).contains("兑换20猫粮") && texts(list).contains("充值60猫币");
        });
        String rows = texts(list);
        // The exchange came after the recharge and its row is listed first.
        assertTrue(rows, rows.indexOf("兑换20猫粮") < rows.indexOf("充值60猫币"));
        // The '|' around each value makes it match a whole field rather than part of a longer one.
        assertTrue(rows, rows.contains("|+60猫币|") && rows.contains("|-20|"));
    }

    // ---- J8 pay for one unlock ----

    /** A non-member man writes a dynamic and meets the paid-post gate; returns the PayDialog. */
    static PayDialog paidPostDialog(PushDynamicActivity push, String phone, String text) {
        // The profile must be loaded before publishing, so the screen knows the user is a
        // non-member.
        profileLoaded(phone);
        ((EditText) push.findViewById(R.id.desc_content)).setText(text);
        push.findViewById(R.id.layout_publish).performClick();
        NotVIPDialog gate = waitDialog(push, NotVIPDialog.class);
        // Choosing to unlock this one post on the non-VIP gate leads to the PayDialog.
        gate.getView().findViewById(R.id.layout_unlock).performClick();
        return waitDialog(push, PayDialog.class);
    }

    @Test
    public void payForOnePostWithCoins() {
        String phone = me("1");
        buyCoins("C60");
        PushDynamicActivity push = open(PushDynamicActivity.class);
        PayDialog pay = paidPostDialog(push, phone, "付费发一条动态");
        tap(pay.getView().findViewById(R.id.balance_container));
        // One post costs 50 coins; starting from 60 leaves 10.
        assertEquals("50猫咪币", ((TextView) pay.getView().findViewById(R.id.pay_total)).getText().toString());
        tap(pay.getView().findViewById(R.id.btn_pay));
        waitDialog(push, CommonDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
        waitFor("published", push::isFinishing);
        assertEquals(10, coins());
    }

    @Test
    public void payForOnePostWithTooFewCoinsOrWeChat() {
        String phone = me("1");
        PushDynamicActivity push = open(PushDynamicActivity.class);
        PayDialog pay = paidPostDialog(push, phone, "没钱发动态");
        tap(pay.getView().findViewById(R.id.balance_container));
        tap(pay.getView().findViewById(R.id.btn_pay));
        // With 0 coins the pay button only shows this toast and the dialog stays open.
        assertEquals("猫咪币余额不足，无法支付", lastToast());
        tap(pay.getView().findViewById(R.id.wetchat_container));
        tap(pay.getView().findViewById(R.id.btn_pay));
        // For WeChat, the dialog closing is the only sign the order was created; the post must not
        // be published.
        waitFor("the WeChat order", () -> dialog(push, PayDialog.class) == null);
        assertFalse(push.isFinishing());
    }
}
