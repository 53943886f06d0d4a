/*
 * Shows an item image described by a JSON intent extra, lets the user load that image onto a
 * DesignLayout canvas over a background bitmap, and saves the combined picture to the gallery. On
 * creation the views are bound, the activity registers for a sticky Bitmap event that becomes the
 * canvas background, and the extra is parsed to fill the title and thumbnail. Tapping the
 * thumbnail downloads the full image on a worker thread and passes it through a main-thread
 * Handler to the canvas. Tapping save renders the canvas into one bitmap. The loading dialog field
 * is shared by the download request and the Handler that closes it.
 */
package com.example.ylxt.ui.business;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.ylxt.API;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.dialog.LoadingDialog;
import com.example.ylxt.model.httpResult.BusinessMaterialList;
import com.example.ylxt.tools.ScannerUtils;
import com.example.ylxt.tools.Toaster;
import com.example.ylxt.ui.BaseAppCompatActivity;
import com.example.ylxt.view.DesignLayout;
import com.example.ylxt.view.GlideRoundTransform;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vondear.rxtools.RxBarTool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DesignImageActivity extends BaseAppCompatActivity {


    @BindView(R.id.top_view_close)
    ImageView topViewClose;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;
    @BindView(R.id.top_view_save)
    ImageView topViewSave;
    @BindView(R.id.sheji)
    DesignLayout sheji;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.iv_sucai)
    ImageView ivSucai;
    @BindView(R.id.ll_s)
    LinearLayout llS;

    /**
     * Holds the most recent Bitmap delivered by the sticky event, which is also the canvas
     * background.
     */
    private Bitmap mBgBitmap;
    private String sucaiString;
    private LoadingDialog loadingDialogWithTuiJian;
    /**
     * Stays null when the extra is missing or unparsable, and in that case tapping the thumbnail
     * does nothing.
     */
    BusinessMaterialList infosac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design);
        // Binding must come before registering, because register delivers a pending sticky Bitmap
        // at once and the subscriber writes to sheji.
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(this, R.color.bg_white);
        EventBus.getDefault().register(this);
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
        // Unregistering stops further events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }



    private void initView() {

        try {
            sucaiString = getIntent().getStringExtra(KEY.SUCAI_DETAIL);
            // Gson returns null for a null string, so a missing extra leaves infosac null;
            // malformed JSON throws and is caught below.
            infosac = new Gson().fromJson(sucaiString, new TypeToken<BusinessMaterialList>() {
            }.getType());
            if (infosac != null) {

                tvItemTitle.setText("产品编号：" + infosac.getProductCode());
                // The thumbnail uses the same server-prefixed path that the tap handler later
                // downloads in full; DiskCacheStrategy.ALL caches both the source and the
                // transformed image.
                Glide.with(mActivity).load(API.server("http://203.0.113.1:8033") + infosac.getUrl())
                        .transform(new BitmapTransformation[]{new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 0)})
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSucai);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because it is sticky, this also receives a Bitmap posted before the activity registered;
     * MAIN mode makes touching the view allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(Bitmap event) {
        mBgBitmap = event;
        sheji.setBackgroundImage(mBgBitmap);
    }

    public void initData() {

    }

    @OnClick({R.id.top_view_close, R.id.top_view_save, R.id.iv_sucai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_view_close:
                finish();
                break;
            case R.id.top_view_save:
                // A null result means nothing could be combined, so only the failure toast is
                // shown and nothing is written.
                Bitmap itemCombined = sheji.generateCombinedBitmap();
                if (itemCombined != null) {
                    ScannerUtils.saveImageToGallery(this, itemCombined, ScannerUtils.ScannerType.RECEIVER, KEY.YLXT_DESIGN_IMAGE);
                    Toaster.show("已保存至相册");
                } else {
                    Toaster.show("保存失败");
                }
                break;
            case R.id.iv_sucai:
                if (infosac != null) {
                    // Downloads the full image only when the extra was parsed; otherwise the tap
                    // is ignored.
                    getHttpBitmap(API.server("http://203.0.113.1:8033") + infosac.getUrl(), 1);
                }
                break;
        }
    }

    // Downloads the image on a background thread and passes it to handlerWithTuiJian.
    public void getHttpBitmap(String url, int what) {


        // A new dialog is created for each call, and the field keeps the latest one, which is the
        // one the Handler dismisses.
        loadingDialogWithTuiJian = new LoadingDialog(this);
        loadingDialogWithTuiJian.setTv("素材加载中。。。");
        loadingDialogWithTuiJian.show();

        // Android forbids network access on the main thread, so the connection runs on a plain
        // thread.
        new Thread(new Runnable() {
                       @Override
                       public void run() {
                           URL myFileUrl = null;
                           try {
                               myFileUrl = new URL(url);
                           } catch (MalformedURLException e) {
                               e.printStackTrace();
                           }
                           try {
                               HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                               conn.setDoInput(true);
                               conn.connect();
                               InputStream is = conn.getInputStream();
                               // decodeStream returns null when the data is not a decodable image,
                               // which the Handler treats like a failed download.
                               Bitmap bmp = BitmapFactory.decodeStream(is);

                               Message msg = new Message();
                               msg.obj = bmp;
                               msg.what = what;
                               // The result is posted to the Handler because views may only be
                               // changed on the main thread.
                               handlerWithTuiJian.sendMessage(msg);

                               is.close();
                           } catch (IOException e) {
                               e.printStackTrace();
                               // No bitmap: the handler only closes the loading dialog.
                               handlerWithTuiJian.sendEmptyMessage(what);
                           }
                       }
                   }
        ).start();
    }

    /**
     * The Handler is created during field initialisation on the main thread, so its callback runs
     * on the main looper.
     */
    Handler handlerWithTuiJian = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bitmap bmp = (Bitmap) msg.obj;
            // A failed download or decode changes nothing on the canvas and only closes the dialog.
            if (bmp != null) {
                if (loadingDialogWithTuiJian != null) {
                    loadingDialogWithTuiJian.dismiss();
                }
                sheji.SetWallPaper(bmp);
            } else if (loadingDialogWithTuiJian != null) {
                loadingDialogWithTuiJian.dismiss();
            }
            // Returning false lets Handler.handleMessage run as well, and it is not overridden
            // here.
            return false;
        }
    });
}
