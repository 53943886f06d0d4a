/*
 * One static entry point: create the directory if needed, compress into a timestamped file, close
 * the stream whatever happens, delete the file when compression fails, and only after a good write
 * broadcast the scan request.
 */
package com.example.ylxt.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类名: ScannerUtils
 * 说明: 保存图片到相册并通知系统扫描
 */

public class ScannerUtils {

    /**
     * 通知相册的方式
     */
    public enum ScannerType {
        /**
         * 发送媒体扫描广播
         */
        RECEIVER
    }

    /**
     * 把图片以 JPEG 写入 dirPath 目录(不存在时创建), 文件名取当前时间, 再通知相册.
     * 写入失败时只记录日志.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, ScannerType type, String dirPath) {
        File dir = new File(dirPath);
        // Stops when the directory is missing and cannot be created, before any file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.e("ScannerUtils", "无法创建目录: " + dirPath);
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(file);
            // compress returns false rather than throwing when encoding fails; saved also stays
            // false when opening or flushing the stream throws.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!saved) {
            Logger.e("ScannerUtils", "保存图片失败: " + file.getAbsolutePath());
            // Removes the partial or empty file so the gallery is not left with a broken image.
            file.delete();
            return;
        }
        if (type == ScannerType.RECEIVER) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
