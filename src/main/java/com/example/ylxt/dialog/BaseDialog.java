/*
 * Base dialog that defaults to the CommonDialog style and, whenever a layout is set, binds
 * annotated view fields and disables cancel-on-outside-touch.
 */
package com.example.ylxt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import butterknife.ButterKnife;

import com.example.ylxt.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes after inflation so the views exist; subclasses may read bound fields as
        // soon as this returns.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }
}
