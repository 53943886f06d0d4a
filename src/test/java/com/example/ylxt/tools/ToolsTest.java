/*
 * Tests three utility paths: a toast raised off the main thread, a day-difference helper, and an
 * HTTP form post whose values carry reserved and non-ASCII characters. The post test must log in
 * first to get a token from the test server, then send that token with the update.
 */
package com.example.ylxt.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.tools.http.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ToolsTest extends AppTestBase {

    @Test
    public void aFirstToastFromAWorkerThreadIsShownOnTheMainThread() throws Exception {
        // Clearing the static sToast field by reflection makes the worker's call the first toast
        // ever shown, so the path that creates one off the main thread is the one exercised.
        Field first = Toaster.class.getDeclaredField("sToast");
        first.setAccessible(true);
        first.set(null, null);
        // A one-slot array lets the lambda hand any exception back to the test thread, where it is
        // checked after join.
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                Toaster.show("后台提示");
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        worker.start();
        worker.join();
        assertEquals(null, failure[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("后台提示", lastToast());
    }

    @Test
    public void tomorrowIsOneDayAway() throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Adding 24 × 60 × 60 × 1000 = 86,400,000 ms to now and formatting as yyyy-MM-dd gives
        // tomorrow's date, whose gap from today should read as "1".
        String tomorrow = sdf.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
        assertEquals("1", StringUtils.getDataJianGe(tomorrow));
    }

    @Test
    public void postSendsReservedAndChineseCharactersIntact() throws Exception {
        Map<String, Object> login = new HashMap<>();
        login.put("businessCustomerAccount", "store01");
        login.put("password", "123456");
        String token = new JSONObject(HttpUtils.post(server.url() + "/app/getBusinessCustomer", login))
                .getJSONObject("data").getString("token");
        Map<String, Object> update = new HashMap<>();
        update.put("token", token);
        // In a form body an unencoded & would split the field and a + would turn into a space, so
        // getting the same name back shows the values were encoded.
        update.put("name", "雅丽&窗帘+1");
        String reply = HttpUtils.post(server.url() + "/app/updateBusinessCustomer", update);
        assertEquals("雅丽&窗帘+1", new JSONObject(reply).getJSONObject("data").getString("name"));
    }
}
