/*
 * Business login screen. It reads the mobile number and the password typed in the code field,
 * rejects empty values with a toast, and sends them through the inherited dingDanModelTasks. On a
 * successful reply it stores the business profile, clears customer-side data and records the
 * session in Config. It then saves the mobile number, wipes any stored password and makes a second
 * request for store information. Only when that second request also succeeds does it store the
 * result and open HomeStoreActivity in a fresh task. Failures at either step only show a toast and
 * leave this screen open.
 */
package com.example.ylxt.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ylxt.Config;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.model.httpResult.BusinessStoreInfoEdit;
import com.example.ylxt.model.httpResult.LoginBusinessInfo;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.SharedPrefUtils;
import com.example.ylxt.tools.Toaster;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseAppCompatActivity;
import com.example.ylxt.ui.business.HomeStoreActivity;
import com.vondear.rxtools.RxBarTool;

public class LoginBusinessActivity extends BaseAppCompatActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_s)
    LinearLayout llS;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_register_custom)
    ImageView ivRegisterCustom;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.iv_login_custom)
    ImageView ivLoginCustom;
    @BindView(R.id.top_view_close)
    ImageView topViewClose;
    @BindView(R.id.top_view_save)
    ImageView topViewSave;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_login);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(this, R.color.bg_white);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {

    }
    public void initData() {

    }


    /**
     * ButterKnife routes all five listed views here. The register image and the save button fall
     * through without doing anything.
     */
    @OnClick({R.id.top_view_close, R.id.top_view_save, R.id.tv_get_code, R.id.iv_login_custom, R.id.iv_register_custom})
    public void onViewClicked(View view) {
        // Declared once outside the switch so the login case can assign them without a block of
        // its own.
        String mobile;
        String password;
        switch (view.getId()) {
            case R.id.top_view_close:
                // The close button only finishes this screen and sends no request.
                finish();
                break;
            case R.id.top_view_save:
                break;
            case R.id.iv_login_custom:
                // Trimming makes whitespace-only input count as empty, so an input of three spaces
                // becomes "" with length 0 and triggers the account prompt below.
                mobile = etMobile.getText().toString().trim();
                // The code field holds the password for this login.
                password = etCode.getText().toString().trim();

                if (mobile == null || mobile.length() == 0) {
                    Toaster.show("请输入账号");
                    return;
                }
                if (password == null || password.length() == 0) {
                    Toaster.show("请输入密码");
                    return;
                }

                // Callbacks arrive after the request completes. A transport failure goes to
                // onError, and any reply from the server goes to onResult as a Results object.
                dingDanModelTasks.getLoginBusiness(mobile, password, new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toaster.show("登录失败，请检查网络");
                    }

                    @Override
                    public void onResult(Object result) {

                        Results results = (Results) result;
                        // Only a reply with code RESULT_OK continues. Any other code falls to the
                        // else branch below.
                        if (results != null && results.code == Results.RESULT_OK) {
                            // data must be a LoginBusinessInfo on success, or this cast throws.
                            LoginBusinessInfo loginBusinessInfo = (LoginBusinessInfo) results.data;

                            //保存个人信息到本地
                            Config.saveLoginBusinessInfo(loginBusinessInfo);
                            //清理用户编辑变量
                            Config.saveCustomInfoEdit(null);
                            // Clearing the customer edit data and customer login info keeps a
                            // previous customer session from mixing with this business session.
                            Config.saveLoginInfo(null);

                            // The id is turned into a string by appending "", so 42 becomes "42".
                            // This call must come before the store request below, which reads its
                            // token back through Config.getToken().
                            Config.login(loginBusinessInfo.getCustomerId() + "", loginBusinessInfo.getToken(), loginBusinessInfo.getName());
                            //保存手机号
                            SharedPrefUtils.putPublic(KEY.LOGIN_MOBILE, loginBusinessInfo.getMobile());
                            //登录密码不保存在本地，清除以前保存的明文密码
                            SharedPrefUtils.putPublic(KEY.LOGIN_PASSWPRD, null);

                            //登录后请求门店信息并保存到本地
                            dingDanModelTasks.updateBusinessCustomer(Config.getToken(),
                                    null, null, null,
                                    null, null, null, new HttpUtils.OnHttpResultListener() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Toaster.show("获取门店信息失败，请重新登录");
                                        }

                                        @Override
                                        public void onResult(Object result) {
                                            Results results = (Results) result;
                                            if (results != null && results.code == Results.RESULT_OK) {
                                                // The store information is saved before the home
                                                // screen starts, so that screen can read it locally.
                                                Config.saveBusinessStoreInfoEdit((BusinessStoreInfoEdit) results.data);

                                                Intent intent = new Intent(mActivity, HomeStoreActivity.class);
                                                // Starting in a cleared task removes this screen and
                                                // LoginActivity from the back stack, so this method
                                                // never calls finish itself.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                        }else{
                            // A non-OK reply shows the server's message. A null reply shows
                            // nothing, and the user stays on this screen.
                            if(results!=null){
                                Toaster.show(results.message);
                            }
                        }
                    }
                });

                break;
        }
    }
}
