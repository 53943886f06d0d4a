/*
 * Shows and edits the logged-in customer's profile, and below it the saved store's details with a
 * QR code of the store id. loadData fills the store section from Config. If a customer is stored,
 * it also calls updateBusinessMember with only the token and every field null, and its reply
 * refreshes both Config and the profile fields; pull-to-refresh runs loadData again. Saving is
 * started from outside: HomeCustomActivity posts a sticky event of type 3001, and onMessageEvent
 * sends the edited fields through the same call. Logout clears the stored session and restarts at
 * the login screen.
 */
package com.example.ylxt.ui.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ylxt.Config;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.dialog.WarningDialog;
import com.example.ylxt.model.event.EventTypeForWhat;
import com.example.ylxt.model.httpResult.BusinessStoreInfoEdit;
import com.example.ylxt.model.httpResult.CustomInfoEdit;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.ScannerUtils;
import com.example.ylxt.tools.Toaster;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseFragment;
import com.example.ylxt.ui.login.LoginActivity;
import com.example.ylxt.ui.login.LoginCustomActivity;
import com.example.ylxt.view.HomeScrollView;
import com.example.ylxt.view.RefreshHeaderView;
import com.example.ylxt.view.RefreshLayout;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.vondear.rxtools.view.RxQRCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顾客"我的": the member's own profile, which can be edited and saved, above the entered store's
 * details and QR code, and the logout.
 */
public class MeCustomFragment extends BaseFragment {

