/*
 * Shows one employee's latest rental record on a read-only detail screen. The static start method
 * packs the employee id and a show-new flag into the intent. initView reads them back, maps model
 * field names to their detail rows, and fires the request in initExtra. When data arrives,
 * initToolbar fills the rows, shows either the organization or the individual lessor group, and
 * shows the spouse block when a spouse is present. If the record carries a snapshot, it also flags
 * the rows whose values differ from it, and the rentalInfo field is the state shared between the
 * callback and that view-filling code.
 */
package com.briletec.company.ui.special.rental;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.company.R;
import com.briletec.company.util.ChangeHighlighter;
import com.briletec.company.util.DateFormatter;
import com.briletec.company.util.DialogOptions;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;
import com.briletec.model.city.AddressCityInfo;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.model.special.SpecialRentalinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 房租信息详情
 */

public class RentalDetailActivity extends BaseActivity {

    /**
     * Extra keys shared by start and initView; if writer and reader disagree, initView gets a null
     * id and the default true flag.
     */
    private static final String USER_ID_EXTRA = "USERID";
    private static final String IS_SHOW_NEW_EXTRA = "ISSHOWNEW";

    /**
     * Set only in the response callback; initToolbar does nothing while it is null.
     */
    private SpecialRentalinfo rentalInfo;
    private String userId;
    /**
     * Passed on to the request; defaults to true when the extra is absent.
     */
    private boolean showNew;
    private SpecialApi rentalApi;
    @BindView(R.id.rental_dtail_ly_city)
    SpecialDetailLayoutView mLyCity;
    @BindView(R.id.rental_dtail_ly_address)
    SpecialDetailLayoutView mLyAddress;
    @BindView(R.id.rental_dtail_ly_start_time)
    SpecialDetailLayoutView mLyStartTime;
    @BindView(R.id.rental_dtail_ly_end_time)
    SpecialDetailLayoutView mLyEndTime;
    @BindView(R.id.rental_dtail_ly_num)
    SpecialDetailLayoutView mLyNum;
    @BindView(R.id.rental_dtail_ly_type)
    SpecialDetailLayoutView mLyType;
    @BindView(R.id.rental_dtail_ly_name)
    SpecialDetailLayoutView mLyName;
    @BindView(R.id.rental_dtail_ly_idcard_type)
    SpecialDetailLayoutView mLyIdcardType;
    @BindView(R.id.rental_dtail_ly_idcard)
    SpecialDetailLayoutView mLyIdcard;
    @BindView(R.id.rental_dtail_ly_spouse_name)
    SpecialDetailLayoutView mLySpouseName;
    @BindView(R.id.rental_dtail_ly_spouse_idcard_type)
    SpecialDetailLayoutView mLySpouseIdcardType;
    @BindView(R.id.rental_dtail_ly_spouse_idcard)
    SpecialDetailLayoutView mLySpouseIdcard;
    @BindView(R.id.rental_dtail_ly_spouse_birthday)
    SpecialDetailLayoutView mLySpouseBirthday;
    @BindView(R.id.rental_dtail_ly_area)
    SpecialDetailLayoutView mLyArea;

    @BindView(R.id.rental_detail_ly_personal)
    LinearLayout mLyPersonal;
    @BindView(R.id.rental_dtail_ly_unit_name)
    SpecialDetailLayoutView mLyUnitName;
    @BindView(R.id.rental_dtail_ly_credit_code)
    SpecialDetailLayoutView mLyCreditCode;
    @BindView(R.id.rental_detail_ly_unit)
    LinearLayout mLyUnit;
    @BindView(R.id.rental_detail_ly_spouse)
    LinearLayout mLySpouse;
    @BindView(R.id.tv_personal)
    TextView mTvPersonal;


    /**
     * 启动{@link RentalDetailActivity}
     *
     * @param context    上下文
     * @param employeeId 员工id
     * @param isShowNew  是否显示新数据
     */
    public static void start(Context context, String employeeId, boolean isShowNew) {
        Intent intent = new Intent(context, RentalDetailActivity.class);
        intent.putExtra(USER_ID_EXTRA, employeeId);
        intent.putExtra(IS_SHOW_NEW_EXTRA, isShowNew);
        context.startActivity(intent);
    }

