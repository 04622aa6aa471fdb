/*
 * Shows the signed-in user's profile from SessionManager in custom form rows, lets some rows be
 * edited, validates them on save, and sends the updated UserInfo through AccountApi. initView
 * wires the row listeners and calls initToolbar, which fills the rows from the session's UserInfo.
 * onViewClicked checks the inputs, copies them into the userInfo field and passes it to
 * submitInfo. On success the returned UserInfo replaces the session copy and the screen closes. On
 * failure the error message is shown and the screen stays open.
 */
package com.briletec.company.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.company.R;
import com.briletec.company.util.DateFormatter;
import com.briletec.company.util.DialogOptions;
import com.briletec.company.ui.city.CityPickDialog;
import com.briletec.company.widget.layout.BaseCustomLayout;
import com.briletec.company.widget.layout.CustomCityDialogView;
import com.briletec.company.widget.layout.CustomCountryDialogView;
import com.briletec.company.widget.layout.CustomDateDialogView;
import com.briletec.company.widget.layout.CustomLayoutDialogView;
import com.briletec.company.widget.layout.CustomLayoutInputView;
import com.briletec.model.UserInfo;
import com.briletec.model.city.AddressCityInfo;
import com.briletec.model.enum_type.EnumIdcardType;

import java.util.List;

public class MyInformationActivity extends BaseActivity {

    @BindView(R.id.informaton_ly_name)
    CustomLayoutInputView mLyName;         //姓名

    @BindView(R.id.informaton_ly_idcard_type)
    CustomLayoutDialogView mLyIdcardType;        //证件类型

    @BindView(R.id.informaton_ly_idcard)
    CustomLayoutInputView mLyIdcard;         //证件号码

    @BindView(R.id.informaton_ly_date)
    CustomDateDialogView mLyDate;           //出生日期
    @BindView(R.id.informaton_ly_sex)
    CustomLayoutDialogView mLySex;     //性别

    @BindView(R.id.informaton_ly_country)
    CustomCountryDialogView mLyCountry;        //国籍

    @BindView(R.id.informaton_ly_city)
    CustomCityDialogView mLyCity;

    @BindView(R.id.informaton_ly_city_address)
    CustomLayoutInputView mLyCityAddress;     //所在地

    @BindView(R.id.informaton_ly_save)
    TextView mTvSave;

    @BindView(R.id.informaton_ly_taxnumber)
    CustomLayoutInputView mLyTaxnumber;

    @BindView(R.id.information_ly_phone)
    CustomLayoutInputView mLyPhone;


    /**
     * Created in initView and used only by submitInfo.
     */
    private AccountApi userApi;
    /**
     * Read from SessionManager in initToolbar; the city picker callback and onViewClicked write
     * edited values into it before it is submitted.
     */
    UserInfo userInfo;

