/*
 * Shows an employee's details as a fixed column of labelled rows built at start-up, plus a list of
 * special items, both filled from a user-detail request. start passes the UserInfo and a show-new
 * flag through the Intent; initView reads them, builds the rows, maps field keys to rows and then
 * sends the request. When the reply arrives, the special list is refilled and initExtra writes the
 * company and personal values into the rows, marking changed fields when the flag is on. The
 * confirm button sends a confirmation for the user and closes the screen on success.
 */
package com.briletec.company.ui.change.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.viewloader.ItemListBuilder;
import com.cyvoto.doctor.common.widget.viewloader.MyItemView;
import com.cyvoto.live.api.request.AccountApi;
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.company.R;
import com.briletec.company.util.ChangeHighlighter;
import com.briletec.company.util.DateFormatter;
import com.briletec.company.util.DialogOptions;
import com.briletec.model.SpecialInfo;
import com.briletec.model.UserInfo;
import com.briletec.model.company.CompanyUserInfo;
import com.briletec.model.company.UserDetailInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工详情
 */
public class UserDetailActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and initView; both sides must use these same constants.
     */
    private static final String EXTRA_INFO = "PARAM_INFO";
    private static final String EXTRA_IS_SHOW_NEW = "ISSHOWNEW";
    private UserInfo user;
    private AccountApi removeService;
    private BusinessApi userApi;
    @BindView(R.id.detail_ly_item)
    LinearLayout mLyItem;
    @BindView(R.id.detail_recyclerview)
    RecyclerView mRecyclerView;

    private List<SpecialInfo> specialList = new ArrayList<>();
    private SpecialItemAdapter specialAdapter;

    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;
    @BindView(R.id.detail_tv_special)
    TextView mTvSpecial;
    private ItemListBuilder itemLoader;

    /**
     * Declaration order must match itemLoader.labelIds, because rows are found by ordinal:
     * ITEM_NUM has ordinal 1 and so picks items[1], the row labelled R.string.user_num. Adding or
     * reordering a constant without changing labelIds shifts every later row.
     */
    enum UserDetailItem {
        ITEM_USER_NAME,
        ITEM_NUM,
        ITEM_DATE,
        ITEM_GUIYUAN,
        ITEM_ZHIWU,
        ITEM_XUELI,
        ITEM_SEX,
        ITEM_IDCARD_TYPE,
        ITEM_IDCARD,
        ITEM_BIRTHDAY,
        ITEM_GUOJI,
        ITEM_PHONE,
        ITEM_STATE,
        ITEM_KAIHU,
        ITEM_BANK_NUM,
        ITEM_EMIL,
    }

    private CompanyUserInfo companyUser;
    private boolean showNew;

    /**
     * When the flag is false, the confirm button is hidden and neither the special list nor the
     * change marks are filled.
     */
    public static void start(Context context, UserInfo info, boolean isShowNew) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        intent.putExtra(EXTRA_IS_SHOW_NEW, isShowNew);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_user_detail);
    }

    @Override
    public void initView() {
        removeService = new AccountApi();
        user = (UserInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        // A missing extra counts as true, so callers that leave it out get the confirm button and
        // the change marks.
        showNew = getIntent().getBooleanExtra(EXTRA_IS_SHOW_NEW, true);
        setToolbarTitle("员工详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        specialAdapter = new SpecialItemAdapter(specialList);
        mRecyclerView.setAdapter(specialAdapter);
        userApi = new BusinessApi();
        itemLoader = new ItemListBuilder();

        mTvOk.setText("确认无误");
        itemLoader.labelIds = new int[]{
                R.string.user_name, R.string.user_num, R.string.user_date, R.string.user_guoyuan, R.string.user_zhiwu,
                R.string.user_xueli, R.string.user_sex, R.string.user_idcard_type, R.string.user_idcard,
                R.string.user_birthday, R.string.user_guoji, R.string.user_phone, R.string.user_state, R.string.user_kaihu,
                R.string.user_bank_num, R.string.user_emil};
        itemLoader.setTextColors(R.color.common_font_light_blue, R.color.common_font_dark_black);
        // Creates one row per label, so items gets 16 entries, one for each enum ordinal.
        itemLoader.createItems(context, mLyItem, itemLoader.labelIds.length, null);

        // These keys are handed to ChangeHighlighter for the company record, and the row of each
        // changed key gets its mark shown. The date and state rows are in neither map, so they are
        // never marked.
        jobItems.put("jobNo", itemLoader.items[UserDetailItem.ITEM_NUM.ordinal()]);
        jobItems.put("duty", itemLoader.items[UserDetailItem.ITEM_ZHIWU.ordinal()]);
        jobItems.put("bank", itemLoader.items[UserDetailItem.ITEM_KAIHU.ordinal()]);
        jobItems.put("bankAccount", itemLoader.items[UserDetailItem.ITEM_BANK_NUM.ordinal()]);
        jobItems.put("employmentType", itemLoader.items[UserDetailItem.ITEM_GUIYUAN.ordinal()]);

        // Keys checked against the nested user record and its snapshot; the callback looks each
        // reported field up here to find its row.
        personalItems.put("gender", itemLoader.items[UserDetailItem.ITEM_SEX.ordinal()]);
        personalItems.put("realname", itemLoader.items[UserDetailItem.ITEM_USER_NAME.ordinal()]);
        personalItems.put("birthday", itemLoader.items[UserDetailItem.ITEM_BIRTHDAY.ordinal()]);
        personalItems.put("idCard", itemLoader.items[UserDetailItem.ITEM_IDCARD.ordinal()]);
        personalItems.put("cardType", itemLoader.items[UserDetailItem.ITEM_IDCARD_TYPE.ordinal()]);
        personalItems.put("nation", itemLoader.items[UserDetailItem.ITEM_GUOJI.ordinal()]);
        personalItems.put("phone", itemLoader.items[UserDetailItem.ITEM_PHONE.ordinal()]);
        personalItems.put("degree", itemLoader.items[UserDetailItem.ITEM_XUELI.ordinal()]);
        personalItems.put("email", itemLoader.items[UserDetailItem.ITEM_EMIL.ordinal()]);

        // Runs after the rows and both maps exist, because the reply handler writes into them.
        initToolbar();
        // Taps on finished special items pass the item's type and this user's id to
        // DateFormatter.openSpecialDetail.
        specialAdapter.setListener(new ItemClickListener<SpecialInfo>() {
            @Override
            public void onItemChildClick(View view, SpecialInfo item, int position) {
                DateFormatter.openSpecialDetail(context, item.getType(), user.getId(), true);
            }
        });
        if (!showNew) {
            mTvOk.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化数据
     */
    private void initExtra() {
        // Nothing is written until a reply has set companyUser; a reply without a company record
        // leaves every row as it was created.
        if (companyUser != null) {
            itemLoader.items[UserDetailItem.ITEM_NUM.ordinal()].setRightTextNull(companyUser.getJobNo());//工号
            itemLoader.items[UserDetailItem.ITEM_DATE.ordinal()].setRightTextNull(DateFormatter.formatDate(companyUser.getEntryAt()));
            itemLoader.items[UserDetailItem.ITEM_ZHIWU.ordinal()].setRightTextNull(companyUser.getDuty());
            itemLoader.items[UserDetailItem.ITEM_KAIHU.ordinal()].setRightTextNull(companyUser.getBank());
            itemLoader.items[UserDetailItem.ITEM_BANK_NUM.ordinal()].setRightTextNull(companyUser.getBankAccount());
            // Any other value, null included, falls back to the last label. For example "EMPLOYEE"
            // gives the first label and "CONTRACTOR" gives the fallback.
            String employText = "";
            if ("EMPLOYEE".equals(companyUser.getEmploymentType())) {
                employText = "雇员";
            } else if ("INSURANCE_SALESPERSON".equals(companyUser.getEmploymentType())) {
                employText = "保险营销员";
            } else if ("SECURITIES_BROKER".equals(companyUser.getEmploymentType())) {
                employText = "证券经纪人";
            } else {
                employText = "其他";
            }
            itemLoader.items[UserDetailItem.ITEM_GUIYUAN.ordinal()].setRightTextNull(employText);
            // Change marks appear only when the flag is on and the record has a snapshot to
            // compare against, and only the keys of jobItems are checked.
            if (showNew) {
                if (companyUser.getSnapShootDTO() != null) {
                    ChangeHighlighter.detect(companyUser, companyUser.getSnapShootDTO(), jobItems.keySet(), new ChangeHighlighter.FieldCallback() {
                        @Override
                        public void onFieldChanged(String field) {
                            jobItems.get(field).setDescViewVisible(true);
                        }
                    });
                }
            }
            // Personal rows are filled only when the company record holds a nested user; otherwise
            // they stay as created.
            UserInfo userInfo=companyUser.getUserDTO();
            if(userInfo!=null){
                itemLoader.items[UserDetailItem.ITEM_USER_NAME.ordinal()].setRightTextNull(userInfo.getRealname());
                // Degree, gender and card type are shown through the DialogOptions lookups, keyed
                // by the stored value, not as the raw value.
                itemLoader.items[UserDetailItem.ITEM_XUELI.ordinal()].setRightTextNull(DialogOptions.getEducationDegreeOptions().get(userInfo.getDegree()));
                itemLoader.items[UserDetailItem.ITEM_SEX.ordinal()].setRightTextNull(DialogOptions.getGenderOptions().get(userInfo.getGender()));
                itemLoader.items[UserDetailItem.ITEM_IDCARD_TYPE.ordinal()].setRightTextNull(DialogOptions.getIdTypeOptions().get(userInfo.getCardType()));
                itemLoader.items[UserDetailItem.ITEM_IDCARD.ordinal()].setRightTextNull(userInfo.getIdCard());
                itemLoader.items[UserDetailItem.ITEM_BIRTHDAY.ordinal()].setRightTextNull(DateFormatter.formatDate(userInfo.getBirthday()));
                itemLoader.items[UserDetailItem.ITEM_GUOJI.ordinal()].setRightTextNull(userInfo.getNation());
                itemLoader.items[UserDetailItem.ITEM_PHONE.ordinal()].setRightTextNull(userInfo.getPhone());
                // The state row comes from the company record's type, not the user's: "OUT" gives
                // the abnormal label, and every other value, null included, gives the normal one.
                if ("OUT".equals(companyUser.getType())) {
                    itemLoader.items[UserDetailItem.ITEM_STATE.ordinal()].setRightTextNull("非正常");
                } else {
                    itemLoader.items[UserDetailItem.ITEM_STATE.ordinal()].setRightTextNull("正常");
                }
                itemLoader.items[UserDetailItem.ITEM_EMIL.ordinal()].setRightTextNull(userInfo.getEmail());
                if(showNew){
                    if(userInfo.getSnapShootDTO()!=null){
                        ChangeHighlighter.detect(userInfo, userInfo.getSnapShootDTO(), personalItems.keySet(), new ChangeHighlighter.FieldCallback() {
                            @Override
                            public void onFieldChanged(String field) {
                                personalItems.get(field).setDescViewVisible(true);
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * Field initializers run when the activity is constructed, so both maps exist before initView
     * fills them even though they are declared below it.
     */
    Map<String, MyItemView> jobItems = new HashMap<>();
    Map<String, MyItemView> personalItems = new HashMap<>();

    /**
     * 获取员工信息 初始化
     */
    public void initToolbar() {
        // Requests the user's details and fills the screen from the reply; with no user or no id,
        // no request is sent and the rows stay empty.
        if (user == null || user.getId() == null) return;
        userApi.getUserDetail(user.getId(), new AbstractRequestCallback<UserDetailInfo>() {
            @Override
            public void onData(UserDetailInfo data, String message, String code) {
                // The reply can come after the screen has started closing; returning here keeps it
                // from touching views that are going away.
                if (isFinishing()) return;
                if (showNew) {
                    // The list is refilled only with the flag on and a non-empty reply list, so an
                    // empty reply leaves the heading hidden and any earlier items in place.
                    if (data.getUserSpecialDTOs() != null && !data.getUserSpecialDTOs().isEmpty()) {
                        mTvSpecial.setVisibility(View.VISIBLE);
                        specialList.clear();
                        specialList.addAll(data.getUserSpecialDTOs());
                        mRecyclerView.setAdapter(specialAdapter);
                        specialAdapter.notifyDataSetChanged();
                    }
                }
                // companyUser must be set before initExtra, which reads it.
                companyUser = data.getCompanyUserDTO();
                initExtra();
            }

            @Override
            public void onStatus(int status, String message, String code) {
                // A failure only shows the code as a toast; the rows keep whatever they held.
                showToast(code);
            }
        });
    }

    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked() {
        deleteUser();
    }

    private void deleteUser() {
        // The loading indicator stays up until a callback hides it; on success the screen closes,
        // and a screen already finishing skips even the hide.
        showLoading();
        removeService.confirmUser(user.getId(), new AbstractRequestCallback() {
            @Override
            public void onData(Object data, String message, String code) {
                if (isFinishing()) return;
                hideLoading();
                finish();
            }

            @Override
            public void onStatus(int status, String message, String code) {
                // On failure the screen stays open with the code shown.
                showToast(code);
                hideLoading();
            }
        });
    }
}
