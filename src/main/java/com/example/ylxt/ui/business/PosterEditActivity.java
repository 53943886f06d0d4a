/*
 * Lets a business name a poster image and save it. The image arrives in a sticky EventBitmap of
 * type BITMAP_TURN_TO_BUSINESS_POSTER, which is shown and kept in thisData. The save button sends
 * that event's URL and the entered name through businessBannerSaveOrUpdate and closes the screen
 * on success.
 */
package com.example.ylxt.ui.business;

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
import com.example.ylxt.R;
import com.example.ylxt.model.event.EventBitmap;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.EventMode;
import com.example.ylxt.tools.Toaster;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseAppCompatActivity;
import com.vondear.rxtools.RxBarTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PosterEditActivity extends BaseAppCompatActivity {

    @BindView(R.id.top_view_close)
    ImageView topViewClose;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;
    @BindView(R.id.top_view_save)
    ImageView topViewSave;
    @BindView(R.id.iv_poster_bitmap)
    ImageView ivPosterBitmap;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_s)
    LinearLayout llS;
    private long startClickTime;
    private static final int MAX_CLICK_DURATION = 200;
    float dx;
    float dy;
    /**
     * Set only by a matching event with a non-null bitmap; save reads its URL.
     */
    EventBitmap thisData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_edit_poster);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(this, R.color.bg_white);
        // Views are bound before registering because a pending sticky event is delivered during
        // register and sets ivPosterBitmap right away.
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
        // Unregistered only in onDestroy, so events are still received while the activity is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBitmap eventBitmap) {
        if (eventBitmap == null) return;
        // Other event types, and a matching event with no bitmap, leave the image and thisData
        // unchanged.
        if (eventBitmap.getType() == EventMode.BITMAP_TURN_TO_BUSINESS_POSTER) {
            if (eventBitmap.getBitmap() != null) {
                ivPosterBitmap.setImageBitmap(eventBitmap.getBitmap());
                thisData = eventBitmap;
            }
        }
    }

    @OnClick({R.id.top_view_close, R.id.top_view_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_view_close:
                finish();
                break;
            case R.id.top_view_save:
                String name = etName.getText().toString().trim();
                // A name made only of spaces trims to empty and is rejected before any request.
                if (name.length() == 0) {
                    Toaster.show("请填写海报名称");
                    return;
                }
                // When no poster has been received, thisData is null and the tap does nothing
                // more.
                if (thisData != null) {
                    dingDanModelTasks.businessBannerSaveOrUpdate(Config.getToken(), thisData.getUrl(), name,
                            new HttpUtils.OnHttpResultListener() {
                                @Override
                                public void onResult(Object out) {
                                    Results results = (Results) out;
                                    // Success closes the screen; a failed reply shows the server's
                                    // message, and an error shows a generic failure toast.
                                    if (results != null && results.code == Results.RESULT_OK) {
                                        finish();
                                    } else if (results != null) {
                                        Toaster.show(results.message);
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toaster.show("保存失败");
                                }
                            });
                }
                break;
        }
    }

    private void initView() {
    }

    public void initData() {
    }


}
