package com.example.ylxt.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.example.ylxt.tasks.DingDanModelTasks;

/**
 * Base of every activity: keeps the activity as mActivity, creates the DingDanModelTasks that
 * sends its requests, and applies setStatusBar() before the subclass builds its content.
 */
public class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;

    protected DingDanModelTasks dingDanModelTasks;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        dingDanModelTasks = new DingDanModelTasks(mActivity);
        setStatusBar();
    }

    /**
     * Keeps the theme's status bar; screens that show full screen override this.
     */
    public void setStatusBar() {
    }
}
