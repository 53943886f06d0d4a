/*
 * Wraps each subclass layout in a shared base layout. onCreate installs the base layout and finds
 * its root LinearLayout. Both setContentView overloads then append the subclass view to that root
 * instead of replacing the window content, and bind ButterKnife fields.
 */
package com.example.ylxt.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.ylxt.R;

public class BaseAppCompatActivity extends BaseActivity {

    protected LinearLayout mRootLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly because the overridden setContentView would add into mRootLayout,
        // which is still null here.
        super.setContentView(R.layout.activity_base_appcompatactivity);
        mRootLayout = (LinearLayout) findViewById(R.id.ll_root);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        setContentView(LayoutInflater.from(mActivity).inflate(layoutResId, mRootLayout, false));
    }

    @Override
    public void setContentView(View view) {
        mRootLayout.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);
    }

}
