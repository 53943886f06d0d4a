/*
 * Loading spinner dialog with no background dim, whose image animation runs only while the dialog
 * is showing; setTv changes its caption.
 */
package com.example.ylxt.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ylxt.R;

public class LoadingDialog extends BaseDialog {

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv)
    TextView tv;

    private AnimationDrawable mRotateAnim;

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialogNoDim);
        setContentView(R.layout.dialog_loading);
        // The image in dialog_loading must hold an AnimationDrawable, or this cast throws; mIv is
        // bound here only because setContentView ran first.
        mRotateAnim = (AnimationDrawable) mIv.getDrawable();
    }

    public void setTv(String text) {
        this.tv.setText(text);
    }

    @Override
    public void show() {
        mRotateAnim.start();
        super.show();
    }

    @Override
    public void dismiss() {
        mRotateAnim.stop();
        super.dismiss();
    }
}
