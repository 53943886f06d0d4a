/*
 * A customer types a store code and taps the login image; the code is trimmed and sent to
 * getBusinessCustomerByName. On success the returned store is saved through Config, its id becomes
 * the customer's store id, and HomeCustomActivity opens in a cleared task. The close image
 * finishes the screen, and a rejection from the server shows its message.
 */
package com.example.ylxt.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxt.model.httpResult.BusinessStoreInfoEdit;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.Toaster;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseAppCompatActivity;
import com.vondear.rxtools.RxBarTool;

/**
 * 顾客输入店铺编号进入店铺
 */
public class CustomIntoByCodeActivity extends BaseAppCompatActivity {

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
    @BindView(R.id.ll_s)
    LinearLayout llS;
    @BindView(R.id.iv_login_custom)
    ImageView ivLoginCustom;
    @BindView(R.id.iv_register_custom)
    ImageView ivRegisterCustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_into_code);
        RxBarTool.setStatusBarColor(this, R.color.bg_white);
    }

    @OnClick({R.id.top_view_close, R.id.top_view_save, R.id.iv_login_custom, R.id.iv_register_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_view_close:
                finish();
                break;
            case R.id.iv_login_custom:
                // Trimmed, so blank input counts as empty: "  " shows the prompt and sends
                // nothing, while " 123 " is sent as "123".
                String id = etMobile.getText().toString().trim();
                if (id.length() == 0) {
                    Toaster.show("请输入店铺编号");
                    return;
                }
                dingDanModelTasks.getBusinessCustomerByName(id, new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onResult(Object result) {
                        Results results = (Results) result;
                        // RESULT_OK is required before results.data is cast; any other code shows
                        // the server's message, and a null result does nothing.
                        if (results != null && results.code == Results.RESULT_OK) {
                            BusinessStoreInfoEdit info = (BusinessStoreInfoEdit) results.data;
                            Config.saveBusinessStoreInfoEdit(info);
                            // The concatenation stores the Integer id as text, the form
                            // CustomListFragment reads back through getCustomStoreId.
                            Config.setCustomStoreId("" + info.getId());

                            Intent intent = new Intent(mActivity, HomeCustomActivity.class);
                            // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back
                            // from the home screen does not return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (results != null) {
                            Toaster.show(results.message);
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
            default:
                break;
        }
    }
}
