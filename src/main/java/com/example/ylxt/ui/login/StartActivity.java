/*
 * Shows a splash layout for 2.2 seconds, then routes by the saved session. With a non-empty token
 * it opens HomeStoreActivity when business login info is stored and HomeCustomActivity otherwise;
 * with no token it opens LoginActivity. Each destination starts as the only activity of a cleared
 * task, and the splash then finishes itself. Back presses do nothing while it waits.
 */
package com.example.ylxt.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.example.ylxt.Config;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.tools.SharedPrefUtils;
import com.example.ylxt.tools.StatusBarUtils;
import com.example.ylxt.ui.BaseActivity;
import com.example.ylxt.ui.business.HomeStoreActivity;
import com.example.ylxt.ui.custom.HomeCustomActivity;
import com.vondear.rxtools.RxBarTool;

/**
 * 程序启动Activity
 */

public class StartActivity extends BaseActivity {

    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPrefUtils.putPublic(KEY.FINISH_INTRODUCE, true);
        if ((Boolean) SharedPrefUtils.getPublic(KEY.FINISH_INTRODUCE, false)) {
            setContentView(R.layout.activity_start);
            RxBarTool.setStatusBarColor(this, R.color.white);// 设置状态栏颜色
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null or empty token both count as logged out and lead to the login screen.
                    if (Config.getToken() != null && !Config.getToken().isEmpty()) {
                        if (Config.getLoginBusinessInfo()!=null){ //当前登录用户为商家时，跳转商家业务页面
                            Intent intent = new Intent(mActivity, HomeStoreActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(mActivity, HomeCustomActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    // The splash finishes after whichever destination was started, so it is not
                    // left in the back stack.
                    finish();

                }
            }, 2200);

        } else {// 进入引导页
            startActivity(new Intent(mActivity, IntroduceActivity.class));
            finish();
        }
        // INTOAPP is written during onCreate, before the delayed routing runs.
        SharedPrefUtils.putPublic(KEY.INTOAPP, true);


        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });


    }

    @Override
    public void setStatusBar() {
        // Overrides the status bar setup so the splash window is immersive full screen.
        StatusBarUtils.setImmerseFullscreen(getWindow());

    }

    /**
     * Left empty so Back cannot close the splash before the delayed routing starts the next
     * screen.
     */
    @Override
    public void onBackPressed() {

    }
}
