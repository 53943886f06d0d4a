/*
 * Robolectric tests of the customer SMS login. sendCode enters PHONE, asks for a code and waits
 * for the success toast, and enterCode fills the code field and submits. A seven-digit number is
 * refused locally. After a send, the button counts down from 60 seconds and is re-enabled
 * afterwards. An empty or wrong code leaves no token and starts nothing. The right code opens
 * HomeCustomActivity, and the member joins the store saved in Config if there is one, and none
 * otherwise.
 */
package com.example.ylxt.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxt.ui.custom.HomeCustomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LoginCustomActivityTest extends AppTestBase {

    private static final String PHONE = "13800138000";

    private static LoginCustomActivity sendCode() {
        LoginCustomActivity login = Robolectric.buildActivity(LoginCustomActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(PHONE);
        click(login, R.id.tv_get_code);
        waitFor("the code sent", () -> "发送成功".equals(lastToast()));
        return login;
    }

    private static void enterCode(LoginCustomActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        click(login, R.id.iv_login_custom);
    }

    @Test
    public void aShortNumberGetsNoCodeAndTheButtonCountsDownFromSixtySeconds() {
        LoginCustomActivity login = Robolectric.buildActivity(LoginCustomActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("1380013");
        click(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号码", lastToast());

        login = sendCode();
        TextView button = login.findViewById(R.id.tv_get_code);
        assertEquals("60秒", button.getText().toString());
        assertFalse(button.isEnabled());
        // Idling the main looper for one second moves the countdown from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", button.getText().toString());
        // Another 60 seconds passes the end of the countdown, restoring the button's first text
        // and re-enabling it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void anEmptyOrWrongCodeDoesNotLogIn() {
        LoginCustomActivity login = sendCode();
        enterCode(login, "");
        assertEquals("请输入验证码", lastToast());

        enterCode(login, "wrong");
        // The latest dialog closing means the wrong-code reply has been handled, so the following
        // checks are not made too early.
        waitFor("the server's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", Config.getToken());
        assertNull(nextIntent());
    }

    @Test
    public void theRightCodeLogsInAndJoinsTheSavedStore() throws Exception {
        // The store id is saved before logging in, so the login joins store 2.
        Config.setCustomStoreId("2");
        LoginCustomActivity login = sendCode();
        enterCode(login, server.codeFor(PHONE));
        awaitNext(HomeCustomActivity.class);
        String token = Config.getToken();
        assertEquals(PHONE, Config.getCustomInfoEdit().getMobile());
        // Waiting until no dialog is showing ensures the join request has been answered before the
        // server is queried.
        waitFor("every reply", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertTrue(post("app/getBusinessList", "token=" + token).contains("美居墙布馆"));
    }

    @Test
    public void withNoSavedStoreTheLoginJoinsNone() throws Exception {
        LoginCustomActivity login = sendCode();
        enterCode(login, server.codeFor(PHONE));
        awaitNext(HomeCustomActivity.class);
        assertNotNull(Config.getCustomInfoEdit());
        // With no saved store, the member's business list comes back as an empty data array.
        assertTrue(post("app/getBusinessList", "token=" + Config.getToken()).contains("\"data\":[]"));
    }
}
