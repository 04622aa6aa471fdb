package com.cyvoto.doctor.common.image_support.imghandle.view;

import com.cyvoto.doctor.common.image_support.imghandle.model.ImageInfo;

import java.util.List;

/**
 * 图片选取处理相关接口
 */
public interface ImagePickListener {

	/**
	 * 当图片成功上传后被回调
	 */
	void onImageUploaded(ImageInfo image);

	/**
	 * 所有图片已完成上传后被回调
	 */
	void onAllUploaded(List<ImageInfo> images);

	/**
	 * 当图片点击后被回调
	 *
	 * @param images    图片列表
	 * @param clickItem 点击的图片下标
	 */
	void onImageClick(List<ImageInfo> images, int clickItem);

	/**
	 * 点击添加按钮时被询问
	 *
	 * @return 返回true时不再打开图片选择
	 */
	boolean canPick();

	/**
	 * 当图片上传失败时被回调
	 */
	void onUploadFailed(ImageInfo imageInfo);

	/**
	 * Not called anywhere in ImagePickerView.
	 */
	void onImagesReset(List<ImageInfo> selectedImages);

	/**
	 * 当图片重传时被回调
	 */
	void onRetry(ImageInfo info);

	/**
	 * 当选取图片后被回调
	 */
	void onImagesAdded(List<ImageInfo> images);

	/**
	 * 当图片删除后被回调
	 */
	void onImageDeleted(List<ImageInfo> images);
}
