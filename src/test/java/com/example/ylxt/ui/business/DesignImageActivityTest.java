/*
 * Tests the curtain design screen, where a material image is laid over a room photo on a
 * DesignLayout canvas and the result is saved as an image file. designFromCamera takes the full
 * path: business login, the first of three materials, the design button, the photo option in a
 * dialog, then a camera result for request 17. layMaterial taps the thumbnail and waits until one
 * sticker view lies on the canvas and the loading dialog has closed. save clicks save and decodes
 * the newest file in the design folder, so tests can compare pixel counts or single pixels with
 * the seed material's colour. Most tests run these steps in that order; two instead build the
 * activity directly from a JSON extra with no photo.
 */
package com.example.ylxt.ui.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ylxt.App;
import com.example.ylxt.AppTestBase;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.dialog.LoadingDialog;
import com.example.ylxt.view.CurtainDesignView;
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
        // The list must show three materials, both in the adapter and as laid-out children, before
        // the first row can be tapped.
        waitFor("materials", () -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        rv.getChildAt(0).performClick();
        HomeSuCaiDetailActivity detail = next(HomeSuCaiDetailActivity.class);
        click(detail, R.id.iv_want_design);
        clickDialogButton("拍照");
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(17, request.requestCode);
        assertEquals(request.intent, nextIntent());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        // Handing the camera activity's result back to the detail activity is what opens the
        // design screen.
        shadowOf(detail).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return awaitNext(DesignImageActivity.class);
    }

    /** Taps the material thumbnail and waits until it lies on the canvas. */
    private static DesignLayout layMaterial(DesignImageActivity design) {
        DesignLayout canvas = design.findViewById(R.id.sheji);
        click(design, R.id.iv_sucai);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // Laying the material runs behind a loading dialog. It counts as done once the canvas
        // holds exactly one sticker view and the latest dialog is no longer showing.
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
        // Exactly one new file must appear. A folder that does not exist yet lists as null, and
        // that is counted as zero files.
        assertEquals((before == null ? 0 : before.length) + 1, files.length);
        Arrays.sort(files);
        Bitmap saved = BitmapFactory.decodeFile(files[files.length - 1].getAbsolutePath());
        assertNotNull(saved);
        return saved;
    }

    /** Lays the canvas out, sends it the steps (action, x, y) as one gesture and lets the main looper run. */
    private static void touch(DesignLayout canvas, float[][] steps) {
        // Idling before the events lets layout settle so touch coordinates map onto the laid
        // canvas. Every event in the gesture shares one down time and event time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        for (float[] step : steps) {
            // The action code travels as a float inside the step array and is cast back to an int
            // here; meta state is 0.
            MotionEvent event = MotionEvent.obtain(t, t, (int) step[0], step[1], step[2], 0);
            canvas.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The colour of a seed material image (a solid square) as the stand-in serves it. */
    private static int seedColor(String file) {
        // The path is relative to the test's working directory, so this resolves only when tests
        // run from the project root.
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

    /**
     * Alpha is ignored and each channel may differ by at most 11. For example, rgb(70, 110, 160)
     * is near rgb(80, 100, 171), but not near rgb(70, 110, 172).
     */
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
        // The material must cover more than a tenth of the saved image and the photo colour
        // rgb(70, 110, 160) more than a twentieth. On a 400 × 300 image that means more than
        // 12,000 and more than 6,000 pixels.
        assertTrue("material shown", count(saved, materialColor) > saved.getWidth() * saved.getHeight() / 10);
        assertTrue("photo shown", count(saved, photoColor) > saved.getWidth() * saved.getHeight() / 20);
    }

    @Test
    public void draggingACornerOfTheLaidMaterialReshapesTheSavedImage() {
        DesignImageActivity design = designFromCamera();
        DesignLayout canvas = layMaterial(design);
        Bitmap before = save(design);
        int material = seedColor("m1.png");
        // Before the drag, (260, 200) lies inside the material near the corner grabbed at (270,
        // 190).
        assertTrue(near(material, before.getPixel(260, 200)));

        // Drag the bottom right corner up and to the left by 100 pixels.
        touch(canvas, new float[][]{{MotionEvent.ACTION_DOWN, 270, 190}, {MotionEvent.ACTION_MOVE, 220, 140},
                {MotionEvent.ACTION_MOVE, 170, 90}, {MotionEvent.ACTION_UP, 170, 90}});

        Bitmap after = save(design);
        assertFalse("the corner moved away", near(material, after.getPixel(260, 200)));
        assertTrue("the rest stays", near(material, after.getPixel(100, 60)));
        // The corner goes from (270, 190) to (170, 90) in two 50-pixel steps, shrinking the quad.
        // The material's pixel count must fall below three quarters of its earlier count, in
        // integer arithmetic: 40,000 before means fewer than 30,000 after.
        assertTrue(count(after, material) < count(before, material) * 3 / 4);
    }

    @Test
    public void withoutAPhotoNothingIsLaidAndSavingFails() {
        // With no camera or gallery step, the design has no room photo to lay the material on.
        String json = "{\"id\":3,\"productCode\":\"QB-2001\",\"dPrice\":\"66.00\",\"url\":\"/files/m3.png\"}";
        DesignImageActivity design = Robolectric.buildActivity(DesignImageActivity.class,
                new Intent().putExtra("SUCAI_DETAIL", json)).setup().get();
        DesignLayout canvas = design.findViewById(R.id.sheji);
        click(design, R.id.iv_sucai);
        waitFor("the material downloaded", () -> "请先选择空间图".equals(lastToast()));
        // The canvas stays null-sized, and the wait ends on the toast asking for a space image to
        // be chosen first.
        assertTrue(canvas.isNullSize());

        File[] before = new File(KEY.YLXT_DESIGN_IMAGE).listFiles();
        click(design, R.id.top_view_save);
        assertEquals("保存失败", lastToast());
        // Comparing the folder listing before and after shows a failed save writes no file; if the
        // folder does not exist, both listings are null.
        assertArrayEquals(before, new File(KEY.YLXT_DESIGN_IMAGE).listFiles());
    }

    @Test
    public void redThenGreenAdjustmentsOfTheLaidMaterialBothShow() {
        DesignImageActivity design = designFromCamera();
        DesignLayout canvas = layMaterial(design);
        canvas.setRGBFloat();
        canvas.setR(0.5f, 25);
        canvas.setG(0.5f, 25);
        int material = seedColor("m1.png");
        // After setRGBFloat, halving red and green should leave blue unchanged. A material of
        // rgb(200, 100, 50) is then expected as rgb(100, 50, 50), using integer division.
        int expected = Color.rgb(Color.red(material) / 2, Color.green(material) / 2, Color.blue(material));
        assertTrue(near(expected, save(design).getPixel(100, 60)));
    }

    @Test
    public void afterRemovingAllSelectionsTheSettersEditNoRemovedView() {
        DesignLayout canvas = layMaterial(designFromCamera());
        canvas.removeAllSticker();
        // With every sticker removed, SetTrans has no current view to change, and getTrans still
        // reads 205 after the call.
        canvas.SetTrans(100, 30);
        assertEquals(205, canvas.getTrans());
    }

    @Test
    public void theLaidPiecesMoveSidewaysAndAPanelLayoutTakesPerspective() {
        DesignImageActivity design = designFromCamera();
        DesignLayout canvas = layMaterial(design);
        // These setter calls run on the laid material only to show they complete without throwing.
        // The check that follows uses the curtain view that SetCurtainChengPin adds.
        canvas.setTranslateLeft();
        canvas.setTranslateRight();
        Bitmap cloth = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        canvas.SetPaiBan();
        canvas.SetWallPaiBanBu(cloth);
        canvas.SetToushi(0);

        canvas.SetCurtainChengPin(cloth);
        CurtainDesignView curtain = canvas.getStickerView();
        float left = curtain.bitmapLeft;
        curtain.sendOnTouchEvent(null, null, 10, 0);
        // Passing 10 and 0 as the last two arguments of sendOnTouchEvent should shift bitmapLeft
        // by minus 10, within 0.01.
        assertEquals(left - 10, curtain.bitmapLeft, 0.01f);
    }

    @Test
    public void aCopyPlacedBesideTheLaidMaterialIsDrawnBesideIt() {
        DesignImageActivity design = designFromCamera();
        CurtainDesignView laid = layMaterial(design).getStickerView();
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        CurtainDesignView copy = new CurtainDesignView(design);
        copy.setWallPaper(red, red, 0, 0);
        // Passing the laid view as the reference makes the copy take its place from that view's
        // quad instead of starting at the origin.
        copy.setImageBitmap(red, laid);
        // An App.width by App.hight bitmap covers the whole screen area, so a point beside the
        // laid quad can be sampled.
        Bitmap out = Bitmap.createBitmap(App.width, App.hight, Bitmap.Config.ARGB_8888);
        copy.draw(new Canvas(out));
        // The copy's top left is the laid quad's top right, whose y may lie above the view.
        int x = (int) laid.pointPaintArr[1].x + 5, y = Math.max(0, (int) laid.pointPaintArr[0].y) + 5;
        assertEquals(Color.RED, out.getPixel(x, y));
    }

    @Test
    public void undoingARenderOfASelectionGivesBackItsAdjustMode() {
        DesignLayout canvas = layMaterial(designFromCamera());
        canvas.SetIsNewWall();
        CurtainDesignView selection = canvas.getStickerView();
        int down = MotionEvent.ACTION_DOWN, up = MotionEvent.ACTION_UP;
        // After SetIsNewWall, three separate taps go to the canvas at (60, 60), (200, 60) and
        // (130, 200), and a bitmap is then added to the selection.
        touch(canvas, new float[][]{{down, 60, 60}, {up, 60, 60}, {down, 200, 60}, {up, 200, 60}, {down, 130, 200}, {up, 130, 200}});
        canvas.addSelectSticker(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        canvas.SetCurtainToushi(); // a selection with its image goes into adjust mode
        canvas.SetRender(true);
        canvas.Revoke();

        // In adjust mode a drag moves a corner of the adjust frame.
        touch(canvas, new float[][]{{down, 50, 50}, {MotionEvent.ACTION_MOVE, 80, 70}, {up, 80, 70}});
        // The expected 30 and 20 equal the drag's offset, 80 − 50 and 70 − 50, so the adjust
        // corner moved by exactly the drag.
        assertEquals(30, selection.pointAdjustArr[3].x, 0.01f);
        assertEquals(20, selection.pointAdjustArr[3].y, 0.01f);
    }

    @Test
    public void aMaterialThatCannotBeLoadedClosesTheLoadingDialog() {
        // A file the server does not have (404), then an answer that is not an image.
        for (String url : new String[]{"/files/none.png", "/app/businessMaterialList"}) {
            // The URL goes into the same JSON extra the detail screen would send, so each bad case
            // loads through the normal thumbnail path.
            String json = "{\"id\":3,\"productCode\":\"QB-2001\",\"url\":\"" + url + "\"}";
            DesignImageActivity design = Robolectric.buildActivity(DesignImageActivity.class,
                    new Intent().putExtra("SUCAI_DETAIL", json)).setup().get();
            click(design, R.id.iv_sucai);
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
            // In both cases the dialog must close even though no bitmap arrives.
            waitFor("the loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Selects a laid view as a tap on it does. */
    private static void tapSelect(CurtainDesignView view) {
        // Calls the view's edit listener directly with true, without going through touch handling.
        view.listener.onEdit(view, true);
    }

    @Test
    public void anOlderSelectionChosenByTapIsTheOneFlippedAndUndoneLeavesALaidOneCurrent() {
        DesignLayout canvas = layMaterial(designFromCamera());
        CurtainDesignView wall = canvas.getStickerView();
        // SetWallPaper adds a second view, which becomes current, so wall is now the older of the
        // two.
        canvas.SetWallPaper(Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888));
        CurtainDesignView newest = canvas.getStickerView();
        Bitmap unflipped = wall.mWallBitmap;

        tapSelect(wall);
        // The flip must apply to the selection chosen by tap rather than the newest one, so the
        // wall view gets a new bitmap object.
        canvas.setFanzhuanBitmap();
        assertEquals(wall, canvas.getStickerView());
        assertNotSame(unflipped, wall.mWallBitmap);

        tapSelect(newest); // now second to last
        // Deleting the newest selection leaves only the wall view, and that view becomes current.
        canvas.SetDel();
        assertEquals(Arrays.asList(wall), canvas.getStickerViews());
        assertEquals(wall, canvas.getStickerView());
    }
}
