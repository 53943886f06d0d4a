/*
 * Screen that shows the saved customer login's image in a rounded, center-cropped ImageView,
 * loading it with Glide when login info has been stored.
 */
package com.example.ylxt;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.ylxt.model.httpResult.LoginCustomInfo;
import com.example.ylxt.ui.BaseAppCompatActivity;
import com.example.ylxt.view.GlideRoundTransform;

public class MainActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_test)
    ImageView ivTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Null when no customer login has been saved, in which case nothing is loaded and the view
        // keeps its layout content.
        LoginCustomInfo loginInfo = Config.getLoginInfo();
        if (loginInfo != null){
            // The URL is the production image host followed directly by the value of getIsEffect;
            // one default drawable covers loading, failure and a null URL.
            Glide.with(mActivity).load(API.IMAGE_PRODUCE + loginInfo.getIsEffect()).transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.pic_client_annex_default)
                    .error(R.drawable.pic_client_annex_default).fallback(R.drawable.pic_client_annex_default).dontAnimate().crossFade().into(ivTest);
        }
    }


}
