/*
 * Uses BaseCropper's queued compression unchanged and ignores activity results.
 */
package com.cyvoto.doctor.common.image_support.imghandle.crop;

import android.content.Intent;

public class PassthroughCropper extends BaseCropper {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