    /**
     * Maps model property names, with a "spouse." prefix for nested spouse fields, to the row that
     * shows them. Its key set tells ChangeHighlighter which fields to compare, and the change
     * callback uses it to find the row to flag. City and address are not in it because they are
     * compared by hand.
     */
    private Map<String, SpecialDetailLayoutView> fieldViews = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_rental_detail);
    }


    @Override
    public void initView() {
        setToolbarTitle("租房租金");
        rentalApi = new SpecialApi();
        userId = getIntent().getStringExtra(USER_ID_EXTRA);
        showNew = getIntent().getBooleanExtra(IS_SHOW_NEW_EXTRA, true);

        // The bound row fields must already be set here, otherwise null views go into the map and
        // the change callback would fail on them.
        fieldViews.put("contractBeginTime", mLyStartTime);
        fieldViews.put("contractEndTime", mLyEndTime);
        fieldViews.put("contractNo", mLyNum);
        fieldViews.put("lessorType", mLyType);
        fieldViews.put("lessorUnitName", mLyUnitName);
        fieldViews.put("lessorCreditCode", mLyCreditCode);

        fieldViews.put("lessorName", mLyName);
        fieldViews.put("lessorPapersType", mLyIdcardType);
        fieldViews.put("lossorPapersNo", mLyIdcard);

        fieldViews.put("spouse.name", mLySpouseName);
        fieldViews.put("spouse.cardType", mLySpouseIdcardType);
        fieldViews.put("spouse.cardNo", mLySpouseIdcard);
        fieldViews.put("spouse.birthday", mLySpouseBirthday);
        fieldViews.put("spouse.nationality", mLyArea);

        // Requested last, so fieldViews is complete before any response can reach initToolbar.
        initExtra();
    }

    /**
     * Despite its name, this copies rentalInfo into the detail rows rather than touching the
     * toolbar; it returns without change when no data has arrived.
     */
    private void initToolbar() {
        if (rentalInfo != null) {
            //城市
            StringBuffer city = new StringBuffer();
            if (rentalInfo.getListWorkCity() != null) {
                // Each city name is followed by a space, so cities "A" and "B" give "A B ". The
                // snapshot uses the same rule, so the strings compare equal when the lists match.
                for (AddressCityInfo info : rentalInfo.getListWorkCity()) {
                    city.append(info.getName()).append(" ");
                }
            }
            mLyCity.setRightText(city.toString());
            //地址
            StringBuffer address = new StringBuffer();
            if (rentalInfo.getListCity() != null) {
                for (AddressCityInfo info : rentalInfo.getListCity()) {
                    address.append(info.getName()).append(" ");
                }
                // The street address is appended only when the city list exists: cities "X" and
                // "Y" with address "Z" give "X Y Z", while a null list leaves the text empty.
                address.append(rentalInfo.getHouseAddress());
            }
            // An empty address keeps whatever the row showed before, instead of setting blank
            // text.
            if (address != null && !TextUtils.isEmpty(address.toString())) {
                mLyAddress.setRightText(address.toString());
            }

            //合同起始
            mLyStartTime.setRightText(DateFormatter.formatDate(rentalInfo.getContractBeginTime()));
            //合同截止
            mLyEndTime.setRightText(DateFormatter.formatDate(rentalInfo.getContractEndTime()));
            //编号
            mLyNum.setRightText(rentalInfo.getContractNo());
            //类型
            mLyType.setRightText(DialogOptions.getPartyTypeOptions().get(rentalInfo.getLessorType()));
            // With no lessor type, neither lessor group nor the lessor heading is changed, so they
            // keep their layout visibility.
            if (!TextUtils.isEmpty(rentalInfo.getLessorType())) {
                //不为空的，显示房东信息
                mTvPersonal.setVisibility(View.VISIBLE);

                // Only the exact code ORGANIZATION selects the unit group; any other non-empty
                // type is shown as an individual.
                if ("ORGANIZATION".equals(rentalInfo.getLessorType())) {
                    //组织
                    mLyUnit.setVisibility(View.VISIBLE);
                    mLyPersonal.setVisibility(View.GONE);
                    //名称
                    mLyUnitName.setRightText(rentalInfo.getLessorUnitName());
                    //统一信用代码
                    mLyCreditCode.setRightText(rentalInfo.getLessorCreditCode());
                } else {
                    //个人
                    mLyPersonal.setVisibility(View.VISIBLE);
                    mLyUnit.setVisibility(View.GONE);
                    //姓名
                    mLyName.setRightText(rentalInfo.getLessorName());
                    //证件类型
                    mLyIdcardType.setRightText(DialogOptions.getIdTypeOptions().get(rentalInfo.getLessorPapersType()));
                    //证件号
                    mLyIdcard.setRightText(rentalInfo.getLossorPapersNo());
                }
            }

            SpecialFamilyInfo spouse = rentalInfo.getSpouse();
            // Without a spouse, the spouse block keeps its layout visibility and its rows stay
            // unfilled.
            if (spouse != null) {
                mLySpouse.setVisibility(View.VISIBLE);
                //名称
                mLySpouseName.setRightText(spouse.getName());

                //证件类型
                mLySpouseIdcardType.setRightText(DialogOptions.getIdTypeOptions().get(spouse.getCardType()));
                //证件号
                mLySpouseIdcard.setRightText(spouse.getCardNo());
                //生日
                mLySpouseBirthday.setRightText(DateFormatter.formatDate(spouse.getBirthday()));
                //国籍
                mLyArea.setRightText(spouse.getNationality());
            }

            //判断后台是否有快照，有则标出变化的项
            if (rentalInfo.getSnapShootDTO() != null) {
                // The snapshot is an older copy of the same record type. Rows are only ever
                // switched to new here, never back.
                SpecialRentalinfo snapShootDTO = rentalInfo.getSnapShootDTO();

                StringBuffer oldCity = new StringBuffer();
                if (snapShootDTO.getListWorkCity() != null) {
                    for (AddressCityInfo info : snapShootDTO.getListWorkCity()) {
                        oldCity.append(info.getName()).append(" ");
                    }
                }
                // Compared as built strings, so a reordered city list counts as a change.
                if(!city.toString().equals(oldCity.toString())){
                    mLyCity.setNewVisible(true);
                }
                StringBuffer oldAddress = new StringBuffer();
                if (snapShootDTO.getListCity() != null) {
                    for (AddressCityInfo info : snapShootDTO.getListCity()) {
                        oldAddress.append(info.getName()).append(" ");
                    }
                    oldAddress.append(snapShootDTO.getHouseAddress());
                }
                if(!address.toString().equals(oldAddress.toString())){
                    mLyAddress.setNewVisible(true);
                }

                // The remaining rows are compared through ChangeHighlighter over the fieldViews
                // keys; each field name it reports is looked up in the map to flag that row.
                ChangeHighlighter.detect(rentalInfo, rentalInfo.getSnapShootDTO(), fieldViews.keySet(), new ChangeHighlighter.FieldCallback() {
                    @Override
                    public void onFieldChanged(String field) {
                        fieldViews.get(field).setNewVisible(true);
                    }
                });
            }

        }
    }

    private void initExtra() {
        // The response arrives asynchronously, and rentalInfo and the views are used only inside
        // onData.
        rentalApi.getLastRental(userId, showNew, new AbstractRequestCallback<SpecialRentalinfo>() {
            @Override
            public void onData(SpecialRentalinfo specialRentalinfo, String requestId, String ts) {
                // Skips the update when the activity is closing, so a late response does not fill
                // a screen that is going away.
                if (!isFinishing()) {
                    rentalInfo = specialRentalinfo;
                    initToolbar();
                }

            }

            @Override
            public void onStatus(int status, String code, String message) {
                // On an error only the server message is shown; the rows stay as the layout left
                // them.
                showToast(message);
            }
        });
    }
}
