/*
 * Lets the user create a backup material entry, or view and then edit an existing one, made of a
 * name and a set of uploaded images. start passes the folder info and a mode, and initView reads
 * both and configures the image picker. In edit mode the form is filled read-only until the
 * toolbar's edit toggle is pressed. remainingCount tracks how many more images the 50-image quota
 * allows, and initExtra turns it into the picker's max count after each add, delete or mode
 * change. Saving checks the name and upload state, then sends the image URLs through AccountApi
 * and closes the screen on success.
 */
package com.briletec.tax.ui.me.backup.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.image_support.imghandle.model.ImageInfo;
import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickListener;
import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerView;
import com.cyvoto.doctor.common.layout.ToastUtil;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.AccountApi;
import com.cyvoto.live.api.request.UploadApi;
import com.google.gson.Gson;
import com.briletec.model.ListResponse;
import com.briletec.model.backup.BackupDirInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.CacheKeys;

import java.util.ArrayList;
import java.util.List;

public class BackUpAddActivity extends BaseActivity {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;
    public static final int MAX_IMAGE_COUNT = 100;
    private static final String EXTRA_TYPE = "TYPE";
    private static final String EXTRA_INFO = "INFO";
    @BindView(R.id.auth_ip_auth)
    ImagePickerView mPickerView;
    @BindView(R.id.backup_add_tv_name)
    EditText mEdName;
    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;
    private int type;
    private AccountApi api;
    private BackupDirInfo backupInfo;
    /**
     * True while edit mode is toggled on; it decides whether the form is writable and whether save
     * sends the entry's id.
     */
    private boolean editing = false;

    /**
     * Images still allowed against a 50-image total; for an entry that already has 5 images it
     * becomes 45.
     */
    private int remainingCount = 50;

    public static void start(Context context, BackupDirInfo info, int type) {
        Intent intent = new Intent(context, BackUpAddActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_backup_add);
    }

    @Override
    public void initView() {
        setToolbarTitle("上传备查资料");
        // A missing extra falls back to add mode.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ADD);
        if (type == TYPE_EDIT) {
            setToolbarTitle("备查资料");
            getToolbar().setMainTitleRightText("编辑");
        }
        // Read without a null check and used right below, so start must always get a
        // BackupDirInfo, even in add mode, since its type id is also sent on save.
        backupInfo = (BackupDirInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        api = new AccountApi();
        if (backupInfo.getImages() != null && !backupInfo.getImages().isEmpty()) {
            remainingCount -= backupInfo.getImages().size();
        }
        initExtra();
        mPickerView.configure(MAX_IMAGE_COUNT, -1);
        mPickerView.setUploadFileApi(new UploadApi());
        initToolbar();
        mPickerView.setImagePickViewListener(new ImagePickListener() {
            @Override
            public void onImageClick(List<ImageInfo> imageInfos, int position) {

            }

            @Override
            public boolean canPick() {
                return false;
            }

            @Override
            public void onImagesAdded(List<ImageInfo> imageInfos) {
                // Added images use up quota, and the picker limit is recomputed straight away.
                remainingCount -= imageInfos.size();
                initExtra();
            }

            @Override
            public void onImageDeleted(List<ImageInfo> imageInfos) {
                // Each delete callback returns one slot to the quota.
                remainingCount++;
                initExtra();
            }

            @Override
            public void onRetry(ImageInfo imageInfo) {

            }

            @Override
            public void onImageUploaded(ImageInfo imageInfo) {

            }

            @Override
            public void onImagesReset(List<ImageInfo> imageInfos) {

            }

            @Override
            public void onUploadFailed(ImageInfo imageInfo) {

            }

            @Override
            public void onAllUploaded(List<ImageInfo> imageInfos) {

            }
        });
    }

    private void initToolbar() {
        if (type == TYPE_EDIT) {
            mTvOk.setVisibility(View.GONE);
            ViewUtils.setEditable(mEdName, false);
            if (mPickerView != null)
                mPickerView.setReadOnly(!editing);
            mEdName.setText(backupInfo.getName());
            List<String> images = backupInfo.getImages();
            if (images != null) {
                List<ImageInfo> infos = new ArrayList<>();
                // Each stored URL serves as both the URL and the source path of its picker entry.
                for (String image : images) {
                    ImageInfo info = new ImageInfo();
                    info.setUrl(image);
                    info.setSrcPath(image);
                    info.setState(2);
                    infos.add(info);
                }
                mPickerView.setListImage(infos);
                // Resets the quota from the entry's own images, for example 50 - 5 = 45, so
                // repeated toggles do not subtract again.
                remainingCount = 50 - images.size();
            }
            // In edit mode the save button and name field stay hidden and locked unless editing is
            // on.
            if (editing) {
                mTvOk.setVisibility(View.VISIBLE);
                ViewUtils.setEditable(mEdName, true);
            }
        }
    }

    @Override
    public void onRightIconClickListener(View v) {
        super.onRightIconClickListener(v);
        // Each press flips the mode, then reruns form setup and the picker limit so the screen
        // matches the new mode.
        editing = !editing;
        if (editing) {
            getToolbar().setMainTitleRightText("取消");
        } else {
            getToolbar().setMainTitleRightText("编辑");
        }
        initToolbar();
        initExtra();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the picker can process the images the user picked.
        mPickerView.handleActivityResult(requestCode, resultCode, data);
    }

    // Allows at most 9 more images at a time, bounded by the remaining quota.
    private void initExtra() {
        // Example: with 3 images shown and 47 left the limit is 3 + 9 = 12; with 3 shown and 4
        // left it is 3 + 4 = 7.
        if (remainingCount > 9) {
            mPickerView.setMaxCount(mPickerView.getImageInfos().size() + 9);
        } else {
            mPickerView.setMaxCount(mPickerView.getImageInfos().size() + remainingCount);
        }
    }

    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked() {
        String name = mEdName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入资料名称");
            return;
        }
        // Every image must have finished uploading, since only each image's URL is sent.
        if (!mPickerView.isAllUploadComplete()) {
            ToastUtil.showToast("图片未上传完成");
            return;
        }
        List<ImageInfo> datas = mPickerView.getImageInfos();
        List<String> images = new ArrayList<>();
        for (ImageInfo info : datas) {
            images.add(info.getUrl());
        }
        Gson gson = new Gson();
        showLoading();
        // The entry's id goes with the request only while editing is on; in add mode it is null.
        String id = editing ? backupInfo.getId() : null;
        trackEvent(CacheKeys.meBackupSubmitKey);
        api.saveBackup(id, images, name, backupInfo.getTypeId(), new AbstractRequestCallback<ListResponse<BackupDirInfo>>() {
            @Override
            public void onData(ListResponse<BackupDirInfo> data, String message, String extra) {

                hideLoading();
                showToast("保存成功");
                // Closes the screen after a successful save; the response body is not used.
                BackUpAddActivity.this.finish();
            }

            @Override
            public void onStatus(int status, String message, String exception) {
                hideLoading();
                // On failure the server's exception text is shown and the form stays open for
                // another try.
                showToast(exception);
            }
        });
    }

}
