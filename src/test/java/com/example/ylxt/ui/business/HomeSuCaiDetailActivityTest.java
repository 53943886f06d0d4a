/*
 * Robolectric tests of the material detail screen. One test builds the screen directly from a JSON
 * extra with nobody logged in and expects the design button to send the guest to the SMS login.
 * The other tests log in as a business, open the second material from the store list, and pick the
 * gallery entry in the design chooser dialog. A picked picture must reach DesignImageActivity as
 * the DesignLayout background, and a pick without a file path is handed to a shared helper from
 * HomeStoreActivityTest.
 */
package com.example.ylxt.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.R;
import com.example.ylxt.ui.login.LoginCustomActivity;
import com.example.ylxt.view.DesignLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class HomeSuCaiDetailActivityTest extends AppTestBase {

    /** Logs in and opens the second material from the store's list. */
    private static HomeSuCaiDetailActivity openWithToken() {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        RecyclerView rv = home.findViewById(R.id.fl_container).findViewById(R.id.rv);
        // Both counts are awaited so that child 1 exists before it is clicked.
        waitFor("materials", () -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        rv.getChildAt(1).performClick();
        return next(HomeSuCaiDetailActivity.class);
    }

    @Test
    public void showsTheMaterialAndSendsAGuestToLogin() {
        // Only these four fields are supplied. The price string 128.00 is shown with a yen sign
        // and the code with the product-number label.
        String json = "{\"id\":1,\"productCode\":\"CL-1001\",\"dPrice\":\"128.00\",\"url\":\"/files/m1.png\"}";
        HomeSuCaiDetailActivity detail = Robolectric.buildActivity(HomeSuCaiDetailActivity.class,
                new Intent().putExtra("SUCAI_DETAIL", json)).setup().get();
        assertEquals("产品编号：CL-1001", ((TextView) detail.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("¥128.00", ((TextView) detail.findViewById(R.id.tv_item_price)).getText().toString());
        ImageView image = detail.findViewById(R.id.iv_item_image);
        // The image from the url field loads asynchronously, so the test waits for the drawable
        // instead of checking it at once.
        waitFor("the material image", () -> image.getDrawable() != null);

        click(detail, R.id.iv_want_design);
        Intent intent = nextIntent();
        assertEquals(LoginCustomActivity.class.getName(), intent.getComponent().getClassName());
        // With no login the button goes straight to the login screen, without first showing the
        // photo chooser dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPhotoPickedFromTheGalleryOpensTheDesign() throws Exception {
        HomeSuCaiDetailActivity detail = openWithToken();
        click(detail, R.id.iv_want_design);
        // Chooses the gallery option, and pickFromGallery then answers the pick with an image of
        // the given colour.
        clickDialogButton("相册");
        pickFromGallery(detail, Color.GREEN);

        DesignImageActivity design = awaitNext(DesignImageActivity.class);
        assertEquals("产品编号：CL-1002", ((TextView) design.findViewById(R.id.tv_item_title)).getText().toString());
        Bitmap background = ((DesignLayout) design.findViewById(R.id.sheji)).mBgBitmap;
        assertNotNull(background);
        // The background keeps the 40-pixel width of the picked image. Pixel (20, 15) lies inside
        // it and must carry the green picked colour.
        assertEquals(40, background.getWidth());
        assertEquals(Color.GREEN, background.getPixel(20, 15));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes a null path to no bitmap, as a device does
    public void aGalleryPickWithoutAFilePathOpensNothing() {
        HomeSuCaiDetailActivity detail = openWithToken();
        // The runnable repeats the steps that open the gallery, so the shared helper can start the
        // pick itself.
        HomeStoreActivityTest.pathlessPicksOpenNothing(detail, () -> {
            click(detail, R.id.iv_want_design);
            clickDialogButton("相册");
        });
    }
}
