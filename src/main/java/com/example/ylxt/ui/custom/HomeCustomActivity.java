/*
 * Hosts the customer's three tabs in one container, on the store home's layout. Tabs 0 and 1 are
 * CustomListFragment.newInstance(false) and newInstance(true), and tab 2 is MeCustomFragment. Each
 * fragment is created the first time its tab is chosen, and after that it is only hidden or shown,
 * so its state survives tab switches. The save action does no saving here: it posts a sticky
 * EventTypeForWhat of type 3001, which MeCustomFragment receives and turns into the profile update
 * request.
 */
package com.example.ylxt.ui.custom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxt.model.event.EventTypeForWhat;
import com.example.ylxt.tools.StartActivityUtil;
import com.example.ylxt.ui.BaseActivity;
import com.example.ylxt.view.BottomTab;

import org.greenrobot.eventbus.EventBus;

/**
 * 顾客首页: the saved store's materials and posters and the customer's "me" tab, on the store
 * home's layout and bottom tab.
 */
public class HomeCustomActivity extends BaseActivity {

    /**
     * Indexed by tab position 0..2; a null slot means that tab's fragment has not been added to
     * the container yet.
     */
    private final Fragment[] mFragments = new Fragment[3];
    private View rlToCodeLogin;
    private View rlSaveStoreinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_home);
        setSupportActionBar((Toolbar) findViewById(R.id.ll_toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (Config.getBusinessStoreInfoEdit() != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(Config.getBusinessStoreInfoEdit().getName());
        }
        // The store layout's new-build entry is hidden for customers.
        findViewById(R.id.rl_newBuild).setVisibility(View.GONE);
        rlToCodeLogin = findViewById(R.id.rl_to_code_login);
        rlSaveStoreinfo = findViewById(R.id.rl_save_storeinfo);
        findViewById(R.id.tv_to_code_login).setOnClickListener(v ->
                StartActivityUtil.skipAnotherActivity(mActivity, CustomIntoByCodeActivity.class));
        findViewById(R.id.tv_history).setOnClickListener(v ->
                StartActivityUtil.skipAnotherActivity(mActivity, HistoryActivity.class));
        // Posted sticky, so the event stays on the bus even when no subscriber is registered at
        // that moment; MeCustomFragment removes it once handled.
        findViewById(R.id.tv_save_storeinfo).setOnClickListener(v ->
                EventBus.getDefault().postSticky(new EventTypeForWhat(3001)));

        BottomTab bottomTab = findViewById(R.id.bottom_tab);
        bottomTab.setListener(index -> {
            setTabSelection(index);
            return true;
        });
        // The bar and the container are both set to tab 0, so the highlighted tab and the shown
        // fragment start out matching.
        bottomTab.setCurrentTab(0);
        setTabSelection(0);
    }

    private void setTabSelection(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) transaction.hide(fragment);
        }
        // The index comes straight from the bar; any value outside 0..2 would throw on the array
        // access.
        if (mFragments[index] == null) {
            mFragments[index] = index == 2 ? new MeCustomFragment() : CustomListFragment.newInstance(index == 1);
            transaction.add(R.id.fl_container, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commit();
        // The code-login bar shows only on tab 0 and the save bar only on tab 2; tab 1 shows
        // neither.
        rlToCodeLogin.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        rlSaveStoreinfo.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
    }
}
