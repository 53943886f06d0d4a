/*
 * Centered alert dialog with a title, an optional message and a row of buttons that the caller
 * adds one at a time. The constructor inflates the layout, lets outside touches cancel it and
 * sizes the window to its content. setText fills the text. Each public add method picks a
 * background and a default color, then defers to one private builder that appends an equal-width
 * button.
 */
package com.example.ylxt.dialog;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ylxt.R;
import com.example.ylxt.tools.ResUtils;

public class WarningDialog extends BaseDialog {
    /**
     * Fields are left non-private so that the view binder in this package can assign them.
     */
    @BindView(R.id.tv_msg)
    public TextView    mMsgTv;
    @BindView(R.id.tv_title)
    TextView           mTitleTv;
    @BindView(R.id.ll_btn)
    LinearLayout       mBtnLayout;

    public WarningDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_warnning);
        // Must follow setContentView, which turns this off in BaseDialog, so that outside touches
        // do cancel this dialog.
        setCanceledOnTouchOutside(true);

        Window dialogWindow   = getWindow();
        //设置居中
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

    public void setText(CharSequence title, CharSequence msg) {
        mTitleTv.setText(title);
        mMsgTv.setText(msg);
        // TextUtils.isEmpty is true for null and for an empty string, and then the message view is
        // taken out of the layout with GONE.
        if (TextUtils.isEmpty(msg)) {
            mMsgTv.setVisibility(View.GONE);
        }
    }

    public void addLeftButton(CharSequence text, @ColorRes int textColor, View.OnClickListener l) {
        addButton(text, textColor, R.dimen.f_L, R.drawable.slt_warning_dialog_left_btn, l);
    }

    /**
     * The left default text color is f_gray_mid, while the right variant defaults to f_blue.
     */
    public void addLeftButton(CharSequence text, View.OnClickListener l) {
        addLeftButton(text, R.color.f_gray_mid, l);
    }

    public void addRightButton(CharSequence text, @ColorRes int textColor, View.OnClickListener l) {
        addButton(text, textColor, R.dimen.f_L, R.drawable.slt_warning_dialog_right_btn, l);
    }

    public void addRightButton(CharSequence text, View.OnClickListener l) {
        addRightButton(text, R.color.f_blue, l);
    }

    public void addButton(CharSequence text, @ColorRes int textColor, View.OnClickListener l) {
        addButton(text, textColor, R.dimen.f_L, R.drawable.slt_warning_dialog_btn, l);
    }

    public void addButtonMiddle(CharSequence text, @ColorRes int textColor, View.OnClickListener l) {
        addButton(text, textColor, R.dimen.f_L, R.drawable.slt_warning_dialog_btn_middle, l);
    }

    private void addButton(CharSequence text, @ColorRes int textColor, @DimenRes int textSize, @DrawableRes int bg, View.OnClickListener l) {
        TextView btn = new TextView(getContext());
        btn.setText(text);
        btn.setTextColor(ResUtils.getColor(textColor));
        // The size is taken as raw pixels, so setTextSize applies no density or font-scale
        // conversion.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimen(textSize));
        btn.setGravity(Gravity.CENTER);
        btn.setBackgroundResource(bg);
        btn.setOnClickListener(l);
        // Width 0 with weight 1 splits the row evenly: two buttons get half each and three get a
        // third, in the order they were added.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        mBtnLayout.addView(btn, lp);
    }
}
