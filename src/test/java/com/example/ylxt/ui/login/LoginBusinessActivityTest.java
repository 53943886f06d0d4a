/*
 * Robolectric tests of the business account login. A successful login must save a token, user id
 * 1, the login info and the store info, keep the password as an empty string, and title the store
 * home with the store name. Empty fields are refused locally in order: account, then password. A
 * wrong password shows the waiting dialog until the server refuses it, and a stopped server gives
 * a network-failure toast. No refused attempt starts another screen.
 */
package com.example.ylxt.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxt.dialog.WaitingDialog;
import com.example.ylxt.ui.business.HomeStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginBusinessActivityTest extends AppTestBase {

    @Test
    public void loginSavesTheLoginAndStoreAndOpensTheStoreHome() {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        assertFalse(Config.getToken().isEmpty());
        assertEquals(1L, Config.getUserId());
        // The password is saved as an empty string after login.
        assertEquals("", Config.getLoginPassword());
        assertNotNull(Config.getLoginBusinessInfo());
        assertEquals("雅丽窗帘旗舰店", Config.getBusinessStoreInfoEdit().getName());
        assertEquals("雅丽窗帘旗舰店", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginBusinessActivity login = Robolectric.buildActivity(LoginBusinessActivity.class).setup().get();
        click(login, R.id.iv_login_custom);
        assertEquals("请输入账号", lastToast());

        ((EditText) login.findViewById(R.id.et_mobile)).setText("store01");
        click(login, R.id.iv_login_custom);
        assertEquals("请输入密码", lastToast());

        ((EditText) login.findViewById(R.id.et_code)).setText("wrong");
        // performClick is used so the WaitingDialog can be checked while the request is still
        // pending.
        login.findViewById(R.id.iv_login_custom).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof WaitingDialog && waiting.isShowing());
        waitFor("the server's answer", () -> "账号或密码错误".equals(lastToast()));
        // The dialog is dismissed once the error reply is handled.
        assertFalse(waiting.isShowing());
        assertEquals("", Config.getToken());
        assertNull(nextIntent());

        // With the server stopped, the request fails outright instead of getting a refusal reply.
        server.stop();
        click(login, R.id.iv_login_custom);
        waitFor("the failed request", () -> "登录失败，请检查网络".equals(lastToast()));
        assertNull(nextIntent());
    }
}
