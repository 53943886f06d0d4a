/*
 * Bitmap helpers that draw their input onto a fresh ARGB_8888 bitmap with Canvas, Paint, a shader
 * or a Matrix, or edit a copied pixel array, and leave the input bitmap as it was. Only
 * adjustImage recycles a bitmap, and only the one it decoded itself. adjustImage chains into
 * Scale, which chains into zoomImg, and sharpenImageAmeliorate relies on the private clamp to keep
 * each channel within 0..255.
 */
package com.example.ylxt.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.example.ylxt.App;

/**
 * 类名: MyUtil
 * 说明: 位图处理工具(缩放、平铺、合成、翻转、锐化、羽化), 每个方法都返回新的位图
 */

public class MyUtil {

    /**
     * 宽高都按 factor 缩放, 例如 400x200 按 0.25 得到 100x50; 每边至少 1 像素
     */
    public static Bitmap Scale(Bitmap bitmap, float factor) {
        // Rounding comes before the floor of 1: a 3x3 bitmap at 0.1 rounds to 0x0 and becomes 1x1,
        // since createBitmap rejects zero sizes.
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return zoomImg(bitmap, width, height);
    }

    /**
     * 解码图片文件并缩小到屏幕(App.width x App.hight)以内: 先用 inSampleSize 按 2 的幂粗略缩小,
     * 再按较小的比例缩放到刚好放得下. 解码失败时返回 null.
     */
    public static Bitmap adjustImage(String filePath, Activity activity) {
        int screenWidth = App.width;
        int screenHeight = App.hight;
        if (screenWidth <= 0 || screenHeight <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds into outWidth and outHeight without allocating
        // pixels; they are not positive when the file cannot be read as an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int inSampleSize = 1;
        // Doubles while one more halving still leaves both sides at least screen size: on a
        // 1080x1920 screen a 4320x7680 file goes to 2, then 4 (1080x1920), and stops before 8,
        // while a 4000x3000 file stays at 1 because 1500 is below 1920.
        while (options.outWidth / (inSampleSize * 2) >= screenWidth
                && options.outHeight / (inSampleSize * 2) >= screenHeight) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio makes both sides fit: 4000x3000 on 1080x1920 gives min(0.27, 0.64) =
        // 0.27, about 1080x810. A ratio of 1 or more keeps the bitmap as decoded, so small images
        // are not enlarged.
        float scale = Math.min(screenWidth * 1.0f / bitmap.getWidth(), screenHeight * 1.0f / bitmap.getHeight());
        if (scale < 1) {
            Bitmap fitted = Scale(bitmap, scale);
            bitmap.recycle();
            return fitted;
        }
        return bitmap;
    }

    /**
     * 缩放到正好 w x h
     */
    public static Bitmap zoomImg(Bitmap bitmap, int w, int h) {
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Bitmap filtering smooths the stretch; the whole source is drawn into w x h, so the
        // aspect ratio is not kept.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), paint);
        return result;
    }

    /**
     * 把 fg 居中画在 bg 上, 结果与 bg 同样大小
     */
    public static Bitmap mergeBitmap(Bitmap bg, Bitmap fg) {
        Bitmap result = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bg, 0, 0, null);
        // Offsets are half the size difference: fg 60x40 on bg 100x100 lands at (20, 30), and a
        // larger fg gets negative offsets and is cut equally on both sides.
        canvas.drawBitmap(fg, (bg.getWidth() - fg.getWidth()) / 2f, (bg.getHeight() - fg.getHeight()) / 2f, null);
        return result;
    }

    /**
     * 用 bitmap 从左上角起平铺出一张 w x h 的位图
     */
    public static Bitmap BitmapCover(Bitmap bitmap, int w, int h) {
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // REPEAT in both directions tiles from the origin: a 30x30 tile over 100x70 gives three
        // full columns and a 10-pixel partial one, with the last row cut to 10 pixels.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        canvas.drawRect(0, 0, w, h, paint);
        return result;
    }

    /**
     * 水平翻转(左右镜像)
     */
    public static Bitmap fanzhuanBitmap(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Matrix matrix = new Matrix();
        // x maps to -x, then the shift by the width brings it back into view: on a 100-wide bitmap
        // x = 0 lands at 100 and x = 100 at 0.
        matrix.setScale(-1, 1);
        matrix.postTranslate(bitmap.getWidth(), 0);
        canvas.drawBitmap(bitmap, matrix, null);
        return result;
    }

    /**
     * 锐化: 3x3 拉普拉斯, 每个颜色通道 c' = c + strength * (8c - 周围 8 点之和), 透明度不变,
     * 最外一圈像素保持原样. strength 为 0 时得到原图的副本. bitmap 为 null 时返回 null.
     */
    public static Bitmap sharpenImageAmeliorate(Bitmap bitmap, float strength) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The border ring keeps its copied values, and neighbours are read from the unmodified
        // pixels, so results already written do not feed later ones.
        int[] out = pixels.clone();
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int index = y * width + x;
                int sumR = 0, sumG = 0, sumB = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        if (dx == 0 && dy == 0) {
                            continue;
                        }
                        int p = pixels[index + dy * width + dx];
                        sumR += Color.red(p);
                        sumG += Color.green(p);
                        sumB += Color.blue(p);
                    }
                }
                int c = pixels[index];
                // With strength 0.5, red 100 among eight neighbours of 80 gives 100 + 0.5 * (800 -
                // 640) = 180; a flat area gives 8c - sum = 0 and stays unchanged.
                int r = clamp(Color.red(c) + strength * (8 * Color.red(c) - sumR));
                int g = clamp(Color.green(c) + strength * (8 * Color.green(c) - sumG));
                int b = clamp(Color.blue(c) + strength * (8 * Color.blue(c) - sumB));
                out[index] = Color.argb(Color.alpha(c), r, g, b);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 羽化: 离边缘 yuhua 像素以内的透明度从边缘的 0 线性升到原值, 例如 yuhua 为 10 时,
     * 离边缘 5 像素的点保留一半透明度. yuhua 不大于 0 时得到原图的副本. bitmap 为 null 时返回 null.
     */
    public static Bitmap render(Bitmap bitmap, float yuhua) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (yuhua > 0) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // 到最近一条边的像素数, 最外一圈为 0
                    int distance = Math.min(Math.min(x, width - 1 - x), Math.min(y, height - 1 - y));
                    if (distance < yuhua) {
                        int index = y * width + x;
                        int c = pixels[index];
                        // Division is in float because yuhua is a float: alpha 255 at distance 9
                        // with yuhua 10 gives round(229.5) = 230, and the outermost ring gets 0.
                        int alpha = Math.round(Color.alpha(c) * distance / yuhua);
                        pixels[index] = (c & 0x00FFFFFF) | (alpha << 24);
                    }
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Limits the value to 0..255, then truncates toward zero, so 180.7 becomes 180.
     */
    private static int clamp(float value) {
        if (value < 0) {
            return 0;
        }
        if (value > 255) {
            return 255;
        }
        return (int) value;
    }
}
