package com.example.ylxt.ui.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.ylxt.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomeStoreActivityTest extends AppTestBase {

    @Test
    public void asksForItsPermissionsOnOpening() {
        ShadowActivity.PermissionsRequest request = shadowOf(loginBusiness("store01", "123456")).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, request.requestedPermissions);
    }

    @Test
    public void backTwiceWithinTwoAndAHalfSecondsMovesTheTaskToTheBack() throws InterruptedException {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        home.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        Thread.sleep(2600); // the rule reads the wall clock
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }
}
