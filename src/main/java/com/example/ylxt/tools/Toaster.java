/*
 * Shows messages in a centered toast with a custom inflated layout, through two lazily created
 * shared instances: one for general messages and one using a separate main-page layout. The static
 * show and showMain skip empty text, then run directly on the main thread or post through a
 * main-looper Handler, with showMain's post delayed by 600 ms. The internal methods reuse the
 * shared instance and set its text and gravity. The overridden show attaches the inflated view
 * before showing, and stopMain cancels the main-page toast.
 */
package com.example.ylxt.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ylxt.App;
import com.example.ylxt.R;

/**
 * 吐司提示管理
 */
public class Toaster extends Toast {

    /**
     * Both instances are built on the main thread when first shown, since a toast can't be built
     * on a thread without a looper.
     */
    private static Toaster sToast;

    // 主页使用的吐司
    private static Toaster sToastMain;

    /**
     * Set directly by the internal show methods, so both layouts need a TextView with id tv.
     */
    private TextView mTextView;

    // 主线程的Handler，其他线程的调用都交给它
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Inflated once per instance and attached again on every show.
     */
    private View mView;

    public Toaster(Context context) {
        super(context);
        initView();
    }

    /**
     * mark only picks the main-page layout; its value is not read.
     */
    public Toaster(Context context, int mark) {
        super(context);
        initViewMain();

    }

    private void initView() {
        // Inflates from the application context, so the toast holds no activity.
        mView = LayoutInflater.from(App.getContext()).inflate(R.layout.layout_toaster, null);
        mTextView = mView.findViewById(R.id.tv);
    }

    private void initViewMain() {
        mView = LayoutInflater.from(App.getContext()).inflate(R.layout.layout_toaster_main, null);
        mTextView = mView.findViewById(R.id.tv);
    }


    public static void show(int idRes) {
        // Goes through the text path, so an empty resource string also shows nothing.
        show((App.getContext().getString(idRes)));
    }


    public static void show(final CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        } else {

            // A toast can only be built and touched on the main thread, so calls from other
            // threads are posted to the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                internalShow(msg);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        internalShow(msg);
                    }
                });
            }
        }
    }

    public static void showMain(final CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        } else {

            if (Looper.myLooper() == Looper.getMainLooper()) {
                internalShowMain(msg);
            } else {
                // Calls from other threads wait 600 ms; calls already on the main thread show at
                // once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        internalShowMain(msg);
                    }
                }, 600);
            }
        }
    }

    private static void internalShow(CharSequence msg) {
        // Reusing one instance means a new message replaces the text of the current toast instead
        // of queueing another.
        if (sToast == null) {
            sToast = new Toaster(App.getContext());
        }
        sToast.mTextView.setText(msg);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

    private static void internalShowMain(CharSequence msg) {
        if (sToastMain == null) {
            sToastMain = new Toaster(App.getContext(), 0);
        }
        sToastMain.mTextView.setText(msg);
        sToastMain.setGravity(Gravity.CENTER, 0, 0);
        sToastMain.setDuration(Toast.LENGTH_SHORT);
        sToastMain.show();
    }


    @Override
    public void show() {
        // The view is set on every show because the internal methods only change its text.
        setView(mView);
        super.show();
    }


    public static void stopMain() {
        // Does nothing if the main-page toast was never shown.
        if (sToastMain != null) sToastMain.cancel();
    }

}
