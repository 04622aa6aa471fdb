/*
 * Screen for adding a backup entry with a name and up to 50 images, or for viewing an existing one
 * and editing it. The mode and the BackupDirInfo come from the Intent built by start.
 * remainingCount tracks how many of the 50 images are still allowed, and initExtra turns it into
 * the picker's max count after every add, delete or mode change. In TYPE_DETAIL the right toolbar
 * text flips editing, and initToolbar rebuilds the fields from backupInfo. Submitting sends the
 * image URLs through AccountApi.saveBackup.
 */
package com.briletec.company.ui.me.backup.add;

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
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.layout.ToastUtil;
import com.cyvoto.live.api.request.AccountApi;
import com.cyvoto.live.api.request.UploadApi;
import com.google.gson.Gson;
import com.briletec.company.R;
import com.briletec.company.util.PrefKeys;
import com.briletec.model.ListResponse;
import com.briletec.model.backup.BackupDirInfo;

import java.util.ArrayList;
import java.util.List;

public class BackUpAddActivity extends BaseActivity {

    /**
     * Passed to the picker in configure; onActivityResult forwards every result so the picker can
     * match this code.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 100;
    /**
     * An Intent without EXTRA_TYPE opens in TYPE_ADD.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DETAIL = 2;

    private static final String EXTRA_TYPE = "TYPE";
    private static final String EXTRA_INFO = "INFO";

    /**
     * The info travels as an extra and is read back with getSerializableExtra. initView
     * dereferences it in both modes, so callers must pass a non-null info.
     */
    public static void start(Context context,BackupDirInfo info,int type){
        Intent intent = new Intent(context, BackUpAddActivity.class);
        intent.putExtra(EXTRA_INFO,info);
        intent.putExtra(EXTRA_TYPE,type);
        context.startActivity(intent);
    }

    @BindView(R.id.backup_add_tv_name)
    EditText mEdName;

    @BindView(R.id.auth_ip_auth)
    ImagePickerView mPickerView;

    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;

    private int mode;

    private AccountApi backupApi;

    private BackupDirInfo backupInfo;

    /**
     * Toggled only by the right toolbar text, which is set only in TYPE_DETAIL.
     */
    private boolean editing = false;

    /**
     * Images still allowed out of a total of 50. It shrinks as images are added or already exist,
     * and grows as they are deleted.
     */
    private int remainingCount = 50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_backup_add);
    }

    @Override
    public void initView() {
        setToolbarTitle("上传备查资料");
        mode = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ADD);
        if(TYPE_DETAIL==mode){
            setToolbarTitle("备查资料");
            getToolbar().setMainTitleRightText("编辑");
        }
        backupInfo = (BackupDirInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        backupApi = new AccountApi();

        // For example, an entry with 12 stored images leaves 38.
        if(backupInfo.getImages()!=null && !backupInfo.getImages().isEmpty()){
            remainingCount -= backupInfo.getImages().size();
        }
        initExtra();

        mPickerView.configure(REQUEST_CODE_PICK_IMAGE, -1);
        mPickerView.setUploadFileApi(new UploadApi());
        initToolbar();

        mPickerView.setImagePickViewListener(new ImagePickListener() {
            @Override
            public void onImagesReset(List<ImageInfo> imageInfos) {

            }

            @Override
            public boolean canPick() {
                return false;
            }

            @Override
            public void onImagesAdded(List<ImageInfo> imageInfos) {
                // For example, adding 3 images with 38 remaining leaves 35, and the picker's max
                // count is then recomputed.
                remainingCount -= imageInfos.size();
                initExtra();
            }

            @Override
            public void onImageUploaded(ImageInfo image) {

            }

            @Override
            public void onAllUploaded(List<ImageInfo> images) {

            }

            @Override
            public void onImageDeleted(List<ImageInfo> deletedImages) {
                // Returns one slot per delete callback, whatever the size of deletedImages.
                ++remainingCount;
                initExtra();
            }

            @Override
            public void onImageClick(List<ImageInfo> images, int position) {

            }

            @Override
            public void onUploadFailed(ImageInfo image) {

            }

            @Override
            public void onRetry(ImageInfo image) {

            }
        });
    }

    /**
     * Acts only in TYPE_DETAIL. Each call hides OK, locks the name, sets read-only from editing
     * and reloads the name and images from backupInfo. Both OK and the name are then turned back
     * on when editing is true.
     */
    private void initToolbar() {
        if(mode==TYPE_DETAIL){
            mTvOk.setVisibility(View.GONE);
            ViewUtils.setEditable(mEdName,false);
            if(mPickerView!=null){
                mPickerView.setReadOnly(!editing);
            }
            mEdName.setText(backupInfo.getName());
            List<String> images = backupInfo.getImages();
            if(images!=null){
                List<ImageInfo> list = new ArrayList<>();
                for(String url:images){
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setUrl(url);
                    imageInfo.setSrcPath(url);
                    // images already on the server
                    imageInfo.setState(2);
                    list.add(imageInfo);
                }
                mPickerView.setListImage(list);
                // This resets the count from the stored images, e.g. 12 stored images give 38
                // remaining.
                remainingCount = 50 - images.size();
            }
            if(editing){
                mTvOk.setVisibility(View.VISIBLE);
                ViewUtils.setEditable(mEdName,true);
            }
        }
    }

    @Override
    public void onRightIconClickListener(View v) {
        super.onRightIconClickListener(v);
        // The label switches to cancel while editing and back to edit otherwise.
        editing = !editing;
        if(editing){
            getToolbar().setMainTitleRightText("取消");
        }else{
            getToolbar().setMainTitleRightText("编辑");
        }
        initToolbar();
        // Runs after initToolbar so the max count is based on the image list just given to the
        // picker.
        initExtra();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mPickerView.handleActivityResult(requestCode,resultCode,intent);
    }

    /**
     * The max count is the current image count plus at most 9 more. For example, 3 images with 38
     * remaining give 12, and 3 images with 4 remaining give 7.
     */
    private void initExtra() {
        if (remainingCount > 9) {
            mPickerView.setMaxCount(mPickerView.getImageInfos().size() + 9);
        } else {
            mPickerView.setMaxCount(mPickerView.getImageInfos().size() + remainingCount);
        }
    }

    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked() {
        String backName = mEdName.getText().toString();
        if(TextUtils.isEmpty(backName)){
            showToast("请输入资料名称");
        }else if(!mPickerView.isAllUploadComplete()){
            ToastUtil.showToast("图片未上传完成");
        }else{
            List<ImageInfo> imageInfos = mPickerView.getImageInfos();
            List<String> urls = new ArrayList<>();
            for (ImageInfo imageInfo:imageInfos){
                urls.add(imageInfo.getUrl());
            }
            Gson gson = new Gson();
            showLoading();
            // Sends the existing id only while editing; in add mode the id is null.
            String id = editing?backupInfo.getId():null;
            trackEvent(PrefKeys.ME_BACKUP_SUBMIT_KEY);
            // The type id always comes from backupInfo, so add mode also depends on the info
            // passed to start.
            backupApi.saveBackup(id, urls, backName, backupInfo.getTypeId(), new AbstractRequestCallback<ListResponse<BackupDirInfo>>() {
                @Override
                public void onData(ListResponse<BackupDirInfo> data, String msg, String jsonData) {
                    hideLoading();
                    showToast("保存成功");
                    // The screen closes only on success. On a status error the loading indicator
                    // is hidden, the message is shown and the form stays open.
                    finish();
                }

                @Override
                public void onStatus(int status, String code, String message) {
                    hideLoading();
                    showToast(message);
                }
            });
        }
    }
}
