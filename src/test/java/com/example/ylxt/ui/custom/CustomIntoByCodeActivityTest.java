/*
 * Robolectric tests of entering a store by its id as a customer. A known id, entered and
 * confirmed, is saved in Config together with that store's info and opens HomeCustomActivity
 * titled with the store name. An empty id is refused locally with a toast, an unknown id is
 * refused by the server with nothing saved or started, and the close button finishes the screen.
 */
package com.example.ylxt.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.Config;
import com.example.ylxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomIntoByCodeActivityTest extends AppTestBase {

    @Test
    public void aKnownStoreIdIsSavedAndOpensTheCustomerHome() {
        CustomIntoByCodeActivity entry = Robolectric.buildActivity(CustomIntoByCodeActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.et_mobile)).setText("2");
        click(entry, R.id.iv_login_custom);
        HomeCustomActivity home = awaitNext(HomeCustomActivity.class);
        assertEquals("2", Config.getCustomStoreId());
        assertEquals("美居墙布馆", Config.getBusinessStoreInfoEdit().getName());
        assertEquals("美居墙布馆", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anEmptyOrUnknownIdIsRefusedAndCloseFinishes() {
        CustomIntoByCodeActivity entry = Robolectric.buildActivity(CustomIntoByCodeActivity.class).setup().get();
        click(entry, R.id.iv_login_custom);
        // The empty field is refused before any request is made, so the toast is checked without
        // waiting.
        assertEquals("请输入店铺编号", lastToast());

        ((EditText) entry.findViewById(R.id.et_mobile)).setText("99");
        click(entry, R.id.iv_login_custom);
        // Id 99 is unknown, so the refusal comes from the server's reply and needs a wait.
        waitFor("the server's answer", () -> "门店不存在".equals(lastToast()));
        assertEquals("", Config.getCustomStoreId());
        assertNull(nextIntent());

        click(entry, R.id.top_view_close);
        assertTrue(entry.isFinishing());
    }
}
