/*
 * Gives empty defaults for the optional listener callbacks, so subclasses only have to implement
 * onImagesAdded, onAllUploaded and onImageDeleted, plus any other callback they want to handle.
 */
package com.cyvoto.doctor.common.image_support.imghandle.view;

import com.cyvoto.doctor.common.image_support.imghandle.model.ImageInfo;

import java.util.List;

/**
 * see also {@link ImagePickListener}
 */
public abstract class ImagePickListenerAdapter implements ImagePickListener {
	@Override
	public void onImageUploaded(ImageInfo image) {

	}

	@Override
	public boolean canPick() {
		// Returning false lets the add button open the image picker.
		return false;
	}

	@Override
	public void onUploadFailed(ImageInfo imageInfo) {

	}

	@Override
	public void onImagesReset(List<ImageInfo> selectedImages) {

	}

	@Override
	public void onRetry(ImageInfo info) {

	}

	@Override
	public void onImageClick(List<ImageInfo> images, int clickPosition) {

	}
}
