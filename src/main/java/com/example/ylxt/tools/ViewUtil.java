/*
 * Geometry for touch handling: the distance between two Point2 values, and the distance and
 * midpoint of the first two pointers of a MotionEvent, taken by pointer index.
 */
package com.example.ylxt.tools;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * 类名: ViewUtil
 * 说明: 触摸计算工具
 */

public class ViewUtil {

    /**
     * 两点间的直线距离, 例如 (0,0) 到 (3,4) 为 5
     */
    public static double distanceBetween(Point2 point1, Point2 point2) {
        float dx = point1.x - point2.x;
        float dy = point1.y - point2.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 第一、第二个手指间的距离; 只有一个触点时返回 0
     */
    public static float getMultiTouchDistance(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 第一、第二个手指的中点, 需要两个触点
     */
    public static PointF getMidPoint(MotionEvent event) {
        // Reads pointer index 1 without checking, so callers check getPointerCount() first, as
        // getMultiTouchDistance does.
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        return new PointF(x, y);
    }
}
