/*
 * Stand-in for the Luban image compression library (top.zibin.luban), which no registry serves:
 * the callbacks of one compression, delivered on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Before compression starts. */
    void onStart();

    /** The compressed JPEG file. */
    void onSuccess(File file);

    /** The source could not be read or the result could not be written. */
    void onError(Throwable e);
}
