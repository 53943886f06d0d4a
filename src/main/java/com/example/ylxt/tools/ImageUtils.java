/*
 * Loads images into ImageViews through Glide, always with the application context from
 * App.getContext(). The local-file loaders add a StringSignature built from the file's
 * last-modified time, so a rewritten file gets a new cache key. The size-aware loaders first read
 * only the image bounds with BitmapFactory and give up when either side is 10 px or less. They
 * then set the ImageView's layout params from those bounds and ask Glide for a bitmap at two
 * thirds of the resulting size.
 */
package com.example.ylxt.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.example.ylxt.App;
import com.example.ylxt.R;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageUtils {

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(App.getContext()).load(url).into(imageView);
    }

    public static void loadOriginalImage(String url, ImageView imageView) {
        // SIZE_ORIGINAL on both sides makes Glide decode at the source's own pixel size rather
        // than the view's.
        Glide.with(App.getContext()).load(url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
    }

    public static void loadClientHeadImage(String url, ImageView imageView) {
        Glide.with(App.getContext()).load(url).placeholder(R.drawable.pic_client_avatar).error(R.drawable.pic_client_avatar).into(imageView);
    }

    public static void loadClientAnnexImage(String url, ImageView imageView) {
        Glide.with(App.getContext()).load(url).placeholder(R.drawable.pic_client_annex_default).error(R.drawable.pic_client_annex_default).into(imageView);
    }

    public static void clearMemoryCache() {
        System.gc();
        // Glide's memory clear runs only on the main thread, so a call from another thread only
        // requests garbage collection.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(App.getContext()).clearMemory();
        }
    }

    public static void loadBanner(String url, ImageView imageView) {
        Glide.with(App.getContext()).load(url).placeholder(R.drawable.pic_default_banner).error(R.drawable.pic_default_banner).into(imageView);
    }

    /**
     * asBitmap makes Glide deliver a Bitmap, matching the listener's type parameters.
     */
    public static void loadBitmap(String url, ImageView imageView, RequestListener<String, Bitmap> listener) {
        Glide.with(App.getContext()).load(url).asBitmap().listener(listener).into(imageView);
    }

    public static void loadFullScreenImage(String url, ImageView imageView, RequestListener<String, Bitmap> listener) {
        // Black drawables serve as both placeholder and error image, so a full-screen viewer stays
        // dark while loading or after a failure.
        Glide.with(App.getContext()).load(url).asBitmap().placeholder(new ColorDrawable(Color.BLACK)).error(new ColorDrawable(Color.BLACK)).listener(listener).into(imageView);
    }

    /**
     * The view is held through a WeakReference so the pending download does not keep it alive; if
     * the view has been collected, the callback stops without loading anything.
     */
    public static void loadLongStatusImage(final String url, final WeakReference<ImageView> reference, final int showWidth) {
        // downloadOnly fetches the untouched source into Glide's cache as a File, and its bounds
        // are read before the displayed load starts.
        Glide.with(App.getContext()).load(url).downloadOnly(new SimpleTarget<File>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true; // 只编码宽和高，不解码出对应的位图数据
                BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                final int imageWidth = options.outWidth;
                final int imageHeight = options.outHeight;
                options.inJustDecodeBounds = false;
                // Skips images whose bounds are 10 px or less on either side, which also covers
                // files that could not be decoded; the view is left as it was.
                if (!(imageWidth > 10 && imageHeight > 10)) {
                    return;
                }
                final ImageView preview = reference.get();
                if (preview == null) {
                    return;
                }
                final ViewGroup.LayoutParams params = preview.getLayoutParams();
                // Example with showWidth 600: a 1000x3000 image is wider than 300, so it gets
                // 600x1800. A 200x500 image is not, and since 400 fits in 600 it is doubled to
                // 400x1000.
                if (imageWidth > showWidth / 2) {
                    params.width = showWidth;
                    params.height = showWidth * imageHeight / imageWidth;
                } else {
                    params.width = imageWidth * 2 <= showWidth ? imageWidth * 2 : imageWidth;
                    params.height = imageWidth * 2 <= showWidth ? imageHeight * 2 : imageHeight;
                }
                // The decode size never exceeds the image itself: with 600x1800 params and a
                // 1000x3000 image the override is 400x1200, and in the doubled 200x500 case it is
                // 133x333.
                final int viewWidth = imageWidth > params.width ? params.width : imageWidth;
                final int viewHeight = imageHeight > params.height ? params.height : imageHeight;
                // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
                Glide.with(App.getContext()).load(url)
                        .asBitmap()
                        .override(viewWidth * 2 / 3, viewHeight * 2 / 3)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false leaves error handling to Glide.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // The view is looked up again because it may be gone by the time
                                // the bitmap arrives. Params are applied only on success, so a
                                // failed load leaves the old size.
                                final ImageView preview = reference.get();
                                if (preview == null) {
                                    return false;
                                }
                                preview.setLayoutParams(params);
                                // Returning false lets Glide put the bitmap into the view itself.
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(preview);
            }
        });
    }

    public static void loadBitmap(String url, SimpleTarget<Bitmap> simpleTarget) {
        Glide.with(App.getContext()).load(url).asBitmap().into(simpleTarget);
    }

    public static void loadImage(int drawable, ImageView imageView) {
        // Resource ids are loaded without the fade animation and without disk caching.
        Glide.with(App.getContext()).load(drawable).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    public static void loadFile(String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Missing or empty files are ignored, and the view keeps its current content.
        if (!file.exists() || file.length() <= 0) {
            return;
        }
        Glide.with(App.getContext()).load(file)
                .asBitmap()
                .signature(new StringSignature(String.valueOf(file.lastModified())))
                .into(imageView);
    }

    public static void loadFile(String path, ImageView imageView, int maxWidth) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只编码宽和高，不解码出对应的位图数据
        BitmapFactory.decodeFile(path, options);
        final int imageWidth = options.outWidth;
        final int imageHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        if (!(imageWidth > 10 && imageHeight > 10)) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Unlike loadLongStatusImage, the threshold is maxWidth itself and the params are set
        // before loading. With maxWidth 600, 1200x900 becomes 600x450. 500x400 stays 500x400
        // because 1000 would exceed 600, and 250x100 is doubled to 500x200.
        if (imageWidth > maxWidth) {
            params.width = maxWidth;
            params.height = maxWidth * imageHeight / imageWidth;
        } else {
            params.width = imageWidth * 2 <= maxWidth ? imageWidth * 2 : imageWidth;
            params.height = imageWidth * 2 <= maxWidth ? imageHeight * 2 : imageHeight;
        }
        imageView.setLayoutParams(params);
        // Same override rule as above: a 500x400 image with 500x400 params is requested at
        // 333x266.
        final int viewWidth = imageWidth > params.width ? params.width : imageWidth;
        final int viewHeight = imageHeight > params.height ? params.height : imageHeight;
        Glide.with(App.getContext()).load(file)
                .asBitmap()
                .override(viewWidth * 2 / 3, viewHeight * 2 / 3)
                .signature(new StringSignature(String.valueOf(file.lastModified())))
                .into(imageView);
    }

    public static void loadFile2(String path, ImageView imageView, int maxWidth) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只编码宽和高，不解码出对应的位图数据
        BitmapFactory.decodeFile(path, options);
        final int imageWidth = options.outWidth;
        final int imageHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        if (!(imageWidth > 10 && imageHeight > 10)) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // Width is always maxWidth, so small images are stretched up too: with maxWidth 600 a
        // 300x200 image gets 600x400 params and is requested at 400x266.
        params.width = maxWidth;
        params.height = maxWidth * imageHeight / imageWidth;

        imageView.setLayoutParams(params);
        Glide.with(App.getContext()).load(file)
                .asBitmap()
                .override(params.width * 2 / 3, params.height * 2 / 3)
                .signature(new StringSignature(String.valueOf(file.lastModified())))
                .into(imageView);
    }

    public static void loadFile(File file, ImageView imageView) {
        Glide.with(App.getContext()).load(file)
                .asBitmap()
                .signature(new StringSignature(String.valueOf(file.lastModified())))
                .into(imageView);
    }

    /**
     * The given drawable serves as both placeholder and error image.
     */
    public static void loadFile(int drawable, File file, ImageView imageView) {
        Glide.with(App.getContext()).load(file)
                .asBitmap()
                .placeholder(drawable)
                .error(drawable)
                .signature(new StringSignature(String.valueOf(file.lastModified())))
                .into(imageView);
    }


    /**
     * Requests a size-by-size decode regardless of the image's own proportions.
     */
    public static void loadFile(File file, ImageView imageView, int size) {
        Glide.with(App.getContext()).load(file)
                .asBitmap()
                .override(size, size)
                .signature(new StringSignature(String.valueOf(file.lastModified())))
                .into(imageView);
    }

    /**
     * True only when both sides exceed 10 px; a path that cannot be decoded leaves the bounds at
     * zero or below and yields false.
     */
    public static boolean isValid(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 只编码宽和高，不解码出对应的位图数据
        BitmapFactory.decodeFile(path, options);
        final int imageWidth = options.outWidth;
        final int imageHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        return (imageWidth > 10 && imageHeight > 10);
    }
}
