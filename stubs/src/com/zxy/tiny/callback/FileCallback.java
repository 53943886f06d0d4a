// Stand-in for Tiny's FileCallback (older two-argument form), called on the main thread.
package com.zxy.tiny.callback;

public interface FileCallback {
    /** On failure isSuccess is false and outfile is "" (never null: callers do new File(outfile)). */
    void callback(boolean isSuccess, String outfile);
}
