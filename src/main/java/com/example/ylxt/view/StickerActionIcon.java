/*
 * Holds an action icon's bitmap, decoded from a drawable resource, and the rectangle it covers;
 * touches are tested against that rectangle.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * 贴图上的操作图标(拖动、分段): 图标位图和它在画布上占的区域
 */

public class StickerActionIcon {

    private Context context;
    /**
     * 图标位图
     */
    private Bitmap srcIcon;
    /**
     * 图标在画布上的区域, 未摆放时为空
     */
    private Rect rect = new Rect();

    public StickerActionIcon(Context context) {
        this.context = context;
    }

    /**
     * 设置图标: 把 drawable 资源解码成位图
     */
    public void setSrcIcon(int resId) {
        srcIcon = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 触摸点是否落在图标区域内
     */
    public boolean isInActionCheck(MotionEvent event) {
        // Coordinates are cut to int. Rect.contains includes the left and top edges but not the
        // right and bottom, so an empty rect matches no touch.
        return rect.contains((int) event.getX(), (int) event.getY());
    }
}
