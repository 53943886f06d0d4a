/*
 * Robolectric tests of a business user's store home list. Each test logs in, then waits until the
 * RecyclerView inside the fragment container has both bound and laid out the expected rows. The
 * tests then check the material rows, opening a detail, confirmed deletion, pull-to-refresh
 * reloads, failed reloads and a reply that arrives after the activity is destroyed. The
 * package-private helpers pullDown, failedReloadsEndTheSpinner and replyAfterLeavingIsIgnored take
 * a bare fragment view instead of the activity. failedReloadsEndTheSpinner stops the inherited
 * server field and replaces it with a new server on the same port, so later steps talk to that new
 * instance.
 */
package com.example.ylxt.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.ylxt.AppTestBase;
import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxtserver.BackendServer;

import org.junit.Test;

import androidx.test.platform.app.InstrumentationRegistry;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeStoreFragmentTest extends AppTestBase {

    /**
     * The list is looked up inside fl_container, so it is the rv of whichever fragment is
     * currently shown there.
     */
    private static RecyclerView list(HomeStoreActivity home) {
        return home.findViewById(R.id.fl_container).findViewById(R.id.rv);
    }

    private static RecyclerView awaitRows(HomeStoreActivity home, int rows) {
        RecyclerView rv = list(home);
        // Both counts must match, because the adapter count can change before layout creates child
        // views, and getChildAt(row) would then return null.
        waitFor(rows + " rows", () -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        return rv;
    }

    /**
     * The row is a child index, which equals the adapter position only while every row is laid out
     * on screen, as with the three rows used here.
     */
    private static String code(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_item_title)).getText().toString();
    }

    @Test
    public void listsTheStoresMaterialsAndOpensOne() {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        RecyclerView rv = awaitRows(home, 3);
        assertEquals("产品编号：CL-1001", code(rv, 0));
        assertEquals("¥128.00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_price)).getText().toString());
        rv.getChildAt(1).performClick();
        HomeSuCaiDetailActivity detail = next(HomeSuCaiDetailActivity.class);
        assertEquals("产品编号：CL-1002", ((TextView) detail.findViewById(R.id.tv_item_title)).getText().toString());
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyWhenConfirmed() {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        RecyclerView rv = awaitRows(home, 3);
        // The first tap is cancelled and must leave all three rows, so the delete only happens
        // after the second tap is confirmed.
        rv.getChildAt(0).findViewById(R.id.iv_item_delete).performClick();
        clickDialogButton("取消");
        assertEquals(3, rv.getAdapter().getItemCount());

        rv.getChildAt(0).findViewById(R.id.iv_item_delete).performClick();
        clickDialogButton("删除");
        // After the confirmed delete of row 0, the list shrinks to 2 rows and the former second
        // material moves up to row 0.
        awaitRows(home, 2);
        assertEquals("产品编号：CL-1002", code(rv, 0));
    }

    /** Pulls the fragment's refresh layout down far enough to reload, without running the looper. */
    static void pullDown(View fragment) {
        View refresh = fragment.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // Each step is {action, y} at x=50: down at y=10, moves to 100 and 300, then up at 300, a
        // 290-pixel drag. All events share one timestamp.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            // The arguments are downTime, eventTime, action, x, y, metaState.
            MotionEvent event = MotionEvent.obtain(t, t, step[0], 50, step[1], 0);
            refresh.dispatchTouchEvent(event);
            // The event goes back to the pool once dispatched, so it must not be kept.
            event.recycle();
        }
    }

    /**
     * With the server down a reload fails, and back up it no longer knows the token (a non-200
     * code): each time the emptied grid shows no rows, the spinner stops and a new pull is taken.
     */
    static void failedReloadsEndTheSpinner(View fragment, RecyclerView rv) {
        // The port is read before stopping, so the restarted server listens where the app already
        // sends its requests.
        int port = server.port();
        server.stop();
        TextView header = fragment.findViewById(R.id.refresh_header_view);
        // Pull 0 runs with no server and fails to connect. On pull 1 the server restarts without
        // the session, so pulls 1 and 2 get a rejected reply instead.
        for (int pull = 0; pull < 3; pull++) {
            if (pull == 1) server = BackendServer.start(port);
            pullDown(fragment);
            // Runs the work posted by the touch events and the failed reply before checking the
            // grid.
            shadowOf(Looper.getMainLooper()).idle();
            // Adapter count and child count must agree, so no stale child view is left from the
            // emptied list.
            assertEquals(rv.getAdapter().getItemCount(), rv.getChildCount());
            // The header going back to its idle prompt is the sign that the spinner ended. Without
            // this wait the next pull could land on a layout that is still refreshing.
            waitFor("the spinner to stop", () -> "下拉刷新".contentEquals(header.getText()));
        }
    }

    /** Pulls down and leaves the screen before the reply, which then must not crash the app. */
    static void replyAfterLeavingIsIgnored(HomeStoreActivity home, View fragment, RecyclerView rv, int rows) {
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors that cannot be delivered are collected in the list instead of being
        // rethrown. The finally block restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            pullDown(fragment);
            // The activity is destroyed straight after the pull, before the reload reply is
            // handled.
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home);
            // The list must still hold the same rows once the reply comes, so the late reply
            // neither cleared it nor crashed.
            waitFor("the reply", () -> rv.getAdapter().getItemCount() == rows);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void pullDownReloadsTheList() throws Exception {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        awaitRows(home, 3);
        // Material 3 is removed on the server directly, behind the app's back, so only a real
        // reload can bring the list down to two rows.
        post("app/businessMaterialRemove", "token=" + Config.getToken() + "&id=3");
        pullDown(home.findViewById(R.id.fl_container));
        // Runs the refresh started by the pull before waiting on the new row count.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(awaitRows(home, 2).getChildCount() == 2);
    }

    @Test
    public void failedReloadsEndTheSpinnerAndAReplyAfterLeavingIsIgnored() {
        HomeStoreActivity home = loginBusiness("store01", "123456");
        // Switching to the other tab and back means the spinner checks run on a home fragment that
        // has been shown again.
        click(home, R.id.ll_activity_ma);
        click(home, R.id.ll_home);
        failedReloadsEndTheSpinner(home.findViewById(R.id.fl_container), awaitRows(home, 3));

        // A fresh login is needed, because the restarted server no longer accepts the old token
        // and the failed reloads emptied the grid.
        home = loginBusiness("store01", "123456");
        replyAfterLeavingIsIgnored(home, home.findViewById(R.id.fl_container), awaitRows(home, 3), 3);
    }
}
