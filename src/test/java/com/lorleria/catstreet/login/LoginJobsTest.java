/*
 * Robolectric tests that walk the launcher, login, register, password reset, phone binding, sex
 * choice, profile and agreement screens against a stub backend. Each test starts a screen with
 * `start`, fills fields and clicks views, then uses `waitFor` to poll for the asynchronous network
 * answer, usually a toast or a login flag. It then checks the next recorded activity intent with
 * `nextStarted` or `expect`, and checks the backend directly through blocking `UserApi` calls.
 * State is shared through `ServerStore`, which holds seeded users and the last SMS code sent for
 * each phone and type, and through the session that `InfoUtil` keeps. The static helpers below the
 * first tests are used by the later tests.
 */
package com.lorleria.catstreet.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.own.OwnInfoDetailEntity;
import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.ui.activity.WebViewActivity;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.login.BindPhoneActivity;
import com.lorleria.catstreet.ui.activity.login.LoginActivity;
import com.lorleria.catstreet.ui.activity.login.PrefectProfileActivity;
import com.lorleria.catstreet.ui.activity.login.RegisterActivity;
import com.lorleria.catstreet.ui.activity.login.ResetPwdActivity;
import com.lorleria.catstreet.ui.activity.login.SexSelectActivity;
import com.lorleria.catstreet.ui.activity.login.StartActivity;
import com.lorleria.catstreet.ui.activity.own.SettingActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.timpush.MD5;
import com.lorleria.catstreet.weight.dialog.CommonDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;

import backendstub.ServerStore;

/** The launcher (StartActivity) and jobs A1-A7: log in, register, reset, bind a phone, sex, profile, agreement. */
public class LoginJobsTest extends AppTestBase {

