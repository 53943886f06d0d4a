/*
 * Decodes image files into bitmaps sized for the screen in two passes over one
 * BitmapFactory.Options: a bounds-only pass fills outWidth and outHeight, then a pixel pass
 * decodes the image. decodeSampledBitmapFromFile turns the bounds into an integer inSampleSize.
 * decodeSampledBitmapFromFile2 turns them into a float ratio against App.width and App.hight, then
 * hands the full-size decode to MyUtil together with a background resource.
 */
package com.example.ylxt.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.ylxt.App;
import com.example.ylxt.R;

public class BitmapUtil {
    public static void checkArgs(String filename){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只编码宽和高，不解码出对应的位图数据
        BitmapFactory.decodeFile(filename, options);
    }


    /**
     * Takes the smaller of the two rounded ratios. For example, a 4000x3000 image with 1000x1000
     * requested gives 4 and 3, so 3 is returned and the decode comes out near 1333x1000. An image
     * no larger than the request on either side keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只编码宽和高，不解码出对应的位图数据
        BitmapFactory.decodeFile(filename, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared before the second decode, otherwise decodeFile again reads only the
        // bounds and yields no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filename, options);
    }

    // 返回屏幕宽、高与图片宽、高两个比例中较小的一个
    public static float calculateInSampleSize2(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Example: a 1080x1920 screen and a 2160x2880 image give 0.5 and about 0.667, so 0.5 is
        // kept and the scaled image fits both ways.
        float per1=App.width*1.0f/width;
        float per2=App.hight*1.0f/height;
        float per;
        if (per1>per2){
            per=per2;
        }else {
            per=per1;
        }
        return per;
    }
    public static Bitmap decodeSampledBitmapFromFile2(String filename, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只编码宽和高，不解码出对应的位图数据
        BitmapFactory.decodeFile(filename, options);
        float per = calculateInSampleSize2(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // No inSampleSize is set, so this decode is at full resolution before per is applied.
        Bitmap org = BitmapFactory.decodeFile(filename, options);

        Bitmap scale = MyUtil.Scale(org, per);

        Bitmap bg2= MyUtil.zoomImg(BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.picture_bg),App.width,App.hight);

        return MyUtil.mergeBitmap(bg2,scale);
    }
}
