package com.cyvoto.doctor.common.image_support.imghandle.compress;

import java.io.File;

/**
 * The steps of one compression, called on the main thread.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    /**
     * Called instead of onSuccess when the file can't be read, decoded or written.
     */
    void onError(Throwable e);
}
