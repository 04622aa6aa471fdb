/*
 * Lets the user draw a signature, uploads it as an image and saves the returned URL as the current
 * user's autograph on the server. onCreate shows either the stored autograph image or the drawing
 * pad, depending on whether the session user already has one. Submit renders the pad to a cache
 * file and passes an UploadTask to the uploader. The uploader's listener, attached in initView,
 * continues into saveAutograph on success, so initView must have run before a submit. The loading
 * indicator is shown twice in sequence, once for the upload and once for the profile update, and
 * each callback hides it.
 */
package com.briletec.company.ui.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.briletec.company.R;
import com.briletec.company.widget.LinePathView;
import com.briletec.model.UserInfo;
import com.cache.CacheDirectories;

import java.io.IOException;

public class SignActivity extends BaseActivity {
    public static String BUNDLE_URL_KEY = "BUNDLE_URL";
    public static String BUNDLE_PATH_KEY = "BUNDLE_PATH";

    /**
     * Static, so it keeps counting across instances of this screen until the process ends. Each
     * submit gets a new file name: the first writes "sign1.png.tmp", the second "sign2.png.tmp",
     * and so on.
     */
    private static int fileIndex = 0;
    private static final String KEY_TYPE = "TYPE";
    public static final int TYPE_SIGN = 1;
    @BindView(R.id.sign_view)
    LinePathView mSignView;
    @BindView(R.id.sign_tv_clear)
    TextView mTvClear;
    @BindView(R.id.sign_tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.sign_img_cover)
    SimpleDraweeView mImgCover;
    private String imagePath;
    private AccountApi signApi;
    private UploadTask uploadTask;
    private int type;
    public static void start(Context context){
        Intent intent = new Intent(context, SignActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_sign);
        getToolbar().setMainTitle("签名");
        getToolbar().setListener(this);
        // Falls back to 0 when the extra is absent, and start() adds no extras.
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        signApi = new AccountApi();
        UserInfo info = SessionManager.getInstance().getUserInfo();
        // With an autograph URL already set, the stored image is shown and the pad and submit
        // button are hidden. Only the clear button remains, and it switches back to drawing mode.
        if (!TextUtils.isEmpty(info.getAutograph())){
            ImageLoader.loadImage(info.getAutograph(), mImgCover);
            mImgCover.setVisibility(View.VISIBLE);
            mSignView.setVisibility(View.GONE);
            mTvSubmit.setVisibility(View.GONE);
        }else{
            mImgCover.setVisibility(View.GONE);
            mSignView.setVisibility(View.VISIBLE);
            mTvSubmit.setVisibility(View.VISIBLE);
        }
        // The pad spans the screen width with a height of width / 1.33, truncated. For example, a
        // 1080 px wide screen gives 1080 / 1.33 = 812.03, so the height is 812.
        mSignView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this), (int) (ScreenUtils.getScreenWidth(this) / 1.33)));
    }

    /**
     * Built when the activity is constructed, but it has no listener until initView attaches one.
     */
    private Uploader uploader = new UploadManager(new UploadApi());

    @Override
    public void initView() {
        uploader.setListener(new Uploader.UploadListener() {
            @Override
            public void onAdded(UploadTask uploadTask) {

            }

            @Override
            public void onSuccess(UploadTask uploadTask) {
                hideLoading();
                // Writes the uploaded file's URL into the session user object and sends that whole
                // object to the server.
                UserInfo info = SessionManager.getInstance().getUserInfo();
                info.setAutograph(uploadTask.getUrl());
                saveAutograph(info);
            }

            @Override
            public void onFailed(UploadTask uploadTask) {
                hideLoading();
                ToastUtils.showShortToast("上传失败");
            }

            @Override
            public void onProgress(UploadTask uploadTask) {

            }
        });
    }

    private void clearSign(){
        mSignView.clear();
    }

    private void submitSignature(){
        try {
            // Stops before fileIndex is incremented, so a tap on an empty pad uses up no file
            // name.
            if (!mSignView.getTouched()){
                ToastUtils.showShortToast("你尚未签名");
                return;
            }
            fileIndex++;
            imagePath = CacheDirectories.getCachePath("sign" + fileIndex + ".png.tmp");
            // The last argument is 20 scaled by the screen density, for example 60 when density is
            // 3.
            mSignView.saveToFile(imagePath, false, (int) (20 * CacheDirectories.density));
            uploadTask = new UploadTask(imagePath);
            uploadTask.setUploadType("editor");
            // The temporary PNG stays in the cache after the upload ends.
            uploadTask.setDeleteOnUploaded(false);
            showLoading();
            uploader.upload(uploadTask);
        } catch (IOException e) {
            hideLoading();
            ToastUtils.showShortToast("上传失败");
            e.printStackTrace();
        }
    }

    @OnClick({R.id.sign_tv_clear, R.id.sign_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing wipes the strokes and also restores the drawing mode that onCreate hides
            // when an autograph already exists.
            case R.id.sign_tv_clear:
                clearSign();
                mImgCover.setVisibility(View.GONE);
                mSignView.setVisibility(View.VISIBLE);
                mTvSubmit.setVisibility(View.VISIBLE);
                break;
            case R.id.sign_tv_submit:
                submitSignature();
                break;
        }
    }

    /**
     * Sends the updated user info and shows a loading indicator until the server answers. On
     * success, the server's copy of the user replaces the session copy and the screen closes. On a
     * status error, the server-supplied text is shown and the screen stays open, so the user can
     * submit again.
     */
    private void saveAutograph(UserInfo info){
        showLoading();
        signApi.updateUserInfo(info, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String message, String two) {
                hideLoading();
                // Skips saving and closing when the activity is already finishing, for example if
                // the user left while the request was running.
                if (!SignActivity.this.isFinishing()) {
                    SessionManager.getInstance().saveUserInfo(data);
                    SignActivity.this.showToast("签名提交成功");
                    SignActivity.this.finish();
                }
            }

            @Override
            public void onStatus(int code, String message, String data) {
                hideLoading();
                SignActivity.this.showToast(data);
            }
        });
    }
}
