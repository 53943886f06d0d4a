/*
 * Rounds a loaded image's corners for Glide. The dp radius is turned into pixels once, in the
 * constructor. transform paints the source through a clamped BitmapShader as a rounded rectangle
 * onto a bitmap of the source's size, and getId keys the cache by radius.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换: 圆角半径以 dp 传入
 */

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * 圆角半径, 单位 px
     */
    private float radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        // Example: 8 dp at density 3.0 gives a 24 px radius.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // outWidth and outHeight are not used, so the result keeps the source's size. A pooled
        // ARGB_8888 bitmap is reused when the pool has one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Example: a 24.0 px radius gives the class name followed by 24, so radii that round to
        // the same number share a key.
        return getClass().getName() + Math.round(radius);
    }
}
