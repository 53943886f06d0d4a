/*
 * Entry screen that clears any stored session as soon as it is created and offers two routes. The
 * customer button opens CustomIntoByCodeActivity, and the business button opens
 * LoginBusinessActivity. Click handling goes through onViewClicked, which ButterKnife wires to
 * both buttons during onCreate.
 */
package com.example.ylxt.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxt.tools.StartActivityUtil;
import com.example.ylxt.ui.BaseActivity;
import com.example.ylxt.ui.custom.CustomIntoByCodeActivity;
import com.vondear.rxtools.RxBarTool;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.btn_login_custom)
    Button btnLoginCustom;
    @BindView(R.id.btn_login_boss)
    Button btnLoginBoss;

    String uuid;
    String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Binding happens after setContentView so both button ids can be found in the layout.
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(this,R.color.white);
        initView();

    }

    /***
     * 初始化，退出当前登录
     */
    private void initView() {
        // Every time this screen is created the current login is cleared through Config, so
        // reaching the choice screen always starts from a logged-out state.
        Config.logout();

    }


    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @OnClick({R.id.btn_login_custom, R.id.btn_login_boss})
    public void onViewClicked(View view) {
        // The branch is chosen by the id of the view that was clicked, and ids not listed do
        // nothing.
        switch (view.getId()) {
            case R.id.btn_login_custom:
                // The customer route goes to the code-entry screen, not to a password login.
                StartActivityUtil.skipAnotherActivity(LoginActivity.this, CustomIntoByCodeActivity.class);
                break;
            case R.id.btn_login_boss:
                StartActivityUtil.skipAnotherActivity(LoginActivity.this, LoginBusinessActivity.class);
                break;
        }
    }
}
