/*
 * Runs the customer login screen. The user types an 11-character mobile number, asks for an SMS
 * code, and logs in with the number and the code. Asking for a code disables the code button and
 * starts a 60-second countdown on a Handler, ticking once per second, that re-enables it at zero;
 * onDestroy drops any pending tick. A successful login stores the session through Config and opens
 * HomeCustomActivity in a cleared task. If a customer store id is saved, it then fires two
 * follow-up requests whose results are only stored.
 */
package com.example.ylxt.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxt.model.httpResult.BusinessStoreInfoEdit;
import com.example.ylxt.model.httpResult.CustomInfoEdit;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.Toaster;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseAppCompatActivity;
import com.example.ylxt.ui.custom.HomeCustomActivity;
import com.vondear.rxtools.RxBarTool;

public class LoginCustomActivity extends BaseAppCompatActivity {

    @BindView(R.id.top_view_close)
    ImageView topViewClose;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;
    @BindView(R.id.top_view_save)
    ImageView topViewSave;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_s)
    LinearLayout llS;
    @BindView(R.id.iv_login_custom)
    ImageView ivLoginCustom;
    @BindView(R.id.iv_register_custom)
    ImageView ivRegisterCustom;

    private static final long DELAY = 1000;// 计时间隔，单位毫秒
    int mCountDown;// 倒计时秒数
    /**
     * Handles only message 0. Each tick first decrements mCountDown, so starting from 60 the label
     * reads 59秒 after one second, and the button returns after the 60th tick. Removing message 0
     * before resending keeps at most one tick queued.
     */
    Handler mCountDownHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mCountDown--;

            if (mCountDown > 0) {
                tvGetCode.setText(mCountDown + "秒");
                removeMessages(0);
                sendEmptyMessageDelayed(0, DELAY);
            } else {
                removeMessages(0);
                tvGetCode.setText("发送验证码");
                tvGetCode.setEnabled(true);
            }
        }
    };
    /**
     * Resets to 60 and shows 60秒 at once. Clearing any queued tick means a repeated call restarts
     * the count instead of running two tick chains at double speed.
     */
    public void countDown() {
        mCountDown = 60;
        tvGetCode.setText(mCountDown + "秒");
        mCountDownHandler.removeMessages(0);
        mCountDownHandler.sendEmptyMessageDelayed(0, DELAY);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id inside this content view.
        setContentView(R.layout.activity_custom_login);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(this, R.color.bg_white);// 设置状态栏颜色
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        // Removes a queued countdown tick so the handler does not update tvGetCode after the
        // activity is destroyed.
        mCountDownHandler.removeMessages(0);
        super.onDestroy();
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
     * top_view_save and iv_register_custom also reach this method but do nothing: the first
     * matches no case and the second only breaks.
     */
    @OnClick({R.id.top_view_close, R.id.top_view_save, R.id.tv_get_code, R.id.iv_login_custom, R.id.iv_register_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_view_close:
                finish();
                break;
            case R.id.tv_get_code: {
                String mobile = etMobile.getText().toString().trim();
                // Only the trimmed length is checked, not the characters. For example, "
                // 12345678901 " trims to 11 characters and passes, while a 10-character entry
                // shows the toast and stops.
                if (mobile.length() != 11) {
                    Toaster.show("请输入正确的手机号码");
                    return;
                }

                // The button is disabled before the request is sent and stays disabled for the
                // whole countdown, whatever the server answers. Only the handler's zero tick
                // enables it again.
                tvGetCode.setEnabled(false);
                countDown();


                dingDanModelTasks.sendMessageByPhone(mobile, new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onResult(Object result) {
                        Results httpResult = (Results) result;
                        // A toast appears only for a non-null result with RESULT_OK; other results
                        // and errors produce no message.
                        if (httpResult != null && httpResult.code == Results.RESULT_OK) {
                            Toaster.show("发送成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

                break;
            }

            case R.id.iv_login_custom: {
                String mobile = etMobile.getText().toString().trim();
                if (mobile.length() != 11) {
                    Toaster.show("请输入正确的手机号码");
                    return;
                }
                String code = etCode.getText().toString().trim();
                // Only an empty code is rejected here; any non-empty text is sent to the server to
                // judge.
                if (code.length() == 0) {
                    Toaster.show("请输入验证码");
                    return;
                }

                dingDanModelTasks.getBusinessMember(mobile, code, new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onResult(Object result) {
                        Results httpResult = (Results) result;
                        if (httpResult != null) {
                            if (httpResult.code == Results.RESULT_OK) {
                                // The data is cast to CustomInfoEdit, so this request's response
                                // must carry that type, or a ClassCastException is thrown inside
                                // the callback.
                                CustomInfoEdit customInfoEdit = (CustomInfoEdit) httpResult.data;
                                // The numeric id is passed as a string; Config.login stores it as a long.
                                Config.login(customInfoEdit.getId() + "", customInfoEdit.getToken(), customInfoEdit.getName());

                                Config.saveCustomInfoEdit(customInfoEdit);

                                Intent intent = new Intent(mActivity, HomeCustomActivity.class);
                                // NEW_TASK together with CLEAR_TASK starts the home screen as the
                                // only activity of its task, so this login screen and everything
                                // beneath it are removed without a finish call.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                                // The follow-up requests run only when a customer store id is
                                // saved. Integer.valueOf throws NumberFormatException if that
                                // saved id is not a decimal integer.
                                if (!TextUtils.isEmpty(Config.getCustomStoreId())) {
                                    // This request and the update below are sent one after the
                                    // other without waiting for each other, and both are sent
                                    // after the home activity has been started.
                                    dingDanModelTasks.businessXMemberSave(customInfoEdit.getToken(), Integer.valueOf(Config.getCustomStoreId()), new HttpUtils.OnHttpResultListener() {
                                        @Override
                                        public void onResult(Object result) {
                                            Results httpResult = (Results) result;
                                            if (httpResult != null) {
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onCompleted() {

                                        }
                                    });
                                    //更新信息
                                    dingDanModelTasks.updateBusinessCustomer(Config.getToken(), null, null, null, null, null, null,new HttpUtils.OnHttpResultListener() {
                                        @Override
                                        public void onResult(Object result) {
                                            Results httpResult = (Results) result;
                                            if (httpResult != null && httpResult.code == Results.RESULT_OK) {
                                                // The update call passes Config.getToken() with
                                                // every other argument null. A RESULT_OK response's
                                                // data is stored as BusinessStoreInfoEdit.
                                                Config.saveBusinessStoreInfoEdit( (BusinessStoreInfoEdit)httpResult.data );

                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onCompleted() {

                                        }
                                    });
                                }


                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

                break;
            }

            case R.id.iv_register_custom:
                break;
        }
    }
}
