/*
 * Tests the business home's poster tab: listing and full-size viewing, deletion after a dialog
 * confirm, adding a poster from the camera or the gallery, and failed or late reloads. Each test
 * logs in as store01 and taps the tab. awaitRows then finds the fragment's RecyclerView and waits
 * for the expected row count, because rows arrive from the server asynchronously. The server
 * starts with two posters, so a delete leaves one and an add makes three.
 */
package com.example.ylxt.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.R;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import androidx.test.platform.app.InstrumentationRegistry;

public class ActivityStoreFragmentTest extends AppTestBase {

    private static HomeStoreActivity postersTab() {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        click(home, R.id.ll_activity_ma);
        return home;
    }

    /**
     * Finds the first ActivityStoreFragment among the activity's fragments; Optional.get throws if
     * the tab has not created one yet.
     */
    private static View view(HomeStoreActivity home) {
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityStoreFragment).findFirst().get().getView();
    }

    private static RecyclerView awaitRows(HomeStoreActivity home, int rows) {
        RecyclerView list = view(home).findViewById(R.id.rv);
        // Both counts must match: the adapter can know its rows before the RecyclerView has laid
        // out the child views that name() reads.
        waitFor(rows + " posters", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    private static String name(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_item_title)).getText().toString();
    }

    @Test
    public void listsPostersAndShowsOneBig() {
        HomeStoreActivity home = postersTab();
        RecyclerView rv = awaitRows(home, 2);
        assertEquals("春季新品", name(rv, 0));
        rv.getChildAt(0).performClick();
        BigImageActivity big = next(BigImageActivity.class);
        ImageView image = big.findViewById(R.id.iv_big_image);
        // The viewer downloads the poster before showing it, so the wait ends once the ImageView
        // holds a BitmapDrawable. A tap on the image then finishes the viewer.
        waitFor("the downloaded poster", () -> image.getDrawable() instanceof BitmapDrawable);
        image.performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void deleteWithConfirmRemovesThePoster() {
        HomeStoreActivity home = postersTab();
        RecyclerView rv = awaitRows(home, 2);
        rv.getChildAt(0).findViewById(R.id.iv_item_delete).performClick();
        clickDialogButton("删除");
        awaitRows(home, 1);
        // Row 0 was deleted, so the poster that was second now sits at row 0.
        assertEquals("全场八折", name(rv, 0));
    }

    @Test
    public void newPosterFromTheCameraIsUploadedNamedAndListed() {
        HomeStoreActivity home = postersTab();
        awaitRows(home, 2);
        click(home, R.id.tv_paizhao);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // The camera is started for result with request code 17. Its recorded intent is built into
        // a real CameraActivity, and that activity's result code and intent are handed back to the
        // home activity as a camera return would be.
        assertEquals(17, request.requestCode);
        assertEquals(request.intent, nextIntent());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        shadowOf(home).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        PosterEditActivity edit = awaitNext(PosterEditActivity.class);
        assertNotNull(((ImageView) edit.findViewById(R.id.iv_poster_bitmap)).getDrawable());
        ((EditText) edit.findViewById(R.id.et_name)).setText("   ");
        click(edit, R.id.top_view_save);
        assertEquals("请填写海报名称", lastToast());

        ((EditText) edit.findViewById(R.id.et_name)).setText("新海报");
        click(edit, R.id.top_view_save);
        waitFor("the poster saved", edit::isFinishing);

        // Pausing and resuming the home activity makes the list load again, and the new poster
        // then appears as the third row.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        RecyclerView rv = awaitRows(home, 3);
        assertEquals("新海报", name(rv, 2));
    }

    @Test
    public void newPosterFromTheAlbumIsUploadedToTheEditor() throws Exception {
        HomeStoreActivity home = postersTab();
        click(home, R.id.tv_xiangce);
        // The gallery pick is made with Color.GREEN. Reading the editor's bitmap at (20, 15)
        // checks that the picked image is the one shown.
        pickFromGallery(home, Color.GREEN);
        PosterEditActivity edit = awaitNext(PosterEditActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_poster_bitmap)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(20, 15));
    }

    @Test
    public void failedReloadsEndTheSpinnerAndAReplyAfterLeavingIsIgnored() {
        HomeStoreActivity home = postersTab();
        // Reuses the home fragment tests' checks on this tab, each with a fresh login: first
        // failed reloads on one home, then a reply that arrives after leaving on another, with two
        // rows expected.
        HomeStoreFragmentTest.failedReloadsEndTheSpinner(view(home), awaitRows(home, 2));

        home = postersTab();
        HomeStoreFragmentTest.replyAfterLeavingIsIgnored(home, view(home), awaitRows(home, 2), 2);
    }
}