    /**
     * Starts the screen with no extras; all data comes from SessionManager at initView time.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_information);
    }


    @Override
    public void initView() {
        setToolbarTitle("个人信息");

        userApi = new AccountApi();
        //性别下拉框
        mLySex.setListCotent(DialogOptions.getGenderOptions());
        //证件下拉框
        mLyIdcardType.setListCotentDefault(DialogOptions.getIdTypeOptions());
        // A confirmed city pick is stored straight into userInfo. onViewClicked copies no city
        // row, so this callback is the only way an edited city list reaches the submitted object.
        mLyCity.setOnCityPickerViewCallback(new CityPickDialog.OnConfirmListener() {
            @Override
            public void onConfirm(List<AddressCityInfo> listCities) {
                userInfo.setListCity(listCities);
            }
        });

        // Runs with the type row's initial content so that the country row matches before user
        // data is loaded; initToolbar repeats this after setting the saved card type.
        DateFormatter.updateCountryByIdType(mLyIdcardType.getTextContent(), mLyCountry);
        //初始化个人信息
        initToolbar();

        //证件类型点击事件
        mLyIdcardType.setOnDialogLinstener(new BaseCustomLayout.OnDialogListener() {
            @Override
            public void onValueSelected(String value) {
                // Keeps the country row in step with every later type selection.
                DateFormatter.updateCountryByIdType(value, mLyCountry);
            }
        });

        //不可编辑
        ViewUtils.setEditable(mLyPhone.getContentEditText(), false);

        //设置身份证事件
        mLyIdcard.setTextChanged(mLyIdcardType.getTextContent());
        //修改身份证事件
        mLyIdcard.setOnEditChanged(new CustomLayoutInputView.OnEditChangedListener() {
            @Override
            public void onValueChanged(String text) {
                // An empty ID text is skipped, leaving the birth date row unchanged.
                if (!TextUtils.isEmpty(text)) {
                    // The text is parsed with the tea_date_format pattern, and the millisecond
                    // value is handed to the date row as a decimal string.
                    long l = TimeUtils.string2Millis(text, getString(R.string.tea_date_format));
                    mLyDate.setText(l + "");
                }
            }
        });
        // The ID number is made read-only after its listeners are attached, and the type row is
        // then made unclickable, so both are shown but cannot be changed here; the save path still
        // reads their contents.
        ViewUtils.setEditable(mLyIdcard.getContentEditText(), false);
        //不可点击
        mLyIdcardType.setIsClick(false);
    }

    /**
     * 初始化用户数据
     */
    private void initToolbar() {
        // If the session has no UserInfo, every row keeps its initial content.
        userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null) {
            //姓名
            mLyName.setText(userInfo.getRealname());
            //证件类型
            mLyIdcardType.setText(userInfo.getCardType());
            //证件号码
            mLyIdcard.setText(userInfo.getIdCard());
            //出生日期
            mLyDate.setText(userInfo.getBirthday());
            //国籍
            DateFormatter.updateCountryByIdType(mLyIdcardType.getTextContent(), mLyCountry);
            // An empty saved nation leaves whatever updateCountryByIdType put in the country row;
            // a non-empty one overrides it.
            if (!TextUtils.isEmpty(userInfo.getNation())) {
                mLyCountry.setText(userInfo.getNation());
            }
            //性别
            mLySex.setText(userInfo.getGender());
            //所在地
            mLyCityAddress.setText(userInfo.getAddress());
            mLyCity.setCityList(userInfo.getListCity());
            //纳税人识别号
            mLyTaxnumber.setText(userInfo.getTaxNumber());
            //手机号
            mLyPhone.setText(userInfo.getPhone());
        }
    }

    @OnClick(R.id.informaton_ly_save)
    public void onViewClicked() {
        // Checks run in this order and stop at the first failure with a toast, so nothing is
        // written to userInfo until all of them pass.
        if (TextUtils.isEmpty(mLyName.getTextContent())) {
            showToast("请输入姓名");
            return;
        }
        // Tax number rules apply only when the user has a company. The tax number must then be
        // non-empty, and if the card type equals IDCARD's name it must match the ID number
        // exactly; for example, ID "A1" with tax number "A1 " is rejected.
        if (userInfo.getCompany() != null) {//如果企业不为空
            if (TextUtils.isEmpty(mLyTaxnumber.getTextContent())) {
                showToast("纳税人识别号不能为空");
                return;
            } else if (EnumIdcardType.IDCARD.name().equals(mLyIdcardType.getTextContent()) && //如果证件类型是身份证
                    !mLyIdcard.getTextContent().equals(mLyTaxnumber.getTextContent())) {
                showToast("纳税人识别号和身份证不一致");
                return;
            }
        }
        // The placeholder text 请选择 counts as no selection.
        if (TextUtils.isEmpty(mLyCountry.getTextContent()) || mLyCountry.getTextContent().equals("请选择")) {
            showToast("请选择国籍地区");
            return;
        }
        // The phone row is read-only here but is still validated, because it is copied into
        // userInfo below.
        if (TextUtils.isEmpty(mLyPhone.getTextContent()) || !RegexUtils.isMobileSimple(mLyPhone.getTextContent())) {
            showToast("请输入正确是手机号");
            return;
        }


        // The birthday comes from getDate() rather than from the row text, and the city list is
        // already in userInfo from the picker callback.
        userInfo.setRealname(mLyName.getTextContent());
        userInfo.setIdCard(mLyIdcard.getTextContent());
        userInfo.setCardType(mLyIdcardType.getTextContent());
        userInfo.setGender(mLySex.getTextContent());
        userInfo.setPhone(mLyPhone.getTextContent());
        userInfo.setAddress(mLyCityAddress.getTextContent());
        userInfo.setBirthday(mLyDate.getDate());
        userInfo.setTaxNumber(mLyTaxnumber.getTextContent());
        userInfo.setNation(mLyCountry.getTextContent());
        submitInfo(userInfo);
    }


    private void submitInfo(UserInfo user) {
        // Both callbacks call hideLoading, so the loading state ends on every result path.
        showLoading();
        userApi.updateUserInfo(user, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo user, String rawBody, String msg) {
                hideLoading();
                // A null response still closes the screen but leaves the session copy untouched.
                if (user != null) {
                    SessionManager.getInstance().saveUserInfo(user);
                }
                finish();

            }

            @Override
            public void onStatus(int errorCode, String rawBody, String errorMsg) {
                hideLoading();
                // The screen stays open with the edited rows in place, so saving can be retried.
                showToast(errorMsg);
            }
        });
    }

}
