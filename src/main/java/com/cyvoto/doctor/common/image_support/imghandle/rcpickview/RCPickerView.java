/*
 * Shows a horizontal strip of pending attachments: images picked through an ImageHandler, and at
 * most one voice recording kept at index 0. Each row carries an upload progress mask, a retry
 * button and a close button. taskList is the single data source for the adapter, and holderMap
 * links each task id to the holder currently bound to it, so upload callbacks from either uploader
 * can update the visible row. Images are uploaded by the picker's own uploader and voices by the
 * UploadManager built in setUploadConfig, which must be called before addVoice for a voice to be
 * sent. A VoiceManager plays a voice row when its thumbnail is tapped and resets the play icon
 * when its play state changes.
 */
package com.cyvoto.doctor.common.image_support.imghandle.rcpickview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.image_support.imghandle.ImageHandler;
import com.cyvoto.doctor.common.image_support.imghandle.model.ImageInfo;
import com.cyvoto.doctor.common.image_support.imghandle.model.VoiceInfo;
import com.cyvoto.doctor.common.image_support.imghandle.upload.UploadManager;
import com.cyvoto.doctor.common.image_support.imghandle.upload.UploadTask;
import com.cyvoto.doctor.common.image_support.imghandle.upload.Uploader;
import com.cyvoto.doctor.common.layout.PollingTimer;
import com.cyvoto.doctor.common.layout.VoiceManager;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.net.ApiService;
import com.blankj.utilcode.utils.LogUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RCPickerView extends RecyclerView {

    private PickerAdapter adapter;
    /**
     * Upper limit on the number of images across all picks; refreshMaxCount subtracts the images
     * already listed.
     */
    public int maxCount = 9;
    public ImageHandler imagePicker;
    public UploadManager uploader;
    /**
     * Ordered list behind the adapter. A voice task, when present, sits at index 0 and the rest
     * are images.
     */
    private List<UploadTask> taskList = new ArrayList<>();
    /**
     * Filled in onBindViewHolder and cleared on recycle or removal, so a lookup returns null for a
     * row that is off screen and the callback then skips the update.
     */
    Map<String, PickerAdapter.ItemViewHolder> holderMap = new HashMap<>();
    private VoiceManager audioPlayer;
    PollingTimer.PollingHandler compressListener;

    public RCPickerView(Context context) {
        super(context);
        init(context);
    }

    public RCPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Replaces the layout manager on every call, so any scroll position held by the old one is
     * lost.
     */
    public void setOrientation(int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(orientation);
        setLayoutManager(layoutManager);
    }

    /**
     * configProvider goes to the image picker for its uploads, and uploadConfig goes to a new
     * UploadManager used for voices, which replaces any previous manager.
     */
    public void setUploadConfig(ApiService configProvider, ApiService uploadConfig) {
        if (imagePicker != null) {
            imagePicker.setUploadFileApi(configProvider);
        }
        uploader = new UploadManager(uploadConfig);
        uploader.setListener(new Uploader.UploadListener() {
            @Override
            public void onAdded(UploadTask task) {

            }

            @Override
            public void onSuccess(UploadTask task) {
                // The id lookup finds nothing if the row was recycled or removed, so late results
                // for a hidden row are dropped from the view but still kept on the task.
                PickerAdapter.ItemViewHolder holder = holderMap.get(task.id);
                if (holder != null) {
                    holder.setState(UploadTask.STATE_COM);
                }
            }

            @Override
            public void onFailed(UploadTask task) {
                PickerAdapter.ItemViewHolder holder = holderMap.get(task.id);
                if (holder != null) {
                    holder.setState(UploadTask.STATE_FAILED);
                }
            }

            @Override
            public void onProgress(UploadTask task) {
                PickerAdapter.ItemViewHolder holder = holderMap.get(task.id);
                if (holder != null) {
                    holder.setProgress(task.getProgress());
                }
                LogUtils.e("audio onUploadProgress" + task.getProgress());
            }
        });
    }

    /**
     * Expects an Activity context, since the ImageHandler cast fails otherwise. The picker limit
     * is taken from maxCount here, so a later change to maxCount only takes effect through
     * refreshMaxCount.
     */
    public void init(Context context) {
        adapter = new PickerAdapter();
        setAdapter(adapter);
        setOrientation(HORIZONTAL);
        audioPlayer = new VoiceManager(context, null);
        audioPlayer.setPlayStateListener(new VoiceManager.PlayStateListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // userTag holds the id of the voice started from a row tap, so only that row's
                // icon is reset.
                PickerAdapter.ItemViewHolder holder = holderMap.get(audioPlayer.userTag);
                if (holder != null) {
                    setVoicePlaying(holder.playIcon, false);
                }
            }

        });
        imagePicker = new ImageHandler((Activity) context, null);
        imagePicker.imagePicker.setMaxCount(maxCount);
        imagePicker.setImageHandlerListener(new ImageHandler.ImageHandlerListener() {
            @Override
            public void onImagesSelected(boolean result, List<ImageInfo> images) {
                // New picks are appended after any voice entry at index 0.
                taskList.addAll(images);
                RCPickerView.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onUploadResult(boolean result, ImageInfo result1) {
                // Image results and progress come from the picker's uploader and are keyed by the
                // same task ids used in holderMap.
                PickerAdapter.ItemViewHolder holder = holderMap.get(result1.getId());
                if (holder != null) {
                    if (result) {
                        holder.setState(UploadTask.STATE_COM);
                    } else {
                        holder.setState(UploadTask.STATE_FAILED);
                    }
                    RCPickerView.this.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUploadProgress(String id, int progress) {
                PickerAdapter.ItemViewHolder holder = holderMap.get(id);
                if (holder != null) {
                    holder.setProgress(progress);
                }
            }

            @Override
            public void onImageSelected(boolean result, ImageInfo imageInfo) {

            }

        });
    }

    /**
     * Example: with maxCount 9 and 3 images already listed, the picker is limited to 6 more before
     * start is called on it.
     */
    public void refreshMaxCount() {
        int currentCount = this.maxCount - getImageCount();
        imagePicker.imagePicker.setMaxCount(currentCount);
        imagePicker.imagePicker.start();
    }

    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * The recorded file is used directly as the upload file, and duration is shown as minutes and
     * seconds by the adapter.
     */
    public void addVoice(String path, int duration) {
        final VoiceInfo voice = new VoiceInfo();
        voice.setSrcPath(path);
        voice.setUploadPath(path);
        voice.setDuration(duration);
        if (uploader != null) {
            // The upload is handed to the voice uploader through PollingTimer only when
            // setUploadConfig has created one; otherwise the voice is listed but not sent.
            PollingTimer.startPolling(300, new PollingTimer.Condition() {
                @Override
                public boolean check() {
                    RCPickerView.this.uploader.upload(voice);
                    return false;
                }
            });
        }
        // Keeps a single voice: a voice already at index 0 is replaced, otherwise the new one is
        // inserted before the images.
        if (taskList.size() > 0 && !taskList.get(0).isImageType()) {
            taskList.set(0, voice);
        } else {
            taskList.add(0, voice);
        }
        adapter.notifyDataSetChanged();
    }

    public List<UploadTask> getTaskInfos() {
        return taskList;
    }

    /**
     * A task counts as done once its url has been set; an empty list returns true.
     */
    public boolean isAllUploaded() {
        boolean result = true;
        for (UploadTask task : taskList) {
            if (!task.isUploadComplete()) {
                result = false;
            }
        }
        return result;
    }

    public int getImageCount() {
        int count = 0;
        for (UploadTask task : taskList) {
            if (task.isImageType()) {
                count++;
            }
        }
        return count;
    }

    public void clearTasks() {
        taskList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Assumes voice_play_ani is an AnimationDrawable, since the cast would throw otherwise.
     * Stopping swaps back to the static icon so the last animation frame is not left showing.
     */
    public void setVoicePlaying(ImageView playIcon, boolean playing) {
        playIcon.setImageResource(R.drawable.voice_play_ani);
        if (playing) {
            ((AnimationDrawable) playIcon.getDrawable()).start();
        } else {
            ((AnimationDrawable) playIcon.getDrawable()).stop();
            playIcon.setImageResource(R.drawable.icon_yybf3);
        }
    }

    public void onPause() {

    }


    /**
     * Binds each task in taskList to one row, switching between the image thumbnail and the voice
     * layout, and wires the row's buttons to the list and to both uploaders.
     */
    class PickerAdapter extends RecyclerView.Adapter {

        /**
         * Shared by every holder rather than kept per row, so setMaskRounded compares against the
         * last change made on any row.
         */
        private boolean maskRounded = true;

        int tagCounter = 0;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = View.inflate(parent.getContext(), R.layout.item_rcpicker, null);
            ItemViewHolder holder = new ItemViewHolder(rootView);
            // The tag is only read by the log lines here and in onViewRecycled.
            holder.image.setTag("标识" + tagCounter++);
            LogUtils.e("onCreateViewHolder--->" + holder.image.getTag());
            return holder;
        }

        @Override
        public int getItemCount() {
            return taskList.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
            final ItemViewHolder holder = (ItemViewHolder) holder1;
            final UploadTask task = taskList.get(position);
            // Registers this holder as the live target for the task's upload callbacks, replacing
            // whatever holder the id pointed to before.
            holderMap.put(task.id, holder);

            if (task.isImageType()) {
                ImageInfo taskInfo = (ImageInfo) task;
                // Images load from the local source path through Fresco; voice rows show a fixed
                // drawable resource as their background.
                holder.image.setImageURI("file://" + taskInfo.getSrcPath());
                holder.image.setVisibility(VISIBLE);
                holder.voiceLayout.setVisibility(View.INVISIBLE);
            } else {
                VoiceInfo voiceInfo = (VoiceInfo) task;
                holder.voiceLayout.setVisibility(View.VISIBLE);
                holder.image.setImageURI("res://com.cyvoto/" + R.mipmap.icon_qztjyybj);
                // Duration is split by 60, so 125 shows as 02:05.
                holder.durationText.setText(String.format("%02d:%02d", voiceInfo.getDuration() / 60, voiceInfo.getDuration() % 60));
            }
            // Progress and state are restored from the task, because a reused holder still shows
            // the overlay of the row it held before.
            holder.setProgress(task.getProgress());
            holder.setState(task.getState());
            holder.taskId = task.id;
            holder.task = task;

            // Reads holder.task at click time rather than the captured task, so the listener acts
            // on whatever task the holder is bound to now.
            holder.closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UploadTask task2 = holder.task;
                    taskList.remove(task2);
                    // The id is cancelled on both uploaders because the task may belong to either
                    // one.
                    imagePicker.uploader.cancel(task2.id);
                    if (uploader != null) {
                        uploader.cancel(task2.id);
                    }
                    holderMap.remove(task2.id);
                    adapter.notifyDataSetChanged();
                }
            });

            holder.retryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row returns to pending before the upload is resubmitted. A voice retry
                    // clears every task on the voice uploader before sending this one again.
                    holder.setState(UploadTask.STATE_PRE);
                    UploadTask task2 = holder.task;
                    if (task2.isImageType()) {
                        ImageInfo imageInfo = (ImageInfo) task2;
                        imagePicker.uploader.cancel(imageInfo.getId());
                        imagePicker.uploader.upload(task2);
                    } else {
                        uploader.cancelAll();
                        uploader.upload(task2);
                    }
                }
            });

            holder.image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!task.isImageType()) {
                        // VoiceManager.playing is a static flag, so a tap on any voice row stops
                        // playback if anything is playing and only starts this row otherwise.
                        if (VoiceManager.playing) {
                            audioPlayer.userTag = null;
                            audioPlayer.stop();
                            setVoicePlaying(holder.playIcon, false);
                        } else {
                            audioPlayer.userTag = task.id;
                            audioPlayer.toggle(task.getSrcPath());
                            setVoicePlaying(holder.playIcon, true);
                        }
                    }
                }
            });
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder1) {
            super.onViewRecycled(holder1);
            LogUtils.e("onViewRecycled--->" + ((ItemViewHolder) holder1).image.getTag());
            ItemViewHolder holder = (ItemViewHolder) holder1;
            holderMap.remove(holder.taskId);
            if (VoiceManager.playing && holder.taskId.equals(audioPlayer.userTag)) {
                audioPlayer.stop();
                setVoicePlaying(holder.playIcon, false);
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView image;
            TextView durationText;
            LinearLayout voiceLayout;
            SimpleDraweeView mask;
            ImageView retryButton;
            ImageView closeButton;
            ImageView playIcon;

            public String taskId;
            public UploadTask task;

            public ItemViewHolder(View view) {
                super(view);
                image = (SimpleDraweeView) view.findViewById(R.id.itemnode_sd);
                durationText = (TextView) view.findViewById(R.id.itemnode_tv_voice);
                voiceLayout = (LinearLayout) view.findViewById(R.id.itemnode_ly_voice);
                mask = (SimpleDraweeView) view.findViewById(R.id.itemnode_mask);
                retryButton = (ImageView) view.findViewById(R.id.itemnode_retry);
                closeButton = (ImageView) view.findViewById(R.id.itemnode_close);
                playIcon = (ImageView) view.findViewById(R.id.itemnode_iv_voice);
            }

            /**
             * Does nothing when the requested value matches the shared flag. Index 7 of the radii
             * array is the bottom-left vertical radius, reused to give either four rounded corners
             * or only the bottom two.
             */
            public void setMaskRounded(boolean rounded) {
                if (rounded == maskRounded) {
                    return;
                }
                if (!maskRounded) {
                    float[] corners = mask.getHierarchy().getRoundingParams().getCornersRadii();
                    mask.getHierarchy().setRoundingParams(
                            RoundingParams.fromCornersRadii(corners[7], corners[7], corners[7], corners[7]));
                } else {
                    float[] corners = mask.getHierarchy().getRoundingParams().getCornersRadii();
                    mask.getHierarchy().setRoundingParams(
                            RoundingParams.fromCornersRadii(0, 0, corners[7], corners[7]));
                }
                maskRounded = rounded;
            }

            /**
             * Shrinks the mask from full width at 0 to zero width at 100: a 200 px image at
             * progress 30 gives a 140 px mask. It is skipped while the image has not yet been laid
             * out.
             */
            public void setProgress(int progress) {
                if (image.getWidth() != 0) {
                    ViewUtils.setWidth(mask, image.getWidth() * (100 - progress) / 100);
                }
            }

            /**
             * Failed keeps the mask at its current width, rounds it and offers retry; completed
             * hides both the mask and retry; any other state shows the mask without retry. Close
             * is shown in every case.
             */
            public void setState(int state) {
                closeButton.setVisibility(View.VISIBLE);
                if (state == UploadTask.STATE_FAILED) {
                    retryButton.setVisibility(View.VISIBLE);
                    ViewUtils.setWidth(mask, mask.getWidth());
                    setMaskRounded(true);
                } else if (state == UploadTask.STATE_COM) {
                    retryButton.setVisibility(View.GONE);
                    mask.setVisibility(View.GONE);
                } else {
                    retryButton.setVisibility(View.GONE);
                    mask.setVisibility(View.VISIBLE);
                }
            }

            public void hideOverlays() {
                retryButton.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            }
        }
    }
}
