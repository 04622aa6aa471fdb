package com.cyvoto.doctor.common.image_support.imghandle.model;

import com.cyvoto.doctor.common.image_support.imghandle.upload.UploadTask;

/**
 * A recorded voice clip and its upload state.
 */
public class VoiceInfo extends UploadTask {
    /** Length in seconds. */
    private int duration;

    public int getDuration() {
        return duration;
    }

    /**
     * Stored as given; there is no range check.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
