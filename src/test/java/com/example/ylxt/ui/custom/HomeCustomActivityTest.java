/*
 * Robolectric tests of the customer home for a chosen store. openStore fetches a store from the
 * server, saves it in Config the way an id entry does, and builds HomeCustomActivity. awaitRows
 * finds the visible CustomListFragment, because both the materials list and the posters list can
 * be attached at once. The tests check that neither list shows delete controls, that the materials
 * and posters tabs open their own detail screens, and that the bar's buttons open the code entry
 * and the history. data and openStore are package-private and reused by MeCustomFragmentTest.
 */
package com.example.ylxt.ui.custom;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxt.model.httpResult.BusinessStoreInfoEdit;
import com.example.ylxt.ui.business.BigImageActivity;
import com.example.ylxt.ui.business.HomeSuCaiDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class HomeCustomActivityTest extends AppTestBase {

    /** The data of a reply from the stand-in, as the app's model class. */
    static <T> T data(String reply, Class<T> cls) {
        // Takes the "data" member of the reply's top-level JSON object and lets Gson map it onto
        // the given model class.
        return new Gson().fromJson(JsonParser.parseString(reply).getAsJsonObject().get("data"), cls);
    }

    /** The customer home of a store saved as if entered by its id. */
    static HomeCustomActivity openStore(int id) throws IOException {
        // The store info and id are saved before the activity is built, so they are already in
        // Config when setup runs.
        Config.saveBusinessStoreInfoEdit(data(post("app/getBusinessCustomerByName", "id=" + id), BusinessStoreInfoEdit.class));
        Config.setCustomStoreId("" + id);
        return Robolectric.buildActivity(HomeCustomActivity.class).setup().get();
    }

    private static RecyclerView awaitRows(HomeCustomActivity home, int rows) {
        RecyclerView rv = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomListFragment && f.isVisible()).findFirst().get().getView().findViewById(R.id.rv);
        waitFor(rows + " rows", () -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        return rv;
    }

    private static String title(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_item_title)).getText().toString();
    }

    @Test
    public void listsTheStoresMaterialsAndPostersWithoutDelete() throws Exception {
        HomeCustomActivity home = openStore(1);
        assertEquals("雅丽窗帘旗舰店", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        // The code-entry bar shows on the materials tab and is hidden on the posters tab.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_to_code_login).getVisibility());
        RecyclerView rv = awaitRows(home, 3);
        assertEquals("产品编号：CL-1002", title(rv, 1));
        // Customers see neither the delete icon nor the delete label on a row.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_item_delete).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.tv_item_delete).getVisibility());
        rv.getChildAt(1).performClick();
        HomeSuCaiDetailActivity detail = next(HomeSuCaiDetailActivity.class);
        assertEquals("产品编号：CL-1002", ((TextView) detail.findViewById(R.id.tv_item_title)).getText().toString());

        click(home, R.id.ll_activity_ma);
        assertEquals(View.GONE, home.findViewById(R.id.rl_to_code_login).getVisibility());
        // Store 1 has two posters, and a tap on a poster opens the large-image screen instead of
        // the material detail.
        rv = awaitRows(home, 2);
        assertEquals("春季新品", title(rv, 0));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_item_delete).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.tv_item_delete).getVisibility());
        rv.getChildAt(0).performClick();
        next(BigImageActivity.class);
    }

    @Test
    public void theBarOpensTheCodeEntryAndTheHistory() throws Exception {
        HomeCustomActivity home = openStore(2);
        // Store 2 has one material. Waiting for it means the home has finished loading before the
        // bar is used.
        awaitRows(home, 1);
        click(home, R.id.tv_to_code_login);
        next(CustomIntoByCodeActivity.class);
        click(home, R.id.tv_history);
        next(HistoryActivity.class);
    }
}
