/*
 * Follows a pull through the touch events. onInterceptTouchEvent takes the gesture from the
 * content once a downward move passes the touch slop while the content is at its top. onTouchEvent
 * then sizes the header to half the finger's travel, and the release decides between refreshing
 * and closing. While mRefreshing is set, both handlers return false until completeRefresh clears
 * it.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.support.annotation.MainThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull to refresh: a vertical layout holding a RefreshHeaderView above its content. Pulling down
 * while the content is at its top opens the header; releasing it past REFRESH_HEIGHT calls the
 * listener, and completeRefresh() closes the header again.
 */
public class RefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int mTouchSlop;
    /**
     * 56 dp in pixels, for example 168 at density 3.0; a pull at or beyond this height triggers a
     * refresh on release.
     */
    private final int mRefreshHeight;
    private OnRefreshListener mListener;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing;
    private float mDownY;
    private int mPull;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    @MainThread
    public void completeRefresh() {
        mRefreshing = false;
        mPull = 0;
        header().setPull(0, false);
    }

    private RefreshHeaderView header() {
        // Children are found by position: child 0 must be the RefreshHeaderView and child 1 the
        // content, or the cast fails.
        return (RefreshHeaderView) getChildAt(0);
    }

    private boolean contentAtTop() {
        View content = getChildAt(1);
        // A missing content view counts as being at the top; canScrollVertically(-1) is false once
        // the content can scroll no further up.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mRefreshEnabled || mRefreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only downward moves beyond the slop are taken, so taps and upward scrolls still
            // reach the content.
            return ev.getY() - mDownY > mTouchSlop && contentAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mRefreshEnabled || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, never below zero: a 200 px drag gives a 100 px header.
                // mDownY was set at the DOWN, in whichever handler received it.
                mPull = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                header().setPull(mPull, mPull >= mRefreshHeight);
                return true;
            case MotionEvent.ACTION_UP:
                if (mPull >= mRefreshHeight) {
                    // Set before the listener runs, so no further touch is handled until
                    // completeRefresh; meanwhile the header is held at mRefreshHeight.
                    mRefreshing = true;
                    header().setRefreshing(mRefreshHeight);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    completeRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture closes the header without refreshing.
                completeRefresh();
                return true;
            default:
                return false;
        }
    }
}
