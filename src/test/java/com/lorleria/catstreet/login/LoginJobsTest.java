package com.lorleria.catstreet.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.login.LoginActivity;
import com.lorleria.catstreet.ui.activity.login.RegisterActivity;
import com.lorleria.catstreet.ui.activity.login.StartActivity;
import com.lorleria.catstreet.util.InfoUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backendstub.ServerStore;

public class LoginJobsTest extends AppTestBase {

    @Test
    public void launcherOffersLoginAndRegister() {
        StartActivity start = start(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        start.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        start.findViewById(R.id.btn_register).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void loginWithPhoneAndPasswordGoesHome() {
        String phone = newPhone();
        ServerStore.addUser(phone, "secret1", "1", "阿猫");
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.account)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText("secret1");
        login.findViewById(R.id.checkBox_UserAgree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", () -> InfoUtil.isIsLogined() > 0);
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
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
        waitFor("the refusal", () -> lastToast() != null);
        assertEquals("", InfoUtil.getToken());
    }
}
