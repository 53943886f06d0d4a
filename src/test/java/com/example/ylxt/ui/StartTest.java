/*
 * Tests the entry flow: the splash screen's routing by saved login, the introduction pager, the
 * login chooser and the main activity. routeAfterSplash builds the splash activity and checks that
 * it starts nothing at once. It then advances the main looper 2.2 seconds and returns the class of
 * the activity started, so the routing test can call it again after each change to the saved login
 * state.
 */
package com.example.ylxt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.Config;
import com.example.ylxt.MainActivity;
import com.example.ylxt.R;
import com.example.ylxt.model.httpResult.LoginBusinessInfo;
import com.example.ylxt.tools.SharedPrefUtils;
import com.example.ylxt.ui.business.HomeStoreActivity;
import com.example.ylxt.ui.custom.CustomIntoByCodeActivity;
import com.example.ylxt.ui.custom.HomeCustomActivity;
import com.example.ylxt.ui.login.IntroduceActivity;
import com.example.ylxt.ui.login.LoginActivity;
import com.example.ylxt.ui.login.LoginBusinessActivity;
import com.example.ylxt.ui.login.StartActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTestBase {

    private String routeAfterSplash() {
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(null, nextIntent());
        // The null check just above shows the route waits for the looper. A 2200 ms idle is long
        // enough for the splash delay to pass and the next activity to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        return nextIntent().getComponent().getClassName();
    }

    @Test
    public void splashRoutesBySavedLogin() {
        // The three cases build on one another: first nothing is saved, then a member login is
        // saved, then business info is saved as well, which routes to the store home.
        assertEquals(LoginActivity.class.getName(), routeAfterSplash());

        Config.login("1", "member-token", "会员");
        assertEquals(HomeCustomActivity.class.getName(), routeAfterSplash());

        Config.saveLoginBusinessInfo(new Gson().fromJson("{\"customerId\":1,\"token\":\"t\"}", LoginBusinessInfo.class));
        assertEquals(HomeStoreActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void introducePageTapFinishesIntroduction() {
        IntroduceActivity activity = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp);
        pager.getChildAt(0).performClick();
        // Tapping the first page stores the public introduction-finished flag as true and opens
        // the login chooser.
        assertTrue((Boolean) SharedPrefUtils.getPublic("FINISH_INTRODUCE_20170815", false));
        next(LoginActivity.class);
    }

    @Test
    public void loginChooserClearsLoginAndOpensBothLogins() {
        Config.login("1", "token", "name");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Opening the chooser clears the login made just above, so the token reads as empty before
        // either button is tapped.
        assertEquals("", Config.getToken());
        click(activity, R.id.btn_login_custom);
        next(CustomIntoByCodeActivity.class);
        click(activity, R.id.btn_login_boss);
        next(LoginBusinessActivity.class);
    }

    @Test
    public void mainActivityOpens() {
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.iv_test) != null);
    }
}
