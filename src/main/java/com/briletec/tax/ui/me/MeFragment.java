/*
 * Shows the user's avatar, name and phone above a seven-row menu, refreshing them from the session
 * and the server on each resume. initView builds the menu rows and an ImageHandler that picks,
 * crops and uploads one avatar image. An upload result updates the user through AccountApi, stores
 * the reply in SessionManager and redraws through updateViews. Menu and avatar clicks act only
 * after ApkInstaller.checkLogin passes. A LoginSuccessEvent, received while registered with
 * EventBus from onActivityCreated to onDestroy, triggers another fetch.
 */
package com.briletec.tax.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseFragment;
import com.cyvoto.doctor.common.image_support.imghandle.ImageHandler;
import com.cyvoto.doctor.common.image_support.imghandle.model.ImageInfo;
import com.cyvoto.doctor.common.image_support.imghandle.crop.CameraCropper;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.viewloader.ItemListBuilder;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.cyvoto.live.api.request.UploadApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.model.UserInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.ui.login.LoginSuccessEvent;
import com.briletec.tax.ui.me.backup.MeBackupActivity;
import com.briletec.tax.ui.me.company.MeCompanyActivity;
import com.briletec.tax.ui.me.setting.SettingActivity;
import com.briletec.tax.ui.sign.SignActivity;
import com.briletec.tax.ui.special.children.ChildrenManageActivity;
import com.briletec.tax.ui.special.history.SpecialHistoryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.me_sd_avatar)
    SimpleDraweeView mImgAvatar;
    @BindView(R.id.me_ly_item)
    LinearLayout mLyItem;
    @BindView(R.id.me_tv_name)
    TextView mTvName;
    @BindView(R.id.me_tv_phone)
    TextView mTvPhone;
    /**
     * Menu rows made in initView; updateViews and onClick index its items array by MeMenuItem
     * ordinal.
     */
    private ItemListBuilder loader;
    /**
     * Re-read from SessionManager on each resume; null switches updateViews to the login prompt
     * and keeps fetchUserInfo from calling the server.
     */
    private UserInfo userInfo;
    private AccountApi userApi;
    private ImageHandler imageHandler;
    private String avatarPath;


    /**
     * 项目列表类型
     */
    enum MeMenuItem {
        /**
         * Constant order must match labelIds and leftImageIds in initView, since each ordinal is a
         * row index: ITEM_COMPANY, the sixth constant, is items[5], labelled me_company.
         */
        ITEM_PERSONAL,
        ITEM_SIGN,
        ITEM_FAMILY_NUMBER,
        ITEM_BACKUPS,
        ITEM_SPECIAL,
        ITEM_COMPANY,
        ITEM_SETTING
    }

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        return wrapContentView(container, R.layout.fragment_me);
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        userApi = new AccountApi();
        loader = new ItemListBuilder();
        // The seven labels and seven icons line up with the MeMenuItem constants by position, and
        // createItems makes one row per label.
        loader.labelIds = new int[]{R.string.me_personal, R.string.me_sign, R.string.me_family_number, R.string.me_backupr,
                R.string.me_special, R.string.me_company, R.string.me_setting};
        loader.leftImageIds = new int[]{R.mipmap.my_profile, R.mipmap.my_signature, R.mipmap.my_amily, R.mipmap.my_backup,
                R.mipmap.my_project, R.mipmap.my_company, R.mipmap.my_setting};
        loader.showNext = true;
        loader.createItems(getActivity(), mLyItem, loader.labelIds.length, this);
        // Every row but the last gets a divider: of seven rows, items 0 to 5 show one and the
        // setting row at index 6 does not.
        for (int i = 0; i < loader.items.length - 1; i++)
            loader.items[i].setLineVisible(true);
        imageHandler = new ImageHandler(getActivity(), new UploadApi());
        // At most one image can be picked, and it is cropped before upload.
        imageHandler.imagePicker.setMaxCount(1);
        imageHandler.setCropEnabled(true);
        imageHandler.setCropper(new CameraCropper("com.briletec.tax"));
        imageHandler.setImageHandlerListener(new ImageHandler.ImageHandlerListener() {
            @Override
            public void onImagesCleared(String clearedList, int uploadFistIndex) {

            }

            @Override
            public void onImagesSelected(boolean needShowLoading, List<ImageInfo> list) {

            }

            @Override
            public void onUploadStart(boolean isSuccess, ImageInfo imageInfo) {
                imageInfo.setDeleteOnUploaded(false);
                avatarPath = imageInfo.getUploadPath();
                // The loading message is posted with runOnUiThread, so it is shown on the main
                // thread whichever thread calls onUploadStart.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingMessage("正在修改");
                    }
                });
            }

            @Override
            public void onUploadResult(boolean isSuccess, ImageInfo imageInfo) {
                if (isSuccess) {
                    // The new image URL is written into the cached userInfo, which saveUserInfo
                    // sends as a whole and updateViews later reads.
                    userInfo.setAvatarUrl(imageInfo.getUrl());
                    saveUserInfo(userInfo);

                } else {
                    // On failure the loading shown at upload start is hidden and nothing is saved.
                    hideLoading();
                    showToast("上传失败，请重新选择");
                }
            }
        });
    }


    /**
     * Sends the full user record. On success the reply is stored in the session and the views are
     * redrawn from the userInfo field; on failure the server message is shown.
     */
    private void saveUserInfo(final UserInfo info) {
        showLoading();
        userApi.updateUserInfo(info, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String resp, String msg) {
                hideLoading();
                SessionManager.getInstance().saveUserInfo(data);
                updateViews();
            }

            @Override
            public void onStatus(int status, String resp, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the session lets edits made on other screens show on return; updateViews
        // draws cached values at once while fetchUserInfo asks the server for fresh ones.
        userInfo = SessionManager.getInstance().getUserInfo();
        fetchUserInfo();
        updateViews();
    }

    /**
     * 刷新用户信息
     */
    public void updateViews() {
        if (userInfo != null) {
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(userInfo.getPhone());
            mTvName.setText(userInfo.getRealname());
            loader.items[MeMenuItem.ITEM_FAMILY_NUMBER.ordinal()].setRightText(userInfo.getMemberCount());//家庭成员人数
            loader.items[MeMenuItem.ITEM_PERSONAL.ordinal()].setRightText(userInfo.getPercentage() + "%");//个人信息填写进度
            if (userInfo.getCompany() != null)//开通公司信息
                loader.items[MeMenuItem.ITEM_COMPANY.ordinal()].setRightText(userInfo.getCompany().getName());
            else {
                // Cleared because the row view is kept across refreshes and would otherwise still
                // show the last company name.
                loader.items[MeMenuItem.ITEM_COMPANY.ordinal()].setRightText("");
            }
            ImageLoader.loadImage(userInfo.getAvatarUrl(), mImgAvatar);
        } else {
            mTvName.setText("登录");
            mTvPhone.setVisibility(View.GONE);
            mImgAvatar.setImageURI("res:///" + R.mipmap.mine_user_default_logo);
            loader.items[MeMenuItem.ITEM_FAMILY_NUMBER.ordinal()].rightText.setVisibility(View.GONE);
            loader.items[MeMenuItem.ITEM_PERSONAL.ordinal()].rightText.setVisibility(View.GONE);
            loader.items[MeMenuItem.ITEM_COMPANY.ordinal()].rightText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // When checkLogin returns false the click does nothing here.
        if (ApkInstaller.checkLogin(getContext())) {
            // the item views carry their position as view id
            MeMenuItem me = MeMenuItem.values()[view.getId()];
            switch (me) {
                case ITEM_PERSONAL:
                    trackEvent(CacheKeys.meInfoKey);
                    MyInformationActivity.start(getContext());
                    break;
                case ITEM_FAMILY_NUMBER:
                    trackEvent(CacheKeys.meFamilyKey);
                    ChildrenManageActivity.start(getContext(), ChildrenAddMode.TYPE_MANAGE, null);
                    break;
                case ITEM_BACKUPS:
                    trackEvent(CacheKeys.meBackupKey);
                    MeBackupActivity.start(getContext());
                    break;
                case ITEM_SPECIAL:
                    trackEvent(CacheKeys.meSpecialKey);
                    SpecialHistoryActivity.start(getContext());
                    break;
                case ITEM_COMPANY:
                    trackEvent(CacheKeys.meCompanyKey);
                    MeCompanyActivity.start(getContext());
                    break;
                // The setting row opens without a trackEvent call, unlike the others.
                case ITEM_SETTING:
                    SettingActivity.start(getContext());
                    break;
                case ITEM_SIGN:
                    trackEvent(CacheKeys.meSignKey);
                    SignActivity.start(getContext());
                    break;
            }
        }

    }

    /**
     * Does nothing without a cached user. A reply with data replaces userInfo and the session
     * copy, a null reply keeps the old user, and the views are redrawn either way.
     */
    private void fetchUserInfo() {
        if (userInfo != null) {
            userApi.getUserInfo(new AbstractRequestCallback<UserInfo>() {
                @Override
                public void onData(UserInfo data, String resp, String msg) {
                    if (data != null) {
                        userInfo = data;
                        SessionManager.getInstance().saveUserInfo(data);
                    }
                    updateViews();
                }

                @Override
                public void onStatus(int status, String resp, String msg) {
                    if (userInfo != null) {
                        showToast(msg);
                    }
                }
            });
        }
    }

    @OnClick(R.id.me_sd_avatar)
    public void onViewClicked() {
        // Opens the picker for one avatar image only once checkLogin passes.
        if (ApkInstaller.checkLogin(getContext()))
            imageHandler.imagePicker.start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imageHandler is set only in initView, so this check skips results that arrive before
        // initView has run.
        if (imageHandler != null) {
            imageHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onLoginEvent(LoginSuccessEvent event) {
        // Refetches only when userInfo is already set; while it is still null, the next onResume
        // reads the session and fetches instead.
        fetchUserInfo();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroy, so onLoginEvent is delivered for as long as the
        // fragment exists, including while it is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
