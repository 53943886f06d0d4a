/*
 * RecyclerView subclass that adds no behaviour; it only forwards all three standard constructors.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FatherRecycleView extends RecyclerView {



    public FatherRecycleView(@NonNull Context context) {
        super(context);
    }

    /**
     * This two-argument form is the one layout inflation uses when the view is declared in XML.
     */
    public FatherRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FatherRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
