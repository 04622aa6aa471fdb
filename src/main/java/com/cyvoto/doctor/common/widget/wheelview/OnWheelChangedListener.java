package com.cyvoto.doctor.common.widget.wheelview;

/**
 * Told each time the current item of a wheel changes.
 */
public interface OnWheelChangedListener {
    /**
     * oldValue and newValue are item indexes, and they always differ.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
