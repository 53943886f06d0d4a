/*
 * Tests the business home activity: the permission request made on opening, the double back press
 * that sends the task to the back, and gallery picks that give no file path.
 * pathlessPicksOpenNothing is shared with other tests. It registers PathlessGallery under the
 * media authority, then for each of three cursor answers opens the gallery and answers request
 * 10010 with a content URI. After idling the main looper it checks that no activity was started.
 */
package com.example.ylxt.ui.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomeStoreActivityTest extends AppTestBase {

    @Test
    public void asksForItsPermissionsOnOpening() {
        ShadowActivity.PermissionsRequest request = shadowOf(loginBusiness("store01", "123456")).getLastRequestedPermission();
        // Request code 2 asks for phone state and external storage read and write, in that order.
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
        // Sleeping 2600 ms, longer than the 2.5 second window, makes the next press count as a
        // first press again. Resetting the toasts ensures lastToast reports that press and not the
        // earlier one.
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    /** A gallery whose answer has no cursor, no file-path column or no row. */
    public static class PathlessGallery extends Gallery {
        /**
         * The field is static so the provider instance built by Robolectric returns whatever the
         * test sets before each pick.
         */
        static Cursor answer;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return answer;
        }
    }

    /** Answers a gallery pick (request 10010) of the activity each pathless way: nothing is opened. */
    static void pathlessPicksOpenNothing(Activity activity, Runnable openGallery) {
        Robolectric.buildContentProvider(PathlessGallery.class).create("media");
        MatrixCursor named = new MatrixCursor(new String[]{MediaStore.Images.Media.DISPLAY_NAME});
        named.addRow(new Object[]{"room.png"});
        // The three answers are a null cursor, a cursor with only a display-name column and no
        // file-path column, and a file-path cursor with no rows.
        for (Cursor answer : new Cursor[]{null, named, new MatrixCursor(new String[]{MediaStore.Images.Media.DATA})}) {
            PathlessGallery.answer = answer;
            openGallery.run();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(10010, pick.requestCode);
            assertEquals(pick.intent, nextIntent());
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(nextIntent());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes a null path to no bitmap, as a device does
    public void aGalleryPickWithoutAFilePathOpensNothing() {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        pathlessPicksOpenNothing(home, () -> click(home, R.id.tv_xiangce));
    }
}
