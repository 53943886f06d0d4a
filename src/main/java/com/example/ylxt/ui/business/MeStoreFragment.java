/*
 * Shows and edits the logged-in business's store record. On activity creation it registers for
 * events and requests the record through updateBusinessCustomer with every editable field null.
 * From the reply it fills the name, phone, region, address and id views, caches the record with
 * Config and draws a QR code of the id. Pull-to-refresh repeats that request unless one is already
 * running, which mLoadingMore tracks. A sticky SAVE_STOREINFO event sends the edited text plus the
 * region last chosen in the city picker, and the click handler saves the QR code to the gallery or
 * logs out by clearing the cached login values.
 */
package com.example.ylxt.ui.business;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.ylxt.Config;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.dialog.WarningDialog;
import com.example.ylxt.model.event.EventTypeForWhat;
import com.example.ylxt.model.httpResult.BusinessStoreInfoEdit;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.EventMode;
import com.example.ylxt.tools.ScannerUtils;
import com.example.ylxt.tools.Toaster;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseFragment;
import com.example.ylxt.ui.login.LoginActivity;
import com.example.ylxt.ui.login.LoginBusinessActivity;
import com.example.ylxt.view.HomeScrollView;
import com.example.ylxt.view.RefreshHeaderView;
import com.example.ylxt.view.RefreshLayout;
import com.google.gson.Gson;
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

public class MeStoreFragment extends BaseFragment {