    @BindView(R.id.iv_m2)
    ImageView ivM2;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.iv_m3)
    ImageView ivM3;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_m4)
    ImageView ivM4;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    @BindView(R.id.rl_diqu)
    RelativeLayout rlDiqu;
    @BindView(R.id.iv_m5)
    ImageView ivM5;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.iv_m6)
    ImageView ivM6;
    @BindView(R.id.tv_name_store)
    TextView tvNameStore;
    @BindView(R.id.rl_name_store)
    RelativeLayout rlNameStore;
    @BindView(R.id.iv_m7)
    ImageView ivM7;
    @BindView(R.id.tv_phone_store)
    TextView tvPhoneStore;
    @BindView(R.id.rl_phone_store)
    RelativeLayout rlPhoneStore;
    @BindView(R.id.iv_m8)
    ImageView ivM8;
    @BindView(R.id.tv_diqu_store)
    TextView tvDiquStore;
    @BindView(R.id.rl_diqu_store)
    RelativeLayout rlDiquStore;
    @BindView(R.id.iv_m81)
    ImageView ivM81;
    @BindView(R.id.tv_address_store)
    EditText tvAddressStore;
    @BindView(R.id.rl_address_store)
    RelativeLayout rlAddressStore;
    @BindView(R.id.iv_m9)
    ImageView ivM9;
    @BindView(R.id.tv_qrcode_store)
    ImageView tvQrcodeStore;
    @BindView(R.id.rl_qrcode_store)
    RelativeLayout rlQrcodeStore;
    @BindView(R.id.iv_m83)
    ImageView ivM83;
    @BindView(R.id.tv_id_store)
    TextView tvIdStore;
    @BindView(R.id.rl_id_store)
    RelativeLayout rlIdStore;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.rl_login_out)
    RelativeLayout rlLoginOut;
    @BindView(R.id.refresh_header_view)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.content_view)
    HomeScrollView contentView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    /**
     * Province, city and district from the area picker; they stay null until a pick is made, so a
     * save before any pick sends null for all three.
     */
    private String mProvince = null;
    private String mCity = null;
    private String mDistrict = null;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_custom_me;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so a rebuilt view registers again;
        // because the subscriber is sticky, a save posted while no view was registered is
        // delivered on registration.
        EventBus.getDefault().register(this);
        mRefreshLayout.setRefreshEnabled(true);
        // Every path through loadData ends in completeRefresh, either directly or from the
        // request's onCompleted/onError, which is what closes the header.
        mRefreshLayout.setOnRefreshListener(this::loadData);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, not only on creation, so coming back with no stored customer
        // opens the customer login.
        if (Config.getCustomInfoEdit() == null) {
            startActivity(new Intent(mActivity, LoginCustomActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        BusinessStoreInfoEdit store = Config.getBusinessStoreInfoEdit();
        if (store != null) {
            tvNameStore.setText(store.getName());
            tvPhoneStore.setText(store.getMobile());
            // The three parts are joined with no separator, so province, city and district read as
            // one run of text.
            tvDiquStore.setText(store.getProvince() + store.getCity() + store.getDistrict());
            tvAddressStore.setText(store.getAddress());
            // The id becomes a string through + ""; the same string is encoded into the 200x200 px
            // QR code and is what the save-to-gallery action encodes again.
            tvIdStore.setText(store.getId() + "");
            RxQRCode.createQRCode(store.getId() + "", 200, 200, tvQrcodeStore);
        }
        // With no stored customer there is nothing to fetch, and no request callback will close
        // the refresh, so it is closed here.
        if (Config.getCustomInfoEdit() == null) {
            mRefreshLayout.completeRefresh();
            return;
        }
        // With all profile fields null, this call serves as a read: the reply's data is taken as
        // the current CustomInfoEdit.
        dingDanModelTasks.updateBusinessMember(Config.getToken(), null, null, null, null, null, null,
                new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onResult(Object out) {
                        Results results = (Results) out;
                        if (results != null && results.code == Results.RESULT_OK) {
                            CustomInfoEdit data = (CustomInfoEdit) results.data;
                            // Stored before the views are filled, so Config matches what is shown;
                            // onResume and logout read this value.
                            Config.saveCustomInfoEdit(data);
                            tvName.setText(data.getName());
                            tvPhone.setText(data.getMobile());
                            // Shows empty when the province is null; otherwise the three names are
                            // joined with no separator.
                            tvDiqu.setText(data.getProvince() == null ? "" : data.getProvince() + data.getCity() + data.getDistrict());
                            tvAddress.setText(data.getAddress());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The header is closed from onCompleted and onError, not onResult, so a
                        // failed request also ends the refresh.
                        mRefreshLayout.completeRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.completeRefresh();
                    }
                });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventTypeForWhat eventTypeForWhat) {
        // Only type 3001 is handled. It is removed before the request, so the same save is not
        // repeated when a view registers again; other types stay on the bus.
        if (eventTypeForWhat == null || eventTypeForWhat.getType() != 3001) return;
        EventBus.getDefault().removeStickyEvent(eventTypeForWhat);
        // Name, phone and address come trimmed from the edit fields. The area comes from the
        // picker fields, not from tvDiqu's text.
        dingDanModelTasks.updateBusinessMember(Config.getToken(), tvName.getText().toString().trim(),
                tvPhone.getText().toString().trim(), mProvince, mCity, mDistrict,
                tvAddress.getText().toString().trim(), new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onResult(Object out) {
                        Results results = (Results) out;
                        if (results != null && results.code == Results.RESULT_OK) {
                            Toaster.show("保存成功");
                            // On success the reply replaces the stored customer, but the fields on
                            // screen are not refilled from it. A non-OK reply toasts the server's
                            // message; a null reply or an error shows nothing.
                            Config.saveCustomInfoEdit((CustomInfoEdit) results.data);
                        } else if (results != null) {
                            Toaster.show(results.message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @OnClick({R.id.rl_diqu, R.id.rl_qrcode_store, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_diqu:
                JDCityPicker cityPicker = new JDCityPicker();
                JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
                // PRO_CITY_DIS asks for a province, city and district choice, matching the three
                // fields that onSelected fills.
                jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                cityPicker.init(mActivity);
                cityPicker.setConfig(jdCityConfig);
                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // Each level may come back null; a null stays null for the save and is
                        // shown as empty text.
                        mProvince = province == null ? null : province.getName();
                        mCity = city == null ? null : city.getName();
                        mDistrict = district == null ? null : district.getName();
                        tvDiqu.setText((mProvince == null ? "" : mProvince) + (mCity == null ? "" : mCity)
                                + (mDistrict == null ? "" : mDistrict));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                cityPicker.showCityPicker();
                break;
            case R.id.rl_qrcode_store:
                // The store is read when the dialog is built, not when 保存 is tapped.
                BusinessStoreInfoEdit store = Config.getBusinessStoreInfoEdit();
                WarningDialog warningDialog = new WarningDialog(mActivity);
                warningDialog.setText("提示", "保存二维码到相册");
                warningDialog.addLeftButton("取消", R.color.f_gray_mid, v -> warningDialog.dismiss());
                warningDialog.addRightButton("保存", R.color.f_gray_mid, v -> {
                    warningDialog.dismiss();
                    // With no store or no id, nothing is saved and no toast shows, though the
                    // dialog has already closed.
                    if (store == null || store.getId() == null) return;
                    // Encodes the same id string as the QR code on screen.
                    Bitmap qrCode = RxQRCode.creatQRCode(store.getId() + "");
                    ScannerUtils.saveImageToGallery(mActivity, qrCode, ScannerUtils.ScannerType.RECEIVER, KEY.STORE_QRCODE);
                    Toaster.show("已保存至相册");
                });
                warningDialog.show();
                break;
            case R.id.tv_login_out:
                CustomInfoEdit customInfoEdit = Config.getCustomInfoEdit();
                // The server logout is sent only with a non-empty token, and its reply is not
                // waited for: the local state below is cleared at once, whatever the outcome.
                if (customInfoEdit != null && customInfoEdit.getToken() != null && customInfoEdit.getToken().length() > 0) {
                    dingDanModelTasks.businessMemberLogOut(customInfoEdit.getToken(), new HttpUtils.OnHttpResultListener() {
                        @Override
                        public void onResult(Object out) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
                // Store, customer and store id are cleared before Config.logout, so loadData and
                // onResume find no session afterwards.
                Config.saveBusinessStoreInfoEdit(null);
                Config.saveCustomInfoEdit(null);
                Config.setCustomStoreId(null);
                Config.logout();
                Intent intent = new Intent(mActivity, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so Back
                // cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
