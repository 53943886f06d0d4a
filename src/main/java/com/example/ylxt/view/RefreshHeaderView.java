package com.example.ylxt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The header a RefreshLayout pulls down: its height follows the pull and its text tells the state.
 */
public class RefreshHeaderView extends TextView {

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setHeight(0);
    }

    void setPull(int height, boolean willRefresh) {
        setText(willRefresh ? "释放立即刷新" : "下拉刷新");
        setHeight(height);
    }

    void setRefreshing(int height) {
        setText("正在刷新...");
        setHeight(height);
    }
}
