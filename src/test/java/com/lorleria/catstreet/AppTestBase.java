package com.lorleria.catstreet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.util.InfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backendstub.Server;
import backendstub.ServerStore;

/**
 * Runs the app under Robolectric against the backend replacement (stubs/server), which starts
 * once per JVM on 127.0.0.1:8345 (stubs/hosts points the app's host names there).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    /** InfoUtil caches the login in static fields, which outlive one test's application. */
    @Before
    public void loggedOut() {
        InfoUtil.clear();
    }

    /**
     * Lets the requests and image loads this test started finish and hands their answers to its own
     * screens, so that none lands in the next test's looper, on a screen of this one, on a slow machine.
     */
    @After
    public void requestsAnswered() {
        for (int round = 0; round < 3; round++) {
            waitFor("the requests in flight", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(
                    t -> (t.getName().startsWith("RxIoScheduler-") || t.getName().startsWith("OkHttp http")
                            || t.getName().startsWith("glide-"))
                            && t.getState() == Thread.State.RUNNABLE));
        }
    }

    /** Lets the main looper run until the condition holds; requests run on real threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper run for this long while requests run on their threads. */
    protected static void runFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A phone number not used before in this JVM. The counter lives in a system property because each
     * Robolectric sandbox loads this class anew, while the backend's users are shared by all of them.
     */
    protected static String newPhone() {
        synchronized (System.class) {
            int next = Integer.getInteger("catstreet.test.phone", 0) + 1;
            System.setProperty("catstreet.test.phone", String.valueOf(next));
            return "139" + String.format("%08d", next);
        }
    }

    /** Registers a user with a completed profile on the backend and logs the app in as that user. */
    protected static UserEntity loginAs(String phone, String sex) {
        ServerStore.addUser(phone, "secret1", sex, "user" + phone.substring(7));
        BaseResponse<UserEntity, Object> response = UserApi.getUserService()
                .login(phone, "secret1", AppConfig.deviceInfo, "2.1.8").toBlocking().first();
        UserEntity user = response.getData();
        new UserApiImpl(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under the view, joined with '|'. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
