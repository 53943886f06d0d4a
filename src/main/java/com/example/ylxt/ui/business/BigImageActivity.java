/*
 * Displays one image scaled to fit within App.width by App.hight. initData takes a local path from
 * the "image" extra and scales it at once. Otherwise it builds a URL from the "imageUrl" extra and
 * downloads it on a background thread. The handler then scales the decoded bitmap on the main
 * thread, shows it, and makes a tap close the screen.
 */
package com.example.ylxt.ui.business;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ylxt.API;
import com.example.ylxt.App;
import com.example.ylxt.R;
import com.example.ylxt.tools.MyUtil;
import com.example.ylxt.ui.BaseAppCompatActivity;
import com.vondear.rxtools.RxBarTool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BigImageActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_big_image)
    ImageView iv_big_image;

    private String imagePath,url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overload from BaseAppCompatActivity adds this layout under its root and already
        // binds, so the next call binds again.
        setContentView(R.layout.activity_bigimage_1);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(this ,R.color.bg_white);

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


    public void initData() {
        //字符串传递
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("image");
        if(imagePath != null && !imagePath.isEmpty()) {

            Bitmap bitmapselect = MyUtil.adjustImage(imagePath, BigImageActivity.this);
            int imgWidth = bitmapselect.getWidth();
            int imgHeight = bitmapselect.getHeight();
            //计算缩放比例
            //按宽度计算
            float s1 = 1.0f * App.width / imgWidth;
            //按高度计算
            float s2 = 1.0f * App.hight / imgHeight;
            // The smaller of the two ratios fits the whole image and keeps its shape: with bounds
            // 1080x1920 and an image 2160x1920, s1 is 0.5 and s2 is 1.0, so 0.5 is used and the
            // image becomes 1080x960.
            float scalc = 0;
            //取较小的比例
            if (s1 > s2) {
                scalc = s2;
            } else {
                scalc = s1;
            }
            iv_big_image.setImageBitmap(MyUtil.Scale(bitmapselect, scalc));
        }else {
            url = intent.getStringExtra("imageUrl");

            if(url != null && !url.isEmpty()) {
                // The relative path from the extra is appended to the base that API.server
                // returns; type 1 goes into msg.what, which the handler does not read.
                getHttpBitmap(API.server("http://203.0.113.1:8033") + url,1);
            }
        }
    }


    public void getHttpBitmap(final String url, final int type){
        // The download runs off the main thread, and the bitmap is passed to the handler so that
        // views are touched only on the handler's thread.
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
                    // decodeStream returns null for data it cannot decode, and the handler then
                    // shows nothing.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    Message msg = new Message();
                    msg.obj = bitmap;
                    msg.what = type;
                    handler.sendMessage(msg);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Built during field initialization without an explicit Looper, so it uses the looper of the
     * thread constructing the activity, where messages are then handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bitmap bitmap = (Bitmap) msg.obj;
            if (bitmap != null) {

                int imgWidth = bitmap.getWidth();
                int imgHeight = bitmap.getHeight();
                //计算缩放比例
                //按宽度计算
                float s1 = 1.0f * App.width / imgWidth;
                //按高度计算
                float s2 = 1.0f * App.hight / imgHeight;
                float scalc = 0;
                //取较小的比例
                if (s1 > s2) {
                    scalc = s2;
                } else {
                    scalc = s1;
                }

                if(iv_big_image != null) {
                    iv_big_image.setImageBitmap(MyUtil.Scale(bitmap, scalc));
                    iv_big_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, and the plain
            // Handler's version does nothing.
            return false;
        }
    });

    private void initView() {
    }
}
