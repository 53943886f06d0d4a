/*
 * Shows one material entry passed in as JSON and lets a signed-in user choose a room photo from
 * the gallery or the camera to design with. initView parses the KEY.SUCAI_DETAIL extra into
 * infosac, then fills in the title, product code, price and an image loaded with Glide. The design
 * button opens a source-choice dialog when a token exists and the login screen otherwise.
 * onActivityResult decodes the chosen photo, posts the Bitmap as a sticky EventBus event and
 * starts DesignImageActivity with the same JSON string, so that screen gets both the photo and the
 * entry.
 */
package com.example.ylxt.ui.business;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.ylxt.API;
import com.example.ylxt.Config;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.dialog.WarningDialog;
import com.example.ylxt.model.httpResult.BusinessMaterialList;
import com.example.ylxt.tools.Logger;
import com.example.ylxt.ui.BaseAppCompatActivity;
import com.example.ylxt.ui.login.LoginCustomActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vondear.rxtools.RxBarTool;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.greenrobot.eventbus.EventBus;

public class HomeSuCaiDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.top_view_close)
    ImageView topViewClose;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;
    @BindView(R.id.top_view_save)
    ImageView topViewSave;
    @BindView(R.id.iv_item_image)
    ImageView ivItemImage;
    @BindView(R.id.rl_iv)
    RelativeLayout rlIv;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.item)
    RelativeLayout item;
    @BindView(R.id.iv_want_design)
    ImageView ivWantDesign;

    /**
     * Parsed entry; stays null when the extra is missing.
     */
    BusinessMaterialList infosac;
    private Gson gson;
    /**
     * Raw JSON kept as received so it can be passed unchanged to DesignImageActivity.
     */
    private String sucaiString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_product_detail);

        // Binding must come before initView, which writes into the bound text and image views.
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(this, R.color.bg_white);

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        gson = new Gson();
        // Any parsing or view failure is printed and swallowed, leaving the screen with its layout
        // defaults.
        try {
            sucaiString = getIntent().getStringExtra(KEY.SUCAI_DETAIL);
            // A missing extra gives a null string, which Gson turns into null, so the block below
            // is skipped.
            infosac = new Gson().fromJson(sucaiString, new TypeToken<BusinessMaterialList>() {
            }.getType());

            if (infosac != null) {
                topViewTitle.setText(infosac.getProductCode());
                tvItemTitle.setText("产品编号：" + infosac.getProductCode());
                // The price is appended as-is after the yen sign with no formatting, so whatever
                // string form getDPrice's value has is what the user sees.
                tvItemPrice.setText("¥" + infosac.getDPrice());

                String imageUrl = API.server("http://203.0.113.10:8033") + infosac.getUrl();
                // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk,
                // so reopening the same entry can skip the download.
                Glide.with(mActivity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivItemImage);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result, accepted only for this pair of request and result codes; if the file does
        // not decode to a bitmap, nothing happens.
        if (requestCode == 17 && resultCode == 18) {
            String imagePath = CameraActivity.getImagePath(data);
            Bitmap roomBitmap = BitmapFactory.decodeFile(imagePath);
            if (roomBitmap != null) {
                // Sticky posting keeps the Bitmap in EventBus after this call, so
                // DesignImageActivity can still receive it when it registers after startActivity.
                EventBus.getDefault().postSticky(roomBitmap);
                Intent intent = new Intent(mActivity, DesignImageActivity.class);
                intent.putExtra(KEY.SUCAI_DETAIL, sucaiString);
                startActivity(intent);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10010) {
            if (data != null) {
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                // Turns the picked content URI into a file path through the DATA column, reading
                // only the first row. No cursor, column or row gives a null path, which decodes to
                // no bitmap.
                Cursor cursor = mActivity.managedQuery(uri, proj, null, null, null);
                //获得用户选择的图片的索引值
                int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String pathlogo = column_index < 0 || !cursor.moveToFirst() ? null : cursor.getString(column_index);
                Logger.e("pathlogo:" + pathlogo);

                Bitmap roomBitmap = BitmapFactory.decodeFile(pathlogo);
                if (roomBitmap != null) {
                    EventBus.getDefault().postSticky(roomBitmap);
                    Intent intent = new Intent(mActivity, DesignImageActivity.class);
                    intent.putExtra(KEY.SUCAI_DETAIL, sucaiString);
                    startActivity(intent);
                }

            }
        }
    }

    @OnClick({R.id.top_view_close, R.id.top_view_save, R.id.iv_want_design})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_view_close:
                finish();
                break;
            case R.id.top_view_save:
                break;
            case R.id.iv_want_design:
                // A null or empty token counts as signed out and leads to the login screen instead
                // of the dialog.
                if (Config.getToken() != null && !Config.getToken().isEmpty()) {
                    final WarningDialog dialog = new WarningDialog(mActivity);
                    dialog.setText("提示", "请选择要设计的空间图");
                    dialog.addLeftButton("相册", R.color.f_gray_mid, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // 10010 is the request code that onActivityResult matches for this
                            // pick.
                            startActivityForResult(pickIntent, 10010);
                        }
                    });
                    dialog.addRightButton("拍照", R.color.f_gray_mid, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            CameraActivity.toCameraActivity(HomeSuCaiDetailActivity.this, 1);
                        }
                    });
                    dialog.show();
                } else {
                    startActivity(new Intent(mActivity, LoginCustomActivity.class));
                }
                break;
        }
    }

}
