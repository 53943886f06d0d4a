// Stand-in for Tiny's FileCompressEngine: recompresses an image file to a smaller JPEG in the
// app cache dir on a background thread, then calls back on the main thread.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCompressEngine {
    private final String path;
    private final File outDir;
    private Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    FileCompressEngine(String path, File outDir) {
        this.path = path;
        this.outDir = outDir;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) this.options = options;
        return this;
    }

    /** On failure: callback(false, ""), so new File(outfile) works and names no file. */
    public void compress(final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String out = compressNow();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(out != null, out == null ? "" : out);
                    }
                });
            }
        }, "tiny-compress").start();
    }

    /** The path of the new JPEG, or null. */
    private String compressNow() {
        if (path == null || outDir == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null; // not an image
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (longer > options.maxSide * decode.inSampleSize) decode.inSampleSize *= 2;
        Bitmap bitmap = decode(decode);
        if (bitmap == null) return null;
        File out = null;
        try {
            outDir.mkdirs();
            out = File.createTempFile("tiny_", ".jpg", outDir);
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os)) {
                    throw new IOException("JPEG encoding failed");
                }
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            if (out != null) out.delete();
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    /** BitmapFactory.decodeStream on a stream closed here (decodeFile is avoided: under
     * Robolectric on JDK 17 its close needs --add-opens java.base/java.io). */
    private Bitmap decode(BitmapFactory.Options opts) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            return null;
        }
    }
}
