// Stand-in for Tiny's CompressEngine: the step between Tiny#source and FileCompressEngine.
package com.zxy.tiny.core;

import java.io.File;

public class CompressEngine {
    private final String path;
    private final File outDir;

    public CompressEngine(String path, File outDir) {
        this.path = path;
        this.outDir = outDir;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(path, outDir);
    }
}
