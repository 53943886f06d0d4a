package com.example.ylxt.ui.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.dialog.LoadingDialog;
import com.example.ylxt.view.DesignLayout;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignImageActivityTest extends AppTestBase {

    /** Logs in, opens the first material, takes a photo with the camera and opens the design. */
    private static DesignImageActivity designFromCamera() {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        RecyclerView rv = home.findViewById(R.id.fl_container).findViewById(R.id.rv);
        waitFor("materials", () -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        rv.getChildAt(0).performClick();
        HomeSuCaiDetailActivity detail = next(HomeSuCaiDetailActivity.class);
        click(detail, R.id.iv_want_design);
        clickDialogButton("拍照");
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(17, request.requestCode);
        assertEquals(request.intent, nextIntent());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        shadowOf(detail).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return awaitNext(DesignImageActivity.class);
    }

    /** Taps the material thumbnail and waits until it lies on the canvas. */
    private static DesignLayout layMaterial(DesignImageActivity design) {
        DesignLayout canvas = design.findViewById(R.id.sheji);
        click(design, R.id.iv_sucai);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        waitFor("the material laid", () -> canvas.getStickerViews().size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        return canvas;
    }

    /** Saves the design and reads back the one image file written. */
    private static Bitmap save(DesignImageActivity design) {
        File dir = new File(KEY.YLXT_DESIGN_IMAGE);
        File[] before = dir.listFiles();
        click(design, R.id.top_view_save);
        assertEquals("已保存至相册", lastToast());
        File[] files = dir.listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, files.length);
        Arrays.sort(files);
        Bitmap saved = BitmapFactory.decodeFile(files[files.length - 1].getAbsolutePath());
        assertNotNull(saved);
        return saved;
    }

    /** The colour of a seed material image (a solid square) as the stand-in serves it. */
    private static int seedColor(String file) {
        return BitmapFactory.decodeFile("stubs/server/resources/ylxtserver/files/" + file).getPixel(0, 0);
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (near(bitmap.getPixel(x, y), color)) n++;
            }
        }
        return n;
    }

    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    @Test
    public void theMaterialLaidOverThePhotoIsSaved() throws Exception {
        DesignImageActivity design = designFromCamera();
        assertEquals("产品编号：CL-1001", ((TextView) design.findViewById(R.id.tv_item_title)).getText().toString());
        ImageView thumb = design.findViewById(R.id.iv_sucai);
        waitFor("the thumbnail", () -> thumb.getDrawable() != null);
        layMaterial(design);
        saveScreen(design, "design-with-material.png");

        int materialColor = seedColor("m1.png");
        Bitmap saved = save(design);
        int photoColor = Color.rgb(70, 110, 160);
        assertTrue("material shown", count(saved, materialColor) > saved.getWidth() * saved.getHeight() / 10);
        assertTrue("photo shown", count(saved, photoColor) > saved.getWidth() * saved.getHeight() / 20);
    }

    @Test
    public void draggingACornerOfTheLaidMaterialReshapesTheSavedImage() {
        DesignImageActivity design = designFromCamera();
        DesignLayout canvas = layMaterial(design);
        Bitmap before = save(design);
        int material = seedColor("m1.png");
        assertTrue(near(material, before.getPixel(260, 200)));

        // Drag the bottom right corner up and to the left by 100 pixels.
        long t = SystemClock.uptimeMillis();
        float[][] steps = {{MotionEvent.ACTION_DOWN, 270, 190}, {MotionEvent.ACTION_MOVE, 220, 140},
                {MotionEvent.ACTION_MOVE, 170, 90}, {MotionEvent.ACTION_UP, 170, 90}};
        for (float[] step : steps) {
            MotionEvent event = MotionEvent.obtain(t, t, (int) step[0], step[1], step[2], 0);
            canvas.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Bitmap after = save(design);
        assertFalse("the corner moved away", near(material, after.getPixel(260, 200)));
        assertTrue("the rest stays", near(material, after.getPixel(100, 60)));
        assertTrue(count(after, material) < count(before, material) * 3 / 4);
    }

    @Test
    public void withoutAPhotoNothingIsLaidAndSavingFails() {
        String json = "{\"id\":3,\"productCode\":\"QB-2001\",\"dPrice\":\"66.00\",\"url\":\"/files/m3.png\"}";
        DesignImageActivity design = Robolectric.buildActivity(DesignImageActivity.class,
                new Intent().putExtra("SUCAI_DETAIL", json)).setup().get();
        DesignLayout canvas = design.findViewById(R.id.sheji);
        click(design, R.id.iv_sucai);
        waitFor("the material downloaded", () -> "请先选择空间图".equals(lastToast()));
        assertTrue(canvas.isNullSize());

        File[] before = new File(KEY.YLXT_DESIGN_IMAGE).listFiles();
        click(design, R.id.top_view_save);
        assertEquals("保存失败", lastToast());
        assertArrayEquals(before, new File(KEY.YLXT_DESIGN_IMAGE).listFiles());
    }

    @Test
    public void aMaterialThatCannotBeLoadedClosesTheLoadingDialog() {
        // A file the server does not have (404), then an answer that is not an image.
        for (String url : new String[]{"/files/none.png", "/app/businessMaterialList"}) {
            String json = "{\"id\":3,\"productCode\":\"QB-2001\",\"url\":\"" + url + "\"}";
            DesignImageActivity design = Robolectric.buildActivity(DesignImageActivity.class,
                    new Intent().putExtra("SUCAI_DETAIL", json)).setup().get();
            click(design, R.id.iv_sucai);
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
            waitFor("the loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