    @BindView(R.id.refresh_header_view)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.iv_m6)
    ImageView ivM6;
    @BindView(R.id.tv_name_store)
    EditText tvNameStore;
    @BindView(R.id.rl_name_store)
    RelativeLayout rlNameStore;
    @BindView(R.id.iv_m7)
    ImageView ivM7;
    @BindView(R.id.tv_phone_store)
    EditText tvPhoneStore;
    @BindView(R.id.rl_phone_store)
    RelativeLayout rlPhoneStore;
    @BindView(R.id.iv_m8)
    ImageView ivM8;
    @BindView(R.id.tv_diqu_store)
    TextView tvDiquStore;
    @BindView(R.id.rl_diqu_store)
    RelativeLayout rlDiquStore;
    @BindView(R.id.iv_m9)
    ImageView ivM9;
    @BindView(R.id.tv_qrcode_store)
    ImageView tvQrcodeStore;
    @BindView(R.id.rl_qrcode_store)
    RelativeLayout rlQrcodeStore;
    @BindView(R.id.content_view)
    HomeScrollView contentView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.iv_m81)
    ImageView ivM81;
    @BindView(R.id.tv_address_store)
    EditText tvAddressStore;
    @BindView(R.id.rl_address_store)
    RelativeLayout rlAddressStore;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.rl_login_out)
    RelativeLayout rlLoginOut;
    @BindView(R.id.iv_m83)
    ImageView ivM83;
    @BindView(R.id.tv_id_store)
    TextView tvIdStore;
    @BindView(R.id.rl_id_store)
    RelativeLayout rlIdStore;
    Unbinder unbinder;
    LinearLayoutManager mLayoutManager;
    /**
     * True from the start of loadData until its request reports completion or error; refresh skips
     * a new load while it is set, so overlapping pulls issue a single request.
     */
    boolean mLoadingMore;
    /**
     * Last record from a successful load; it stays null until the first load succeeds, and the
     * save-QR button returns early while it is null.
     */
    BusinessStoreInfoEdit storeData;
    private Gson gson;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, once per view. Because onMessageEvent
        // is sticky, a 3001 event posted earlier and not yet handled is delivered during this call,
        // before initView and loadData run. The bound views already exist, since onCreateView ran
        // first.
        EventBus.getDefault().register(this);
        initView();
        // loadData is asynchronous: the views are filled later in its onResult, so onResume can
        // run before the reply arrives.
        loadData();
    }

    private void initView() {
        mRefreshLayout.setRefreshEnabled(true);
        // Pull-to-refresh goes through refresh(), which honours the mLoadingMore guard rather than
        // calling loadData directly.
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MeStoreFragment.this.refresh();
            }
        });
        mLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    private void loadData() {
        // Set before the request so a pull that arrives while it is in flight is ignored;
        // onCompleted and onError both clear it and stop the refresh indicator.
        mLoadingMore = true;
        //请求店铺信息
        dingDanModelTasks.updateBusinessCustomer(Config.getToken(), null, null, null, null, null, null,
                new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onResult(Object out) {
                        Results results = (Results) out;
                        // A null reply or a code other than RESULT_OK leaves the views, storeData
                        // and the cache unchanged, and only the completion path then runs.
                        if (results != null && results.code == Results.RESULT_OK) {
                            BusinessStoreInfoEdit data = (BusinessStoreInfoEdit) results.data;
                            storeData = data;
                            //自缓存一次吧
                            Config.saveBusinessStoreInfoEdit(data);
                            //赋值
                            tvNameStore.setText(data.getName());
                            tvPhoneStore.setText(data.getMobile());
                            // The region is shown as province, city and district joined with no
                            // separator, the same form the city picker writes into this view.
                            tvDiquStore.setText(data.getProvince() + data.getCity() + data.getDistrict());
                            tvAddressStore.setText(data.getAddress());
                            // The id is turned into a string both for display and as the QR
                            // payload, which is drawn at 200 by 200 into tvQrcodeStore.
                            tvIdStore.setText(data.getId() + "");
                            RxQRCode.createQRCode(data.getId() + "", 200, 200, tvQrcodeStore);

                        }
                    }

                    @Override
                    public void onCompleted() {
                        mLoadingMore = false;
                        completeRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingMore = false;
                        completeRefresh();
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //检测登录
        if (Config.getBusinessStoreInfoEdit() == null) {
            // Only the cached record is checked, so while it is absent, for example after logout
            // cleared it, each resume of this fragment opens business login.
            startActivity(new Intent(mActivity, LoginBusinessActivity.class));
            return;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_store_me;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view returned by the base class, so every @BindView field is set
        // before onActivityCreated uses them.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * 完成刷新
     */
    @MainThread
    public void completeRefresh() {
        mRefreshLayout.completeRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消注册
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void refresh() {
        // A pull while loadData is still running does nothing here; the running request still ends
        // the refresh indicator when it finishes.
        if (!mLoadingMore) {
            loadData();
        }

    }

    /**
     * Sticky: an event posted as sticky is also delivered when this fragment registers later. A
     * handled 3001 event is removed, so it is not delivered again. Types other than 3001 are
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventTypeForWhat eventTypeForWhat) {
        if (eventTypeForWhat == null) return;
        if (eventTypeForWhat.getType() == EventMode.SAVE_STOREINFO) {
            EventBus.getDefault().removeStickyEvent(eventTypeForWhat);
            //修改店铺信息
            String name = tvNameStore.getText().toString().trim();
            String phone = tvPhoneStore.getText().toString().trim();
            String address = tvAddressStore.getText().toString().trim();
            // The text is trimmed but not checked, so empty fields go in as empty strings;
            // mProvince, mCity and mDistrict hold only what the picker last returned, so a save
            // before any pick passes null for all three.
            dingDanModelTasks.updateBusinessCustomer(Config.getToken(), name, phone, mProvince, mCity, mDistrict, address,
                    new HttpUtils.OnHttpResultListener() {
                        @Override
                        public void onResult(Object out) {
                            Results results = (Results) out;
                            // On success the reply's data replaces the cached record, but
                            // storeData and the shown fields are not reloaded; a failed reply or
                            // an error shows nothing.
                            if (results != null && results.code == Results.RESULT_OK) {
                                //提示保存成功
                                Toaster.show("保存成功");
                                //自缓存一次吧
                                Config.saveBusinessStoreInfoEdit((BusinessStoreInfoEdit) results.data);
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
    }

    @OnClick({R.id.rl_diqu_store, R.id.rl_qrcode_store, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_diqu_store:
                //选省市县
                JDCityPicker cityPicker = new JDCityPicker();

                JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
                // PRO_CITY_DIS makes the picker offer all three levels: province, city and
                // district.
                jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                cityPicker.init(mActivity);
                cityPicker.setConfig(jdCityConfig);
                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        //返回结果
                        String result = "";
                        // Each missing level adds nothing to the label and sets its field to null;
                        // for example, a province and a city with no district show the two names
                        // joined and leave mDistrict null.
                        result += (province == null ? "" : province.getName());
                        result += (city == null ? "" : city.getName());
                        result += (district == null ? "" : district.getName());
                        tvDiquStore.setText(result);
                        mProvince = province == null ? null : province.getName();
                        mCity = city == null ? null : city.getName();
                        mDistrict = district == null ? null : district.getName();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                cityPicker.showCityPicker();//显示选择器

                break;
            case R.id.rl_qrcode_store:
                //弹出弹窗，保存二维码到手机
                WarningDialog warningDialog = new WarningDialog(mActivity);
                warningDialog.setText("提示", "保存二维码到相册");
                warningDialog.addLeftButton("取消", R.color.f_gray_mid, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        warningDialog.dismiss();
                    }
                });
                warningDialog.addRightButton("保存", R.color.f_gray_mid, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        warningDialog.dismiss();
                        // The dialog is already dismissed, so with no loaded record the tap just
                        // closes it.
                        if (storeData == null || storeData.getId() == null) return;
                        // A new bitmap is built from the id for saving, separate from the image
                        // shown in tvQrcodeStore.
                        Bitmap QRCodeForID = RxQRCode.creatQRCode(storeData.getId() + "");
                        if (QRCodeForID != null) {  //保存图片到手机
                            ScannerUtils.saveImageToGallery(mActivity, QRCodeForID
                                    , ScannerUtils.ScannerType.RECEIVER, KEY.STORE_QRCODE);
                            Toaster.show("已保存至相册");
                        }
                    }
                });
                warningDialog.show();
                break;
            case R.id.tv_login_out:
                //登出当前号码
                //退出登录
                //需要调用接口修改用户状态
                BusinessStoreInfoEdit businessStoreInfoEdit = Config.getBusinessStoreInfoEdit();
                // The server logout is called only with a non-empty cached token and its reply is
                // ignored; the local data below is cleared at once without waiting for it.
                if (businessStoreInfoEdit != null && businessStoreInfoEdit.getToken() != null && businessStoreInfoEdit.getToken().length() > 0) {
                    dingDanModelTasks.businessCustomerLogOut(businessStoreInfoEdit.getToken(),
                            new HttpUtils.OnHttpResultListener() {
                                @Override
                                public void onResult(Object out) {

                                    //不用提示
                                    Results results = (Results) out;
                                    if (results == null) return;
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }

                //清空本地
                Config.saveLoginBusinessInfo(null);
                Config.saveBusinessStoreInfoEdit(null);   //退出店铺信息
                Config.saveCustomInfoEdit(null);
                Config.setCustomStoreId(null);
                Config.logout();
                // Login opens with NEW_TASK and CLEAR_TASK, which drop every activity in the task,
                // so Back cannot return to this logged-out screen.
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Region parts from the last picker choice, read by the save handler; they are never filled
     * from the loaded record.
     */
    private String mProvince = null;
    private String mCity = null;
    private String mDistrict = null;

}
