/*
 * Overlay that switches between four states: waiting with a spinning frame animation, empty with a
 * message, image and optional button, retry, and hidden. Each show method makes the whole view
 * visible, sets every child's visibility for its state, and starts or stops the animation. Text,
 * image and button settings only change content, so they are meant to be applied before the
 * matching show call. A retry tap switches to waiting before calling the caller's listener.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ylxt.R;

public class EmptyView extends RelativeLayout {

    @BindView(R.id.iv_waiting)
    ImageView mWaitingIv;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.btn_action)
    Button mActionBtn;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.tv_retry)
    TextView mRetryTv;

    /**
     * Taken from the waiting image's drawable, which must be an AnimationDrawable or the
     * constructor's cast fails.
     */
    AnimationDrawable mRotateAnim;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_empty,this);
        ButterKnife.bind(this);

        mRotateAnim = (AnimationDrawable) mWaitingIv.getDrawable();
    }

    /**
     * 等待中
     */
    public void showWaiting() {
        setVisibility(VISIBLE);
        mEmptyTv.setVisibility(GONE);
        mEmptyIv.setVisibility(GONE);
        mActionBtn.setVisibility(GONE);
        mRetryTv.setVisibility(GONE);
        mWaitingIv.setVisibility(VISIBLE);
        // The frame animation runs only in this state; every other state stops it.
        mRotateAnim.start();
    }

    /**
     * 显示空界面
     */
    public void showEmpty() {
        setVisibility(VISIBLE);

        mWaitingIv.setVisibility(GONE);
        mRetryTv.setVisibility(GONE);

        mEmptyTv.setVisibility(VISIBLE);
        mEmptyIv.setVisibility(VISIBLE);

        // The button appears only if setActionButton gave it non-empty text, so a screen with no
        // action shows just the message and image.
        if (!TextUtils.isEmpty(mActionBtn.getText())){
            mActionBtn.setVisibility(VISIBLE);
        }else {
            mActionBtn.setVisibility(GONE);
        }
        mRotateAnim.stop();
    }

    /**
     * 显示重试界面
     */
    public void showRetry() {
        setVisibility(VISIBLE);
        mEmptyTv.setVisibility(GONE);
        mEmptyIv.setVisibility(GONE);
        mActionBtn.setVisibility(GONE);
        mWaitingIv.setVisibility(GONE);
        mRetryTv.setVisibility(VISIBLE);
        // Stopping here keeps the spinner from running while its image is gone.
        mRotateAnim.stop();
    }

    /**
     * 隐藏该界面
     */
    public void hide() {
        setVisibility(GONE);
        // Hiding also stops the animation so no frames keep running for an invisible view.
        mRotateAnim.stop();
    }

    /**
     * 设置界面文本
     *
     * @param text
     */
    public void setEmptyText(String text) {
        mEmptyTv.setText(text);
    }

    /**
     * 设置图片
     *
     * @param resId
     */
    public void setEmptyImage(int resId) {
        mEmptyIv.setImageResource(resId);
    }

    /**
     * 设置按钮Text，显示按钮
     *
     * @param text
     * @param listener
     */
    public void setActionButton(String text, OnClickListener listener) {
        // This only stores the text and listener; the button becomes visible on the next showEmpty
        // call.
        mActionBtn.setText(text);
        mActionBtn.setOnClickListener(listener);
    }

    /**
     * 设置显示重试text监听器
     *
     * @param listener
     */
    public void setOnRetryListener(final OnClickListener listener) {
        mRetryTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Waiting is shown before the listener runs, so the listener's later call to
                // showEmpty, showRetry or hide replaces it; a null listener fails on the tap, not
                // here.
                showWaiting();
                listener.onClick(view);
            }
        });
    }

    /**
     * 设置重试显示文字
     *
     * @param text
     */
    public void setRetryText(String text) {
        mRetryTv.setText(text);
    }


}
