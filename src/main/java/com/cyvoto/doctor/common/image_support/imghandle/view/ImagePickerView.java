/*
 * Shows picked images in a non-scrolling grid, uploads them and shows each one's progress. After
 * the image handler returns a selection, the images are appended to imageList and the adapter
 * draws them. Upload progress and results reach cells through holdersById, which maps each image
 * id to the holder now showing it. The host must forward activity results to handleActivityResult.
 */
package com.cyvoto.doctor.common.image_support.imghandle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.image_support.ViewPagerActivity;
import com.cyvoto.doctor.common.image_support.imghandle.ImageHandler;
import com.cyvoto.doctor.common.image_support.imghandle.model.ImageInfo;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.net.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片选择相关的view，调用 {@link #setImagePickViewListener(ImagePickListener)}
 * 来设置监听器，{@link #listener}
 * 选中图片后，可通过{@link #getImages()} 获取图片信息； 如果{@link #readOnly} 为false,
 * 点击+号将选择图片，点击x可删除图片，点击重试可重新上传图片
 */
public class ImagePickerView extends GridView {

	/**
	 * 上传图片的类型，默认为editor
	 */
	public String uploadType;

	private Context context;

	private ImageAdapter adapter = new ImageAdapter();

	/**
	 * Needed because upload callbacks carry only an image id; an entry is dropped when its image
	 * is deleted or its holder is rebound.
	 */
	private Map<String, ImageItemHolder> holdersById = new HashMap<>();

	private List<ImageInfo> imageList = new ArrayList<>();

	private int maxCount = 9;

	ImagePickListener listener;

	private ImageHandler imageHandler;

	/**
	 * 是否只读
	 * true 为只读、不可编辑
	 * false 为可编辑
	 */
	private boolean readOnly;

	private ImageItemHolder[] itemHolders;

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * 当前已经选取的图片
	 */
	public List<ImageInfo> getImages() {
		return imageList;
	}

	/**
	 * 上传图片的接口，该接口中封装了上传图片的方式
	 */
	public void setUploadFileApi(ApiService fileApi) {
		if (imageHandler != null) {
			imageHandler.setUploadFileApi(fileApi);
		}
	}

	/**
	 * 设置图片列表
	 */
	public void setListImage(List<ImageInfo> imgList) {
		// The given list is copied into imageList, so later changes to the caller's list do not
		// reach the grid.
		imageList.clear();
		imageList.addAll(imgList);
		adapter.setData(imageList);
	}

	public ImagePickerView(Context context) {
		super(context);
		this.init(context);
	}

	public ImagePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	protected void init(Context context) {
		this.context = context;
		// Casts the context to an Activity, so the view must be created with an Activity context.
		imageHandler = new ImageHandler((Activity) context, null);
		imageHandler.imagePicker.setMaxCount(maxCount);
		itemHolders = new ImageItemHolder[maxCount];
		imageHandler.setImageHandlerListener(new ImageHandler.ImageHandlerListener() {
			@Override
			public void onImagesSelected(boolean result, List<ImageInfo> imageInfos) {
				//选取图片后进行回调
				imageList.addAll(imageInfos);
				adapter.setData(imageList);
				if (listener != null) {
					listener.onImagesAdded(imageInfos);
				}
			}


			@Override
			public void onImageSelected(boolean result, ImageInfo selectImage) {
				//为选取的图片设置上传类型
				if (uploadType == null) {
					selectImage.setUploadType("editor");
				} else {
					selectImage.setUploadType(uploadType);
				}
			}

			@Override
			public void onUploadResult(boolean result, ImageInfo imageInfo) {
				//上传图片后进行回调，若result为true,说明上传成功，为false,上传失败，imageInfo为所上传图片的信息
				ImageItemHolder holder = holdersById.get(imageInfo.id);
				// A result for an image that is not bound to a cell, for example one already
				// deleted, is ignored.
				if (holder != null) {
					if (result) {
						holder.applyState(2);
						if (listener != null) {
							listener.onImageUploaded(imageInfo);
							// Checked only after a success, since a failed image can never be
							// complete.
							if (isAllUploadComplete()) {
								listener.onAllUploaded(imageList);
							}
						}
					} else {
						holder.applyState(3);
						if (listener != null) {
							listener.onUploadFailed(imageInfo);
						}
					}
					// Redraws the grid, which rebuilds each cell from its ImageInfo, presumably
					// including the new state.
					adapter.setData(imageList);
				}
			}

			@Override
			public void onUploadProgress(String imageId, int progress) {
				ImageItemHolder holder = holdersById.get(imageId);
				if (holder != null) {
					holder.setProgress(progress);
				}
			}
		});
		setAdapter(adapter);

	}

	/**
	 * 配置图片选取的信息，传入-1的参数不做修改
	 */
	public void configure(int imagePadding, int imagesPadding) {
		if (imageHandler != null) {
			// A value of -1 leaves that setting unchanged.
			if (imagePadding != -1)
				imageHandler.setImagePadding(imagePadding);
			if (imagesPadding != -1)
				imageHandler.imagesPadding = imagesPadding;
		}
	}

	/**
	 * 获取图片列表
	 */
	public List<ImageInfo> getImageInfos() {
		return imageList;
	}

	/**
	 * 判断是否所有图片都已上传完成
	 */
	public boolean isAllUploadComplete() {
		// Returns true for an empty list.
		boolean isAllUploadComplete = true;
		for (ImageInfo info : imageList) {
			isAllUploadComplete = info.isUploadComplete() ? isAllUploadComplete : false;
		}

		return isAllUploadComplete;
	}

	private void bindHolder(ImageInfo info, ImageItemHolder holder) {
		String id = info.getId();
		// The old mapping is removed only while it still points to this holder, so a holder that
		// has since taken that id keeps its entry.
		if (holder.boundId != null && holdersById.get(holder.boundId) == holder) {
			holdersById.remove(holder.boundId);
		}
		holdersById.put(id, holder);
		holder.boundId = id;
	}

	/**
	 * 设置最多可选图片张数
	 */
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
		// Also caps the number of grid cells through the adapter's getCount.
		imageHandler.imagePicker.setMaxCount(this.maxCount);
	}

	/**
	 * 选择图片
	 */
	public void pickImages() {
		// Asks the picker only for the free slots. Example: a limit of 9 with 4 images allows 5
		// more.
		imageHandler.imagePicker.setMaxCount(maxCount - adapter.images.size());
		imageHandler.imagePicker.start();
	}

	class ImageAdapter extends BaseAdapter {

		public List<ImageInfo> images = new ArrayList<>();

		public void setData(List<ImageInfo> imageInfos) {
			// Keeps the reference and does not copy, so after the first call images and imageList
			// are the same list.
			images = imageInfos;
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// In edit mode one extra add cell is shown while there is room. Example: 3 images give
			// 4 cells, and 9 images with a limit of 9 give 9 cells, with no add cell.
			int count = Math.min(maxCount, images.size() + 1);
			return readOnly ? images.size() : count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The add cell always gets a new holder rather than a recycled one.
			if (convertView == null || position == images.size()) {
				ImageItemHolder newHolder = new ImageItemHolder(context);
				convertView = newHolder.root;
				convertView.setTag(newHolder);
				newHolder.root = null;
			}
			final ImageItemHolder holder = (ImageItemHolder) convertView.getTag();
			// Listeners are set again on every bind because they capture this position.
			holder.closeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position < imageList.size()) {
						ImageInfo info = imageList.remove(position);
						// Cancels any upload still running before the holder is unmapped, so no
						// callbacks are sent for the removed image.
						imageHandler.uploader.cancel(info.id);
						holdersById.remove(info.id);
						adapter.setData(imageList);
						if (listener != null) {
							listener.onImageDeleted(imageList);
							// Deleting the last pending image can finish the set, so onAllUploaded
							// may fire here too.
							if (isAllUploadComplete()) {
								listener.onAllUploaded(imageList);
							}
						}
					}
				}
			});
			holder.retryButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (imageList.size() > position) {
						ImageInfo info = imageList.get(position);
						imageHandler.uploader.upload(info);
						// State 0 shows the mask again and hides the retry button until a new
						// result arrives.
						holder.applyState(0);
						if (listener != null) {
							listener.onRetry(info);
						}
					}
				}
			});
			if (position == images.size()) {
				//最后的添加图片按钮
				holder.imageView.setImageURI("res://com.cyvoto/" + R.mipmap.icon_tianjiatupian);
				holder.imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// With no listener the picker always opens; otherwise it opens only when
						// canPick returns false.
						if (listener != null ? !listener.canPick() : true) {
							pickImages();
						}
					}
				});
				// Clears the add cell's controls and id, so upload callbacks never reach it.
				holder.reset();
			} else {
				ImageInfo info = images.get(position);
				bindHolder(info, holder);
				// Paths starting with "http" are loaded as they are; any other path is treated as
				// a local file.
				if (info.getSrcPath().startsWith("http")) {
					ImageLoader.loadImage(info.getSrcPath(), holder.imageView);
				} else {
					ImageLoader.loadImage("file://" + info.getSrcPath(), holder.imageView);
				}
				holder.imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onImageClick(imageList, position);
						}
					}
				});
				// Progress is set before the state, because a failed state then enlarges the mask
				// to full size.
				holder.setProgress(info.getProgress());
				holder.applyState(info.getState());
				if (readOnly) {
					holder.closeButton.setVisibility(GONE);
					// In read-only mode this replaces the listener set above, opening a
					// full-screen viewer of every image at the tapped position.
					holder.imageView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							//如果为只读模式的话，则显示将所有图片大图显示
							List<String> imgStrs = new ArrayList<String>();
							for (ImageInfo item : images) {
								imgStrs.add(item.getSrcPath());
							}
							//图片大图显示
							ViewPagerActivity.start(context, imgStrs, position);
						}
					});
				}
			}

			return convertView;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//使GridView不滚动，否则将显示不全
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 获取图片操作中心
	 */
	public ImageHandler getImageHandler() {
		return this.imageHandler;
	}

	/**
	 * 需要在Activity中调用此方法
	 * <p>
	 * 对结果码进行处理
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (this.imageHandler != null) {
			// Passes the picker's activity result to the image handler, which then makes the
			// selection callbacks.
			this.imageHandler.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 设置图片监听器
	 */
	public void setImagePickViewListener(ImagePickListener listener) {
		this.listener = listener;
	}

	/**
	 * 释放资源
	 */
	public void release() {
		if (this.imageHandler != null && this.imageHandler.uploader != null) {
			// Releases the uploader. This is meant for when the host no longer needs the view.
			this.imageHandler.uploader.release();
		}
	}
}
