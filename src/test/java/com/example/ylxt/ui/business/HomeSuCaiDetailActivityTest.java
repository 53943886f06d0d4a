package com.example.ylxt.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.R;
import com.example.ylxt.ui.login.LoginCustomActivity;
import com.example.ylxt.view.DesignLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class HomeSuCaiDetailActivityTest extends AppTestBase {

    /** The gallery: answers a picked item's DATA column with the file the test put there. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Logs in and opens the second material from the store's list. */
    private static HomeSuCaiDetailActivity openWithToken() {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        RecyclerView rv = home.findViewById(R.id.fl_container).findViewById(R.id.rv);
        waitFor("materials", () -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        rv.getChildAt(1).performClick();
        return next(HomeSuCaiDetailActivity.class);
    }

    @Test
    public void showsTheMaterialAndSendsAGuestToLogin() {
        String json = "{\"id\":1,\"productCode\":\"CL-1001\",\"dPrice\":\"128.00\",\"url\":\"/files/m1.png\"}";
        HomeSuCaiDetailActivity detail = Robolectric.buildActivity(HomeSuCaiDetailActivity.class,
                new Intent().putExtra("SUCAI_DETAIL", json)).setup().get();
        assertEquals("产品编号：CL-1001", ((TextView) detail.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("¥128.00", ((TextView) detail.findViewById(R.id.tv_item_price)).getText().toString());
        ImageView image = detail.findViewById(R.id.iv_item_image);
        waitFor("the material image", () -> image.getDrawable() != null);

        click(detail, R.id.iv_want_design);
        Intent intent = nextIntent();
        assertEquals(LoginCustomActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPhotoPickedFromTheGalleryOpensTheDesign() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = file.getAbsolutePath();
        Robolectric.buildContentProvider(Gallery.class).create("media");

        HomeSuCaiDetailActivity detail = openWithToken();
        click(detail, R.id.iv_want_design);
        clickDialogButton("相册");
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(10010, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(pick.intent, nextIntent());
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        DesignImageActivity design = awaitNext(DesignImageActivity.class);
        assertEquals("产品编号：CL-1002", ((TextView) design.findViewById(R.id.tv_item_title)).getText().toString());
        Bitmap background = ((DesignLayout) design.findViewById(R.id.sheji)).mBgBitmap;
        assertNotNull(background);
        assertEquals(40, background.getWidth());
        assertEquals(Color.GREEN, background.getPixel(20, 15));
    }
}