    @Test
    public void launcherOffersLoginAndRegister() {
        // In Robolectric a click that starts an activity only records the intent, so `nextStarted`
        // reads that record to see where the launcher went.
        StartActivity start = start(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        start.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        start.findViewById(R.id.btn_register).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void loginWithPhoneAndPasswordGoesHome() {
        String phone = newPhone();
        // Seeds an existing account straight into the stub store, so login has something to match
        // without going through registration.
        ServerStore.addUser(phone, "secret1", "1", "阿猫");
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.account)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText("secret1");
        // With both fields filled the button is still disabled, so it is the agreement checkbox
        // click on the next line that enables it.
        assertTrue(!login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.checkBox_UserAgree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // Login answers asynchronously, so this polls until the session flag is positive before
        // looking at the started screen.
        waitFor("login", () -> InfoUtil.isIsLogined() > 0);
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // A non-empty token shows the session was saved locally and not only accepted by the
        // backend.
        assertTrue(InfoUtil.getToken().length() > 0);
    }

    @Test
    public void wrongPasswordIsRefused() {
        String phone = newPhone();
        ServerStore.addUser(phone, "secret1", "2", "阿花");
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.account)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText("wrong12");
        login.findViewById(R.id.checkBox_UserAgree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // A refusal shows only as a toast, so the test waits for any toast and then checks that
        // the token is still empty, meaning nothing was saved.
        waitFor("the refusal", () -> lastToast() != null);
        assertEquals("", InfoUtil.getToken());
    }

    @Test
    public void loginNeedsThePhone() {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        type(login, R.id.pwd, "secret1");
        login.findViewById(R.id.checkBox_UserAgree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The empty account is caught before any request: the toast is read right after the click
        // with no `waitFor`. The button also stays usable and no screen is started.
        assertEquals("请输入用户名！", lastToast());
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        assertEquals(null, nextStarted(login));
    }

    /**
     * Explicit intent for a screen on the Robolectric application, the same as the longhand form
     * used in the first tests.
     */
    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Casts the view to `EditText`, so it throws `ClassCastException` if the id belongs to another
     * kind of view.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Works on any `TextView`, buttons included, which is how the tests read the `get_code`
     * countdown label.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next started activity must be this screen; returns its intent. */
    static Intent expect(Activity from, Class<?> screen) {
        Intent next = nextStarted(from);
        // Checking for null first gives a readable failure instead of a `NullPointerException`
        // from `getComponent` on the next line.
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks "获取验证码" and returns the code the backend sent (its log; ServerStore keeps the last one). */
    static String askCode(Activity a, String phone, int phoneType) {
        // Clicks the send-code button on whichever screen is passed in, so the same helper serves
        // registration, reset and binding.
        a.findViewById(R.id.get_code).performClick();
        // Sending is asynchronous, so this waits for both the stored code and the toast. Phone
        // type 1 is used for registration, 2 for reset and 3 for binding in this class.
        waitFor("the code", () -> ServerStore.lastVerifyCode(phone, phoneType) != null && lastToast() != null);
        assertEquals("验证码已发送", lastToast());
        return ServerStore.lastVerifyCode(phone, phoneType);
    }

    static boolean canLogin(String phone, String password) {
        // Asks the backend directly through a blocking call on the first emission, bypassing the
        // UI, so it checks only whether the credentials are accepted.
        return UserApi.getUserService().login(phone, password, AppConfig.deviceInfo, "2.1.8").toBlocking().first().isOk();
    }

    static OwnInfoDetailEntity ownDetail() {
        // Uses the locally saved token. The `getData().getUserM()` chain throws if the response
        // carries no data.
        return UserApi.getUserService().getOwnUserDetailByToken(InfoUtil.getToken()).toBlocking().first().getData().getUserM();
    }

    /** A user registered by SMS code as RegisterActivity does (no sex, profile not completed), saved as logged in. */
    static UserEntity registerBare(String phone) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("phoneType", 1);
        fields.put("phoneNum", phone);
        fields.put("timestamp", 1L);
        fields.put("accessKey", "k");
        // The sign is an MD5 of the same four values put above, in this order, so changing any
        // field value means changing this string to match.
        fields.put("sign", MD5.md5Password("phoneType=1&phoneNum=" + phone + "&timestamp=1&accessKey=k"));
        BaseResponse<Object, Object> sent = UserApi.getUserService().getVerifCode(fields).toBlocking().first();
        // The failure message joins the result and the message for diagnosis.
        assertTrue(sent.getResult() + sent.getMsg(), sent.isOk());
        BaseResponse<UserEntity, Object> answer = UserApi.getUserService().registerApp(phone, "secret1",
                ServerStore.lastVerifyCode(phone, 1), AppConfig.deviceInfo).toBlocking().first();
        assertTrue(answer.getMsg(), answer.isOk());
        UserEntity user = answer.getData();
        // Stores the returned user locally so later token-based calls act as this user.
        new UserApiImpl(RuntimeEnvironment.getApplication()).saveUser(user);
        // Sets the flag to -1, which is not the 1 seen after a completed profile and fails the ">
        // 0" check the login test waits on.
        InfoUtil.setIsLogined(-1);
        return user;
    }

    /** The shown dialog's view with this text (pickers, CommonDialog). */
    static View button(Dialog d, String label) {
        // Searches the dialog's whole decor view tree, so it reaches buttons of pickers and of
        // `CommonDialog` alike.
        View found = find(d.getWindow().getDecorView(), label);
        assertNotNull("no " + label, found);
        return found;
    }

    private static View find(View v, String label) {
        // `contentEquals` compares against any `CharSequence`, styled text included, and `isShown`
        // skips hidden views that carry the same label.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            // Depth-first search in child order: the first match found is returned and the rest of
            // the tree is not searched.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void wechatSaysItIsNotInstalled() {
        StartActivity start = start(StartActivity.class, intent(StartActivity.class));
        start.findViewById(R.id.wechat_login).performClick();
        // The test environment has no WeChat client, so the click ends in this toast and starts
        // nothing.
        assertEquals("您还未安装微信客户端", lastToast());
    }

    @Test
    public void loggedInUserGoesStraightHome() {
        // With a saved session, the launcher forwards straight to home and finishes itself without
        // waiting for a click.
        loginAs(newPhone(), "1");
        StartActivity start = start(StartActivity.class, intent(StartActivity.class));
        expect(start, HomeActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void registerWithSmsCode() {
        StartActivity start = start(StartActivity.class, intent(StartActivity.class));
        start.findViewById(R.id.btn_register).performClick();
        // Starts the register screen from the intent the launcher recorded, so any extras the app
        // put on it are kept.
        RegisterActivity reg = start(RegisterActivity.class, expect(start, RegisterActivity.class));
        String phone = newPhone();
        type(reg, R.id.account, phone);
        String code = askCode(reg, phone, 1);
        // After a successful send the button switches to its countdown label. Compare
        // `codeForAnUnknownPhoneLeavesTheButtonFree`, where a refused send leaves the label
        // unchanged.
        assertEquals("120秒", text(reg, R.id.get_code));
        type(reg, R.id.code, code);
        type(reg, R.id.pwd, "secret9");
        // As on the login screen, the next button stays disabled until the agreement box is
        // ticked.
        assertTrue(!reg.findViewById(R.id.next).isEnabled());
        reg.findViewById(R.id.checkBox_UserAgree).performClick();
        reg.findViewById(R.id.next).performClick();
        waitFor("registration", () -> "注册成功".equals(lastToast()));
        expect(reg, SexSelectActivity.class);
        // The account only counts as created if the new password logs in directly against the
        // backend.
        assertTrue(canLogin(phone, "secret9"));
    }

    @Test
    public void registerRefusesAWrongCode() {
        RegisterActivity reg = start(RegisterActivity.class, intent(RegisterActivity.class));
        String phone = newPhone();
        type(reg, R.id.account, phone);
        String code = askCode(reg, phone, 1);
        // Picks a six-digit code sure to differ from the real one: if the sent code is "000000" it
        // types "111111", otherwise it types "000000".
        type(reg, R.id.code, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.pwd, "secret9");
        reg.findViewById(R.id.checkBox_UserAgree).performClick();
        reg.findViewById(R.id.next).performClick();
        waitFor("the refusal", () -> "验证码错误或已过期".equals(lastToast()));
        // A wrong code starts no screen and creates no account, so the chosen password cannot log
        // in.
        assertEquals(null, nextStarted(reg));
        assertTrue(!canLogin(phone, "secret9"));
    }

    @Test
    public void registerNeedsAPhone() {
        RegisterActivity reg = start(RegisterActivity.class, intent(RegisterActivity.class));
        reg.findViewById(R.id.get_code).performClick();
        // With an empty account the send is refused locally and the label stays unchanged, so no
        // countdown starts.
        assertEquals("请输入有效的手机号码", lastToast());
        assertEquals("获取验证码", text(reg, R.id.get_code));
        reg.findViewById(R.id.checkBox_UserAgree).performClick();
        type(reg, R.id.code, "123456");
        type(reg, R.id.pwd, "secret9");
        reg.findViewById(R.id.next).performClick();
        // Submitting without a phone gives a different toast from the send-code check above.
        assertEquals("请输入手机号码", lastToast());
    }

    @Test
    public void resetAForgottenPassword() {
        String phone = newPhone();
        ServerStore.addUser(phone, "secret1", "1", "忘了");
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        login.findViewById(R.id.froget_pwd).performClick();
        ResetPwdActivity reset = start(ResetPwdActivity.class, expect(login, ResetPwdActivity.class));
        type(reset, R.id.account, phone);
        // Reset codes are requested with phone type 2, so `askCode` reads the code stored under
        // that type.
        String code = askCode(reset, phone, 2);
        type(reset, R.id.code, code);
        type(reset, R.id.pwd, "newpass8");
        reset.findViewById(R.id.ok).performClick();
        waitFor("the reset", () -> "密码已重置".equals(lastToast()));
        // A successful reset returns to the login screen. The two checks after it show that the
        // old password stops working and the new one works.
        expect(reset, LoginActivity.class);
        assertTrue(canLogin(phone, "newpass8"));
        assertTrue(!canLogin(phone, "secret1"));
    }

    @Test
    public void thirdPartyAccountBindsAPhone() {
        // Set before the flow and cleared in `finally`, so a failing assertion cannot leave the
        // property set for later tests. The nickname is checked on the profile form further down.
        System.setProperty("qq.nickname", "QQ小橘");
        try {
            // QQ登录 with this device's new QQ account: user/thirdLoginApp.do finds no account for its openid
            StartActivity start = start(StartActivity.class, intent(StartActivity.class));
            start.findViewById(R.id.qq_login).performClick();
            // Uses peek rather than `nextStarted`, so the intent stays for `expect` to read on the
            // next line.
            waitFor("the third-party login", () -> shadowOf(start).peekNextStartedActivity() != null);
            Intent bind = expect(start, BindPhoneActivity.class);
            assertEquals("qq", bind.getStringExtra("platform"));
            // The openid and token from the bind intent are kept so the same QQ account can log in
            // directly after binding.
            String openId = bind.getStringExtra("platformAccount");
            String qqToken = bind.getStringExtra("token");
            BindPhoneActivity screen = start(BindPhoneActivity.class, bind);
            String phone = newPhone();
            type(screen, R.id.account, phone);
            // Binding codes use phone type 3.
            String code = askCode(screen, phone, 3);
            type(screen, R.id.code, code);
            type(screen, R.id.pwd, "secret7");
            screen.findViewById(R.id.login).performClick();
            // After binding, the account has no sex yet, so the app sends it to sex selection with
            // this toast.
            waitFor("the binding", () -> "您还未设置性别".equals(lastToast()));
            SexSelectActivity sex = start(SexSelectActivity.class, expect(screen, SexSelectActivity.class));
            assertTrue(InfoUtil.getToken().length() > 0);
            // the QQ account now logs in without a phone, and the phone with its password
            assertTrue(UserApi.getUserService().thirdLoginApp("qq", openId, qqToken, AppConfig.deviceInfo, "2.1.8")
                    .toBlocking().first().isOk());
            assertTrue(canLogin(phone, "secret7"));

            sex.findViewById(R.id.male_container).performClick();
            sex.findViewById(R.id.ok).performClick();
            // Idling the main looper commits the confirm dialog fragment before the fragments are
            // scanned.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : sex.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonDialog) f.getView().findViewById(R.id.tv_confirm).performClick();
            }
            waitFor("the sex", () -> "操作成功".equals(lastToast()));
            PrefectProfileActivity p = start(PrefectProfileActivity.class, expect(sex, PrefectProfileActivity.class));
            // the profile form starts with the QQ nickname
            assertEquals("QQ小橘", text(p, R.id.nick));
            p.findViewById(R.id.birth).performClick();
            // Accepts the birthday picker at its default date. The job field is set directly on
            // the next line; `completeTheProfile` goes through the jobs dialog instead.
            button(ShadowDialog.getLatestDialog(), "确定").performClick();
            ((TextView) p.findViewById(R.id.workName)).setText("学生");
            type(p, R.id.weixin, "wx_qq");
            p.findViewById(R.id.sumbit).performClick();
            waitFor("the profile", () -> "资料已完善".equals(lastToast()));
            expect(p, HomeActivity.class);
            assertEquals("QQ小橘", ownDetail().getNickName());

            // after logging out, QQ登录 with the same QQ account goes straight home
            SettingActivity setting = start(SettingActivity.class, intent(SettingActivity.class));
            setting.findViewById(R.id.logout).performClick();
            // Logout clears the token asynchronously, and afterwards the settings screen starts
            // the launcher.
            waitFor("the logout", () -> InfoUtil.getToken().isEmpty());
            StartActivity again = start(StartActivity.class, expect(setting, StartActivity.class));
            again.findViewById(R.id.qq_login).performClick();
            waitFor("the third-party login", () -> shadowOf(again).peekNextStartedActivity() != null);
            expect(again, HomeActivity.class);
            // A returning bound account reaches the same flag value, 1, that a completed profile
            // reaches in `completeTheProfile`.
            assertEquals(1, InfoUtil.isIsLogined());
            assertEquals("QQ小橘", ownDetail().getNickName());
        } finally {
            // Always runs, even when an assertion fails, so the property is never left set.
            System.clearProperty("qq.nickname");
        }
    }

    @Test
    public void bindPhoneNeedsTheCode() {
        // The bind screen is fed hand-made extras. Using a `newPhone()` value in the account keeps
        // the third-party id unique per run.
        BindPhoneActivity screen = start(BindPhoneActivity.class, intent(BindPhoneActivity.class)
                .putExtra("platform", "wechat").putExtra("platformAccount", "wx-" + newPhone()).putExtra("token", "t"));
        type(screen, R.id.account, newPhone());
        type(screen, R.id.pwd, "secret7");
        screen.findViewById(R.id.login).performClick();
        // A missing code is caught before any request, so the toast is checked with no waiting and
        // no screen starts.
        assertEquals("请输入有效的验证码", lastToast());
        assertEquals(null, nextStarted(screen));
    }

    @Test
    public void chooseSexOnce() {
        // Leaves a logged-in user with no sex, which is the state the sex screen expects.
        registerBare(newPhone());
        SexSelectActivity sex = start(SexSelectActivity.class, intent(SexSelectActivity.class));
        sex.findViewById(R.id.female_container).performClick();
        // Choosing a sex shows its check mark before anything is sent.
        assertEquals(View.VISIBLE, sex.findViewById(R.id.female_check).getVisibility());
        sex.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog confirm = null;
        for (Fragment f : sex.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) confirm = (CommonDialog) f;
        }
        // `confirm` stays null if no dialog appeared, in which case this line throws.
        assertTrue(texts(confirm.getView()).contains("性别选择后将不能修改"));
        confirm.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor("the answer", () -> lastToast() != null);
        assertEquals("操作成功", lastToast());
        expect(sex, PrefectProfileActivity.class);
        // Choosing female is saved as "2" both in the local session and on the backend.
        assertEquals("2", InfoUtil.getSex());
        assertEquals("2", ownDetail().getGender());
    }

    @Test
    public void completeTheProfile() throws Exception {
        String inviterPhone = newPhone();
        ServerStore.addUser(inviterPhone, "secret1", "2", "邀请人");
        registerBare(newPhone());
        // Sets sex "1" on both the backend and the session, the state the sex screen would leave,
        // so the profile screen can start.
        UserApi.getUserService().updateUserSex("1", InfoUtil.getToken()).toBlocking().first();
        InfoUtil.setSex("1");
        // Grants camera and storage permissions up front so the avatar pick is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PrefectProfileActivity p = start(PrefectProfileActivity.class, intent(PrefectProfileActivity.class));

        // avatar: the picker hands back a picture
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // Reads a PNG from the module's source tree by a relative path, so the test must run with
        // the module directory as its working directory.
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable-xxhdpi/perfect_data_personal_photo.png").toPath());
        Files.write(picture.toPath(), png);
        p.findViewById(R.id.head_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the picker request the click recorded and answers it with the file's URI, as a
        // gallery app would.
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        type(p, R.id.nick, "小猫咪");
        p.findViewById(R.id.birth).performClick();
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        // The birthday is shown in the yyyy-MM-dd form.
        assertTrue(text(p, R.id.birth).matches("\\d{4}-\\d{2}-\\d{2}"));
        p.findViewById(R.id.workName).performClick();
        // The job list loads asynchronously, so this waits until a dialog is showing and has its
        // `sure` button.
        waitFor("the jobs", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("学生", text(p, R.id.workName));
        type(p, R.id.weixin, "wx_cat");
        p.findViewById(R.id.get_code).performClick();
        waitFor("an invitation code", () -> lastToast() != null && lastToast().startsWith("可用邀请码："));
        // The toast holds a fixed prefix followed by the code, so removing the prefix leaves only
        // the invitation code to type.
        type(p, R.id.code, lastToast().substring("可用邀请码：".length()));

        // Clearing the toasts makes the wait below see the submit's answer and not the earlier
        // invitation-code toast.
        org.robolectric.shadows.ShadowToast.reset();
        p.findViewById(R.id.sumbit).performClick();
        waitFor("the profile", () -> lastToast() != null);
        assertEquals("资料已完善", lastToast());
        expect(p, HomeActivity.class);
        assertEquals(1, InfoUtil.isIsLogined());
        OwnInfoDetailEntity me = ownDetail();
        assertEquals("小猫咪", me.getNickName());
        assertEquals("wx_cat", me.getWechatNo());
        assertEquals("学生", me.getWorkName());
        // The stored avatar object must be byte-for-byte the PNG that was picked.
        assertArrayEquals(png, ServerStore.object(me.getHeadPath()));
    }

    @Test
    public void profileNeedsBirthdayJobAndQqOrWechat() {
        registerBare(newPhone());
        InfoUtil.setSex("2");
        PrefectProfileActivity p = start(PrefectProfileActivity.class, intent(PrefectProfileActivity.class));
        type(p, R.id.nick, "无联系");
        p.findViewById(R.id.sumbit).performClick();
        // Validation runs in a fixed order: birthday, then job, then QQ or WeChat. Each toast is
        // read right after its click, so all three checks happen before any request.
        assertEquals("请完善生日信息", lastToast());
        p.findViewById(R.id.birth).performClick();
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        p.findViewById(R.id.sumbit).performClick();
        assertEquals("请完善职业信息", lastToast());
        ((TextView) p.findViewById(R.id.workName)).setText("学生");
        p.findViewById(R.id.sumbit).performClick();
        assertEquals("qq或微信必须完善其中一个哦", lastToast());
        assertEquals(null, nextStarted(p));
    }

    @Test
    public void agreementOpensInTheWebView() throws Exception {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        login.findViewById(R.id.user_protocal).performClick();
        Intent next = expect(login, WebViewActivity.class);
        WebViewActivity web = start(WebViewActivity.class, next);
        // Reads the URL the web view was last told to load, which is the agreement address.
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://api.example:8345/app//agree/index.do", url);
        // Opens the same URL outside the web view and checks that the page contains the agreement
        // title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("用户协议"));
        }
    }

    @Test
    public void codeForAnUnknownPhoneLeavesTheButtonFree() {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        login.findViewById(R.id.froget_pwd).performClick();
        ResetPwdActivity reset = start(ResetPwdActivity.class, expect(login, ResetPwdActivity.class));
        type(reset, R.id.account, newPhone());
        reset.findViewById(R.id.get_code).performClick();
        // Asking a reset code for an unregistered phone is refused by the backend, and the label
        // stays on its original text, so no countdown starts.
        waitFor("the refusal", () -> "该手机号未注册".equals(lastToast()));
        assertEquals("获取验证码", text(reset, R.id.get_code));
    }

    @Test
    public void okWithoutAChoiceAsksNothing() {
        registerBare(newPhone());
        SexSelectActivity sex = start(SexSelectActivity.class, intent(SexSelectActivity.class));
        sex.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : sex.getSupportFragmentManager().getFragments()) {
            // Pressing OK with no sex chosen opens no confirm dialog at all.
            assertFalse(f instanceof CommonDialog);
        }
    }
}
