/*
 * Robolectric tests of a business user's "me" tab. meTab logs in, switches to the tab and waits
 * for the store profile to load. The tests then check the shown fields and a QR code that decodes
 * to the store id, editing and saving the profile with a three-step region picker, saving the QR
 * image only after confirmation, and logout on both app and server. decodeQr reads either the
 * shown drawable or a saved file, and savedQrCodes counts the files in KEY.STORE_QRCODE to prove
 * that cancelling writes nothing.
 */
package com.example.ylxt.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.Config;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.ui.login.LoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

public class MeStoreFragmentTest extends AppTestBase {

    private static HomeStoreActivity meTab() {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        click(home, R.id.ll_me);
        // A non-empty store id is the sign that the profile request has been answered and bound.
        waitFor("the store profile", () -> text(home, R.id.tv_id_store).length() > 0);
        return home;
    }

    private static String text(HomeStoreActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Copies the bitmap's ARGB pixels row by row into a width-by-height array for ZXing.
     * QRCodeReader throws if it finds no code, which fails the test.
     */
    private static String decodeQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static File[] savedQrCodes() {
        File[] files = new File(KEY.STORE_QRCODE).listFiles();
        // listFiles gives null when the folder does not exist yet, which is counted here as zero
        // saved files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void showsTheStoreWithAQrCodeOfItsId() throws Exception {
        HomeStoreActivity home = meTab();
        assertEquals("雅丽窗帘旗舰店", text(home, R.id.tv_name_store));
        assertEquals("13800000001", text(home, R.id.tv_phone_store));
        assertEquals("广东省广州市天河区", text(home, R.id.tv_diqu_store));
        assertEquals("天河路100号", text(home, R.id.tv_address_store));
        assertEquals("1", text(home, R.id.tv_id_store));
        ImageView qr = home.findViewById(R.id.tv_qrcode_store);
        assertEquals("1", decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    @Test
    public void savesTheEditedProfileWithThePickedRegion() throws Exception {
        HomeStoreActivity home = meTab();
        click(home, R.id.rl_diqu_store);
        // The region is picked in three successive list dialogs: item 3, then 0, then 1, giving
        // the province, city and district asserted below. Idling after each click lets the next
        // dialog appear before getLatestAlertDialog reads it.
        for (int item : new int[]{3, 0, 1}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("浙江省杭州市西湖区", text(home, R.id.tv_diqu_store));
        ((EditText) home.findViewById(R.id.tv_name_store)).setText("新店名");

        click(home, R.id.tv_save_storeinfo);
        waitFor("the save", () -> "保存成功".equals(lastToast()));
        // The change is read back from the server, not from the screen, to prove the save reached
        // it.
        String store = post("app/getBusinessCustomerByName", "id=1");
        assertTrue(store, store.contains("新店名") && store.contains("浙江省") && store.contains("西湖区"));
        // The edited name must also be in Config and in the home tab's title, not only on the
        // server.
        assertEquals("新店名", Config.getBusinessStoreInfoEdit().getName());
        click(home, R.id.ll_home);
        assertEquals("新店名", text(home, R.id.tv_title));
    }

    @Test
    public void savesTheQrCodeOnlyWhenAsked() throws Exception {
        HomeStoreActivity home = meTab();
        click(home, R.id.rl_qrcode_store);
        clickDialogButton("取消");
        // Cancelling must write no file.
        assertEquals(0, savedQrCodes().length);

        click(home, R.id.rl_qrcode_store);
        clickDialogButton("保存");
        assertEquals("已保存至相册", lastToast());
        File[] saved = savedQrCodes();
        assertEquals(1, saved.length);
        // The saved file must decode to the same store id as the shown code.
        assertEquals("1", decodeQr(BitmapFactory.decodeFile(saved[0].getPath())));
        // A media scanner broadcast is what makes the saved file show up in the gallery.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndHere() throws Exception {
        HomeStoreActivity home = meTab();
        // The token is read before logout, because logout clears it to an empty string.
        String token = Config.getToken();
        click(home, R.id.tv_login_out);
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the login screen replaces the whole back stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Config.getToken());
        assertEquals(null, Config.getBusinessStoreInfoEdit());
        // The server logout can finish after the login screen starts, so this polls until the old
        // token gets a 401. The IOException is wrapped because the lambda cannot throw checked
        // exceptions.
        waitFor("the server logout", () -> {
            try {
                return post("app/updateBusinessCustomer", "token=" + token).contains("\"code\":401");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aSaveIsNotSentAgainWhenTheProfileOpensLater() {
        HomeStoreActivity home = meTab();
        click(home, R.id.tv_save_storeinfo);
        waitFor("the save", () -> "保存成功".equals(lastToast()));
        // Clearing the toasts means any toast shown on the second visit would be caught by the
        // final assertion.
        ShadowToast.reset();

        meTab();
        // No dialog still showing means every request from the reopened tab has been answered. No
        // toast then proves the save was not sent again.
        waitFor("every reply", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertNull(lastToast());
    }
}
