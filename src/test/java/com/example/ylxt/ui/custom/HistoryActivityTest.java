/*
 * A Robolectric test of the customer's history screen. A member logs in through the
 * MeCustomFragmentTest helper, and the test then joins stores 1 and 2 directly on the server.
 * HistoryActivity must list both stores on one row, and a tap on the second must save its id and
 * open that store's customer home.
 */
package com.example.ylxt.ui.custom;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.Config;
import com.example.ylxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryActivityTest extends AppTestBase {

    private static String name(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_item_title)).getText().toString();
    }

    @Test
    public void listsTheJoinedStoresSideBySideAndOpensOne() throws Exception {
        String token = MeCustomFragmentTest.loginMember();
        post("app/businessXMemberSave", "token=" + token + "&businessId=1");
        post("app/businessXMemberSave", "token=" + token + "&businessId=2");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView rv = history.findViewById(R.id.rv_content);
        // The wait counts laid-out child views, so that getChildAt works for both rows.
        waitFor("two stores", () -> rv.getChildCount() == 2);
        assertEquals("雅丽窗帘旗舰店", name(rv, 0));
        assertEquals("美居墙布馆", name(rv, 1));
        // Equal tops mean the two stores are laid out side by side in one row, not stacked.
        assertEquals(rv.getChildAt(0).getTop(), rv.getChildAt(1).getTop());

        rv.getChildAt(1).performClick();
        HomeCustomActivity home = awaitNext(HomeCustomActivity.class);
        // Opening a store saves its id as the current customer store before its home is shown.
        assertEquals("2", Config.getCustomStoreId());
        assertEquals("美居墙布馆", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
    }
}
