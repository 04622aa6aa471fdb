/*
 * Holds the views of one image cell in the picker grid and changes them to match an upload's
 * progress and state. The constructor inflates the cell layout and looks up its views. setProgress
 * shrinks the progress mask as the upload advances, and applyState shows or hides the mask and the
 * retry button. reset clears a cell for reuse as the add button.
 */
package com.cyvoto.doctor.common.image_support.imghandle.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageItemHolder {

	public int state;
	public ViewGroup root;
	public SimpleDraweeView imageView;
	public SimpleDraweeView maskView;
	/**
	 * 移除按钮
	 */
	public ImageView closeButton;
	/**
	 * 重试按钮
	 */
	public ImageView retryButton;
	/**
	 * 绑定的图片id
	 */
	public String boundId;
	/**
	 * 上传进度蒙版是否四角都为圆角
	 */
	private boolean maskRounded = true;

	/**
	 * Kept from the constructor but not read by any method shown here.
	 */
	private Context context;

	public ImageItemHolder(Context context) {

		this.context = context;
		// Inflated without a parent, so the root is not attached here; the caller places it.
		root = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.item_image_picker, null, false);
		closeButton = (ImageView) root.findViewById(R.id.item_picker_close);
		maskView = (SimpleDraweeView) root.findViewById(R.id.item_picker_mask);
		retryButton = (ImageView) root.findViewById(R.id.item_picker_retry);
		imageView = (SimpleDraweeView) root.findViewById(R.id.item_picker_img);
	}


	/**
	 * 根据圆角设置上传进度mask的圆角属性
	 */
	private void updateMaskCorners(boolean isRound) {
		// Runs only when the wanted shape differs from the current one, so repeated progress calls
		// don't rebuild the rounding params. Each branch reuses the radius from the last entry of
		// the current corner-radii array.
		if (isRound != maskRounded) {
			if (!maskRounded) {
				float[] radii = maskView.getHierarchy().getRoundingParams().getCornersRadii();
				// Turning rounding on rounds all four corners.
				maskView.getHierarchy().setRoundingParams(
						RoundingParams.fromCornersRadii(radii[7], radii[7], radii[7], radii[7]));
			} else {
				float[] radii = maskView.getHierarchy().getRoundingParams().getCornersRadii();
				// Turning rounding off zeroes the top corners and keeps the bottom ones rounded.
				maskView.getHierarchy().setRoundingParams(
						RoundingParams.fromCornersRadii(0, 0, radii[7], radii[7]));
			}
			maskRounded = isRound;
		}
	}

	/**
	 * 设置上传进度，并控制进度mask所占大小
	 */
	public void setProgress(int progress) {
		// The mask is fully rounded only near the start of an upload, below 5 percent, while it
		// still covers almost the whole square image.
		updateMaskCorners(progress < 5);
		// Before layout the width is 0, so the height is left alone. Example: width 200 and
		// progress 30 give a mask height of 200 * 70 / 100 = 140.
		if (maskView.getWidth() != 0) {
			ViewUtils.setHeight(maskView, maskView.getWidth() * (100 - progress) / 100);
		}
	}

	/**
	 * 根据上传进度的状态控制界面
	 */
	public void applyState(int currentState) {
		closeButton.setVisibility(View.VISIBLE);
		// State 3 marks a failed upload: it shows the retry button and a full square, fully
		// rounded mask. State 2 marks success and hides the mask; any other state keeps the mask
		// visible.
		if (currentState == 3) {
			retryButton.setVisibility(View.VISIBLE);
			ViewUtils.setHeight(maskView, maskView.getWidth());
			updateMaskCorners(true);
		} else {
			if (currentState == 2) {
				retryButton.setVisibility(View.GONE);
				maskView.setVisibility(View.GONE);
			} else {
				retryButton.setVisibility(View.GONE);
				maskView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 重置
	 */
	public void reset() {
		retryButton.setVisibility(View.GONE);
		maskView.setVisibility(View.GONE);
		closeButton.setVisibility(View.GONE);
		boundId = null;
	}
}
