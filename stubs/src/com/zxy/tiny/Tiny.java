// Stand-in for Sunzxyong's Tiny image compressor (the older release whose FileCallback takes two
// arguments): Tiny.getInstance().source(path).asFile().withOptions(o).compress(callback).
package com.zxy.tiny;

import android.app.Application;

import com.zxy.tiny.core.CompressEngine;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Output goes to the cache dir of the Application given to init(). */
    public CompressEngine source(String path) {
        return new CompressEngine(path, application == null ? null : application.getCacheDir());
    }

    /** Default settings: the longer side is at most maxSide px, JPEG quality is quality. */
    public static class FileCompressOptions {
        public int maxSide = 1280;
        public int quality = 75;
    }
}
