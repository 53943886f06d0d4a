/*
 * Robolectric tests of the customer "me" tab. loginMember requests an SMS code, reads the issued
 * code from the server, exchanges it for a member, and saves the login in Config.
 * HistoryActivityTest and LoginCustomActivityTest-style flows reuse that login. The tests then
 * open store 1's customer home, switch to the me tab, and check the shown member and store, saving
 * an edited profile, logout, and the redirect to the SMS login when no member is saved. profile
 * reads the member back from the server by token, so the tests can check what was stored there.
 */
package com.example.ylxt.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxt.model.httpResult.CustomInfoEdit;
import com.example.ylxt.ui.login.LoginActivity;
import com.example.ylxt.ui.login.LoginCustomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;

public class MeCustomFragmentTest extends AppTestBase {

    private static final String PHONE = "13900139000";

    /** Logs a member in on the stand-in and saves the login as the SMS login does; its token. */
    static String loginMember() throws IOException {
        // A code must be requested first, so that codeFor has a code to return for this phone.
        post("app/sendMessageByPhone", "phone=" + PHONE);
        CustomInfoEdit member = HomeCustomActivityTest.data(
                post("app/getBusinessMember", "phone=" + PHONE + "&msgCode=" + server.codeFor(PHONE)), CustomInfoEdit.class);
        // The member id is passed as a string, together with the token and name, and the full
        // member is saved so the me tab can show it.
        Config.login(member.getId() + "", member.getToken(), member.getName());
        Config.saveCustomInfoEdit(member);
        return member.getToken();
    }

    /** The "me" tab of the saved store's customer home, with the member loaded. */
    private static View meTab(HomeCustomActivity home) {
        click(home, R.id.ll_me);
        View me = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeCustomFragment).findFirst().get().getView();
        // The phone field matching PHONE is the sign that the member has been bound to the tab.
        waitFor("the member loaded", () -> PHONE.equals(text(me, R.id.tv_phone)));
        return me;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String profile(String token) {
        try {
            return post("app/updateBusinessMember", "token=" + token);
        } catch (IOException e) {
            // The exception is wrapped unchecked, so profile can be called inside waitFor lambdas.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void showsTheMemberAndStoreAndSavesTheEditedProfile() throws Exception {
        String token = loginMember();
        HomeCustomActivity home = HomeCustomActivityTest.openStore(1);
        View me = meTab(home);
        // The default name ends with 9000, the last four digits of PHONE. The region stays empty
        // until one is picked.
        assertEquals("会员9000", text(me, R.id.tv_name));
        assertEquals("", text(me, R.id.tv_diqu));
        assertEquals("雅丽窗帘旗舰店", text(me, R.id.tv_name_store));
        assertEquals("1", text(me, R.id.tv_id_store));
        assertNotNull(((ImageView) me.findViewById(R.id.tv_qrcode_store)).getDrawable());

        click(home, R.id.rl_diqu);
        // Items 3, 0 and 1 pick the province, city and district that make up the region asserted
        // below.
        for (int item : new int[]{3, 0, 1}) {
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        }
        assertEquals("浙江省杭州市西湖区", text(me, R.id.tv_diqu));
        ((EditText) me.findViewById(R.id.tv_name)).setText("张三");
        ((EditText) me.findViewById(R.id.tv_address)).setText("文三路1号");
        click(home, R.id.tv_save_storeinfo);
        waitFor("the profile saved", () -> "保存成功".equals(lastToast()));
        assertEquals("张三", Config.getCustomInfoEdit().getName());
        String saved = profile(token);
        // Each field is matched as a "key":"value" pair in the raw JSON the server returns.
        for (String field : new String[]{"\"name\":\"张三\"", "\"province\":\"浙江省\"", "\"district\":\"西湖区\"", "\"address\":\"文三路1号\""}) {
            assertTrue(saved, saved.contains(field));
        }
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginChooser() throws Exception {
        String token = loginMember();
        HomeCustomActivity home = HomeCustomActivityTest.openStore(1);
        meTab(home);
        click(home, R.id.tv_login_out);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("", Config.getToken());
        assertNull(Config.getCustomInfoEdit());
        assertEquals("", Config.getCustomStoreId());
        // This polls until the old token no longer gets code 200, since the server logout can
        // complete after the app has cleared its login.
        waitFor("the token refused", () -> !profile(token).contains("\"code\":200"));
    }

    @Test
    public void withNoSavedMemberTheMeTabOpensTheSmsLogin() throws Exception {
        // With no member saved in Config, the me tab goes to the SMS login instead of showing a
        // profile.
        click(HomeCustomActivityTest.openStore(1), R.id.ll_me);
        next(LoginCustomActivity.class);
    }
}
