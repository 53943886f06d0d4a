/*
 * Application subclass that, when the process starts, stores itself as a static context. It also
 * tracks which activity is in the foreground, creates a main-thread Handler, initializes the local
 * broadcast helper, RxTool and Tiny, and caches the screen size. Other code reads these through
 * getContext, getResumedActivity, post and the static width and hight fields, which hold values
 * only after onCreate has run.
 */
package com.example.ylxt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.example.ylxt.tools.LocalBroadcastHelper;
import com.example.ylxt.tools.Logger;
import com.vondear.rxtools.RxTool;
import com.zxy.tiny.Tiny;

public class App extends Application {

    /**
     * Set in onCreate, so getContext returns null if it is called before the application has been
     * created.
     */
    private static App sContext;
    Handler mHandler;
    boolean mShowUpdate;

    /**
     * Static so it can be read without an App instance; it is null whenever no activity is between
     * resume and pause.
     */
    public static Activity mResumedActivity;
    public static int width;
    public static int hight;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.e("App onCreate");
        sContext = (App) getApplicationContext();
        registerActivityLifecycleCallbacks(mCallbacks);
        // Bound to the main looper, so post runs its Runnable on the UI thread from whatever
        // thread calls it.
        mHandler = new Handler(Looper.getMainLooper());

        //内部广播
        LocalBroadcastHelper.getInstance().init(this);

        RxTool.init(this);

        getHeightAndWidth();

        Tiny.getInstance().init(this);
    }

    public static App getContext() {
        return sContext;
    }

    Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityResumed(Activity activity) {
            mResumedActivity = activity;
        }


        @Override
        public void onActivityPaused(Activity activity) {
            // Cleared on every pause, so while one activity hands over to another this field is
            // null until the next one resumes.
            mResumedActivity = null;
        }


        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

    };

    public Handler getHandler() {
        return mHandler;
    }

    public void post(Runnable r) {
        mHandler.post(r);
    }

    public Activity getResumedActivity() {
        return mResumedActivity;
    }


    /**
     * Reads the default display's pixel size once at startup; nothing else in this class writes
     * width or hight.
     */
    private void getHeightAndWidth() {
        //创建DisplayMetrics对象
        DisplayMetrics dm = new DisplayMetrics();
        //获取窗口对象
        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        //获取窗口宽高
        display.getMetrics(dm);
        System.out.println("无真实宽" + dm.widthPixels);
        System.out.println("五真实高" +  dm.heightPixels);


        width = dm.widthPixels;
        hight = dm.heightPixels;
    }

}
