/*
 * Lets the user draw a signature, uploads it as an image and stores its URL in the user's profile.
 * onCreate shows the stored autograph image if the session user already has one, and otherwise
 * shows the drawing pad and submit button. Submitting writes the drawing to a cache file and hands
 * it to the Uploader. The listener set in initView takes a successful upload, puts the returned
 * URL on the session UserInfo and sends that user through AccountApi.updateUserInfo. The screen
 * closes only once the server answers with data.
 */
package com.briletec.tax.ui.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cache.CacheDirectories;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.image_support.imghandle.upload.UploadManager;
import com.cyvoto.doctor.common.image_support.imghandle.upload.UploadTask;
import com.cyvoto.doctor.common.image_support.imghandle.upload.Uploader;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.layout.ScreenUtils;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.cyvoto.live.api.request.UploadApi;
import com.blankj.utilcode.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.model.UserInfo;
import com.briletec.tax.R;
import com.briletec.tax.widget.LinePathView;

import java.io.IOException;

public class SignActivity extends BaseActivity {
    @BindView(R.id.sign_view)
    LinePathView mSignView;
    @BindView(R.id.sign_tv_clear)
    TextView     mTvClear;
    @BindView(R.id.sign_tv_submit)
    TextView     mTvSubmit;
    @BindView(R.id.sign_img_cover)
    SimpleDraweeView mImgCover;
    /**
     * Static and only ever incremented, so it is shared by every instance in the process and each
     * submit writes a new file name.
     */
    private static  int signCount = 0;
    public static String URL_KEY = "BUNDLE_URL";
    public static String PATH_KEY = "BUNDLE_PATH";
    public static final int TYPE_SIGN = 1;
    private static final String EXTRA_TYPE = "TYPE";
    /**
     * Read from the TYPE extra in onCreate. start adds no extras, so a screen opened through it
     * gets 0.
     */
    private              int type        = 0;
    private AccountApi signService;
    private Uploader uploader = new UploadManager(new UploadApi());
    private UploadTask uploadTask;
    private String signPath;

    public static void start(Context context) {
        Intent intent = new Intent(context, SignActivity.class);

        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_sign);
        getToolbar().setMainTitle("签名");
        getToolbar().setListener(this);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        signService = new AccountApi();
        UserInfo info = SessionManager.getInstance().getUserInfo();
        // A session UserInfo must exist here. A non-empty autograph URL means a signature already
        // exists, so it is shown read-only and the pad and submit button are hidden.
        if (!TextUtils.isEmpty(info.getAutograph())) {
            ImageLoader.loadImage(info.getAutograph(), mImgCover);
            mImgCover.setVisibility(View.VISIBLE);
            mSignView.setVisibility(View.GONE);
            mTvSubmit.setVisibility(View.GONE);
        } else {
            mImgCover.setVisibility(View.GONE);
            mSignView.setVisibility(View.VISIBLE);
            mTvSubmit.setVisibility(View.VISIBLE);
        }
        // signing pad spans the screen width with a 4:3 aspect ratio
        mSignView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this), (int) (ScreenUtils.getScreenWidth(this) / 1.33)));
    }

    @Override
    public void initView() {
        // These callbacks finish the submit flow started in submitSign; onAdded and onProgress do
        // nothing.
        uploader.setListener(new Uploader.UploadListener() {
            @Override
            public void onAdded(UploadTask task) {
            }

            @Override
            public void onSuccess(UploadTask task) {

                // Closes the upload spinner before uploadAutograph opens its own spinner for the
                // profile update.
                hideLoading();

                UserInfo info = SessionManager.getInstance().getUserInfo();
                // The uploaded file's URL becomes the autograph on the session user, which is then
                // sent to the server.
                info.setAutograph(task.getUrl());
                uploadAutograph(info);
            }

            @Override
            public void onFailed(UploadTask task) {
                // A failed upload leaves the drawing on the pad, so the user can press submit
                // again.
                hideLoading();
                ToastUtils.showShortToast("上传失败");
            }

            @Override
            public void onProgress(UploadTask task) {
            }
        });
    }


    private void clearSign() {
        mSignView.clear();
    }


    private void submitSign() {
        try {

            // getTouched keeps an empty pad from being saved or uploaded.
            if (!mSignView.getTouched()) {
                ToastUtils.showShortToast("你尚未签名");
            } else {

                signCount++;
                // Because the counter goes up first, the first submit writes sign1.png.tmp and the
                // next one writes sign2.png.tmp.
                signPath = CacheDirectories.getCachePath("sign" +signCount + ".png.tmp");
                // The last argument is 20 scaled by screen density, for example 60 at a density of
                // 3.0. An IOException here skips the upload and lands in the catch below.
                mSignView.save(signPath, false, (int) (20 * CacheDirectories.density));

                uploadTask = new UploadTask(signPath);
                uploadTask.setUploadType("editor");
                // Asks the task to keep the cache file after the upload instead of deleting it.
                uploadTask.setDeleteOnUploaded(false);
                // The spinner stays up until the listener's onSuccess or onFailed hides it.
                showLoading();
                uploader.upload(uploadTask);

            }

        } catch (IOException e) {
            // hideLoading runs here even when the save failed before showLoading was reached.
            hideLoading();
            ToastUtils.showShortToast("上传失败");
            e.printStackTrace();
        }

    }

    @OnClick({R.id.sign_tv_clear, R.id.sign_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_tv_clear:
                // Clearing also shows the pad and submit button and hides any stored autograph
                // image, so an existing signature can be redrawn.
                clearSign();
                mImgCover.setVisibility(View.GONE);
                mSignView.setVisibility(View.VISIBLE);
                mTvSubmit.setVisibility(View.VISIBLE);
                break;
            case R.id.sign_tv_submit:
                submitSign();

                break;
        }
    }

    private void uploadAutograph(final UserInfo info) {

        showLoading();
        signService.updateUserInfo(info, new AbstractRequestCallback<UserInfo>() {

            @Override
            public void onData(UserInfo result, String status, String msg) {
                hideLoading();
                // If the activity is already finishing when the reply arrives, the returned user
                // is not saved and no toast is shown.
                if (isFinishing()) {
                    return;
                }
                // The server's copy of the user replaces the session copy before the screen
                // closes.
                SessionManager.getInstance().saveUserInfo(result);

                showToast("签名提交成功");
                finish();
            }

            @Override
            public void onStatus(int result, String status, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }
}
