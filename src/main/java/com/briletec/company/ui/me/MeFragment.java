/*
 * Profile tab that shows the current company's name and logo, a fixed menu of six rows, and lets
 * the user upload a new avatar image or switch between bound companies. User data is read from
 * SessionManager on resume, refreshed from the server through AccountApi, and replies from the
 * load, update and switch requests are saved back to SessionManager before refreshCompanyView
 * redraws the header. The fragment is registered with EventBus from onActivityCreated until
 * onDestroy and reloads the user on each LoginSuccessEvent.
 */
package com.briletec.company.ui.me;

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
import com.cyvoto.doctor.common.net.interceptor.HttpRequestManager;
import com.cyvoto.doctor.common.widget.WheelPickerDialog;
import com.cyvoto.doctor.common.widget.viewloader.ItemListBuilder;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.cyvoto.live.api.request.UploadApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;
import com.briletec.company.ui.login.LoginSuccessEvent;
import com.briletec.company.ui.me.backup.MeBackupActivity;
import com.briletec.company.ui.me.company.ComPanyInformationActivity;
import com.briletec.company.ui.me.company.MeCompanyActivity;
import com.briletec.company.ui.me.setting.SettingActivity;
import com.briletec.company.ui.sign.SignActivity;
import com.briletec.company.util.DateFormatter;
import com.briletec.company.util.PrefKeys;
import com.briletec.model.CompanyInfo;
import com.briletec.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.me_sd_avatar)
    SimpleDraweeView mImgAvatar;
    @BindView(R.id.me_tv_name)
    TextView mTvName;
    @BindView(R.id.me_ly_item)
    LinearLayout mLyItem;
    /**
     * Company line. A tap opens the company picker through onViewClicked; it is hidden when no
     * user is cached.
     */
    @BindView(R.id.me_tv_company)
    TextView mTvComany;
    private ItemListBuilder viewLoader;
    /**
     * Index last chosen in the company picker, starting at 0. The wheel opens on this row, and the
     * selection handler reads companyList at this index.
     */
    int selectedIndex;
    private UserInfo userInfo;

    /**
     * onClick reads a tapped row's view id as an index into values(), so the order of these
     * constants is tied to the order of the rows built in initView.
     */
    enum MenuItem {
        ITEM_COMPANY,
        ITEM_PERSONAL,
        ITEM_SIGN,
        ITEM_BACKUPS,
        ITEM_MY_COMPANY,
        ITEM_SETTING;
    }

    /**
     * Local copy of the user's bound companies. refreshCompanyView refills it only when the user's
     * list is non-empty, so a missing or empty list leaves the previous entries in place.
     */
    private List<CompanyInfo> companyList = new ArrayList<>();

    private AccountApi userApi;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return wrapContentView(container, R.layout.fragment_me);
    }

    @Override
    public void initView() {
        userApi = new AccountApi();
        viewLoader = new ItemListBuilder();
        // Labels and icons are read in parallel, one of each per row, and the label count sets the
        // number of rows. Both arrays must stay six long to match MenuItem.
        viewLoader.labelIds = new int[]{R.string.me_personal, R.string.me_information, R.string.me_sign, R.string.me_backup,
                R.string.me_company, R.string.me_setting};
        viewLoader.leftImageIds = new int[]{R.mipmap.my_backup, R.mipmap.my_profile, R.mipmap.my_signature, R.mipmap.my_backup,
                R.mipmap.my_company, R.mipmap.my_setting};
        viewLoader.showNext = true;
        // The fragment itself is passed as the row click listener, so row taps arrive in onClick.
        viewLoader.createItems(getActivity(), mLyItem, viewLoader.labelIds.length, this);
        // every row except the last one gets a divider
        for (int i = 0; i < viewLoader.items.length - 1; i++) {
            viewLoader.items[i].setLineVisible(true);
        }
        imageUploader = new ImageHandler(getActivity(), new UploadApi());
        // Picking is limited to one image, so each upload callback handles a single new avatar.
        imageUploader.imagePicker.setMaxCount(1);
        imageUploader.setCropEnabled(true);
        imageUploader.setCropper(new CameraCropper("com.briletec.company"));
        imageUploader.setImageHandlerListener(new ImageHandler.ImageHandlerListener() {


            @Override
            public void onImagesSelected(boolean success, List<ImageInfo> images) {

            }

            @Override
            public void onUploadStart(boolean success, ImageInfo info) {
                info.setDeleteOnUploaded(false);
                uploadPath = info.getUploadPath();
                // Posted through runOnUiThread so the loading message is shown on the main thread,
                // whichever thread calls this callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingMessage("正在修改");
                    }
                });
            }

            @Override
            public void onUploadResult(boolean success, ImageInfo info) {
                // On success, the new URL goes into the cached userInfo and the whole object is
                // sent, and updateUserInfo's callbacks hide the loading. On failure, the loading
                // is hidden here.
                if (success) {
                    userInfo.setAvatarUrl(info.getUrl());
                    updateUserInfo(userInfo);
                } else {
                    hideLoading();
                    showToast("上传失败，请重新选择");
                }
            }

            @Override
            public void onUploadProgress(String text, int index) {

            }
        });
    }

    /**
     * The parameter shadows the field. The server's reply is saved to SessionManager, but the
     * header is redrawn from the userInfo field, which already holds the new avatar URL.
     */
    private void updateUserInfo(UserInfo userInfo) {
        showLoading();
        userApi.updateUserInfo(userInfo, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String code, String desc) {
                hideLoading();
                SessionManager.getInstance().saveUserInfo(data);
                refreshCompanyView();
            }

            @Override
            public void onStatus(int status_code, String status_desc, String desc) {
                hideLoading();
                showToast(desc);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The header is drawn at once from this cached copy and again when refreshUserInfo's
        // request returns.
        userInfo = SessionManager.getInstance().getUserInfo();
        refreshUserInfo();
        refreshCompanyView();
    }

    /**
     * With a cached user, shows the company line, and, if a current company is set, that company's
     * name and logo; otherwise the name and logo stay as they were. Without a user, it shows a
     * login label, hides the company line and loads the default logo.
     */
    public void refreshCompanyView() {
        if (userInfo != null) {
            mTvComany.setVisibility(View.VISIBLE);
            CompanyInfo currentCompanyDTO = userInfo.getCurrentCompanyDTO();
            if (currentCompanyDTO != null) {
                mTvName.setText(currentCompanyDTO.getName());
                ImageLoader.loadImage(currentCompanyDTO.getLogo(), mImgAvatar);
            }
            if (userInfo.getBoundCompanyList() != null && !userInfo.getBoundCompanyList().isEmpty()) {
                companyList.clear();
                companyList.addAll(userInfo.getBoundCompanyList());
            }
        } else {
            mTvName.setText("登录");
            mTvComany.setVisibility(View.GONE);
            mImgAvatar.setImageURI("res:///" + R.mipmap.mine_user_default_logo);
        }
    }


    @Override
    public void onClick(View view) {
        // Menu taps are ignored unless DateFormatter.checkLogin returns true.
        if (DateFormatter.checkLogin(getContext())) {
            // For example, the row with id 2 maps to ITEM_SIGN. An id outside 0 to 5 would throw
            // ArrayIndexOutOfBoundsException.
            MenuItem item = MenuItem.values()[view.getId()];
            switch (item) {
                case ITEM_COMPANY:
                    // Only this row calls trackEvent, with PrefKeys.ME_INFO_KEY, before opening
                    // its screen.
                    trackEvent(PrefKeys.ME_INFO_KEY);
                    ComPanyInformationActivity.start(getContext());
                    break;
                case ITEM_PERSONAL:
                    MyInformationActivity.start(getContext());
                    break;
                case ITEM_SIGN:
                    SignActivity.start(getContext());
                    break;
                case ITEM_BACKUPS:
                    MeBackupActivity.start(getContext());
                    break;
                case ITEM_MY_COMPANY:
                    MeCompanyActivity.start(getContext());
                    break;
                case ITEM_SETTING:
                    SettingActivity.start(getContext());
                    break;
            }
        }
    }

    /**
     * Sends the request only when a user is cached. A non-null reply replaces both the field and
     * the session copy, and the header is redrawn even when the reply is null.
     */
    private void refreshUserInfo() {
        if (userInfo != null) {
            userApi.getUserInfo(new AbstractRequestCallback<UserInfo>() {

                @Override
                public void onData(UserInfo data, String code, String desc) {
                    if (data != null) {
                        userInfo = data;
                        SessionManager.getInstance().saveUserInfo(data);
                    }
                    refreshCompanyView();
                }

                @Override
                public void onStatus(int status_code, String status_desc, String desc) {
                    // Errors are shown only while a user is still cached, and an expired-token
                    // status is never shown here.
                    if (userInfo != null && status_code != HttpRequestManager.STATUS_TOKEN_EXPIRED) {
                        showToast(desc);
                    }
                }
            });
        }
    }

    @OnClick({R.id.me_ly_usercontent, R.id.me_tv_company, R.id.me_sd_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_sd_avatar:
                // Starts the pick, crop and upload chain whose callbacks are set in initView;
                // activity results reach it through onActivityResult.
                if (DateFormatter.checkLogin(getContext())) {
                    imageUploader.imagePicker.start();
                }
                break;
            case R.id.me_ly_usercontent:
                if (!DateFormatter.checkLogin(getContext())) {

                }
                break;
            case R.id.me_tv_company:
                // The picker opens only when at least one bound company is known. Names are listed
                // in companyList order, so the chosen index maps back to the same CompanyInfo.
                if (companyList != null && !companyList.isEmpty()) {
                    List<String> list = new ArrayList<String>();
                    for (CompanyInfo info : companyList) {
                        list.add(info.getName());
                    }
                    showCompanyPicker(list);
                }
                break;
        }
    }

    public void showCompanyPicker(List<String> list) {
        if (list != null) {
            // The wheel opens on selectedIndex, the last pick made in this fragment.
            new WheelPickerDialog().show(getContext(), selectedIndex, list, new WheelPickerDialog.OnWheelSelectListener() {

                @Override
                public void onSelect(String selectedString, int selectedIndex) {
                    // The callback parameter shadows the field, so MeFragment.this is needed to
                    // store the pick.
                    MeFragment.this.selectedIndex = selectedIndex;
                    CompanyInfo item = companyList.get(MeFragment.this.selectedIndex);
                    // Skips the request when the chosen company is already current. With no
                    // current company, the switch always runs.
                    if (userInfo.getCurrentCompanyDTO() == null
                            || !item.getId().equals(userInfo.getCurrentCompanyDTO().getId())) {
                        switchCompany(item.getId());
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * On success, a non-null reply becomes both the cached user and the session copy, then the
     * header shows the new current company. On failure, the server's description is shown as a
     * toast.
     */
    private void switchCompany(String id) {
        showLoading();
        userApi.switchCompany(id, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String code, String desc) {
                hideLoading();
                if (data != null) {
                    userInfo = data;
                    SessionManager.getInstance().saveUserInfo(data);
                }
                refreshCompanyView();
            }

            @Override
            public void onStatus(int status_code, String status_desc, String desc) {
                hideLoading();
                showToast(desc);
            }
        });
    }

    /**
     * Created in initView; the null check in onActivityResult covers results that arrive before
     * that.
     */
    private ImageHandler imageUploader;
    private String uploadPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, because the image picker and cropper get their outcome
        // through the activity result.
        if (imageUploader != null) {
            imageUploader.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Any LoginSuccessEvent event triggers a reload of the user from the server.
     */
    @Subscribe
    public void onUserInfoEvent(LoginSuccessEvent empty) {
        refreshUserInfo();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration lasts from here until onDestroy, so LoginSuccessEvent is also delivered
        // while the fragment is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
