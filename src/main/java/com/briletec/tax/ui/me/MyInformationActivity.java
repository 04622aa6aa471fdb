/*
 * Lets the user review and edit personal details such as name, ID type and number, birthday, sex,
 * nationality, city, address, tax number and phone. initView sets up the pickers and fills the
 * fields from the session's UserInfo through initToolbar. It also locks the phone, ID number and
 * ID type. onViewClicked validates the input, copies it into that UserInfo and saves it through
 * AccountApi, closing the screen once the server replies with data.
 */
package com.briletec.tax.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.model.UserInfo;
import com.briletec.model.city.AddressCityInfo;
import com.briletec.model.enum_type.EnumIdcardType;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.ui.city.CityPickDialog;
import com.briletec.tax.widget.layout.BaseCustomLayout;
import com.briletec.tax.widget.layout.CustomCityDialogView;
import com.briletec.tax.widget.layout.CustomCountryDialogView;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

import java.util.List;

public class MyInformationActivity extends BaseActivity {


    @BindView(R.id.informaton_ly_sex)
    CustomLayoutDialogView mLySex;
    @BindView(R.id.informaton_ly_idcard_type)
    CustomLayoutDialogView mLyIdcardType;
    @BindView(R.id.informaton_ly_idcard)
    CustomLayoutInputView mLyIdcard;
    @BindView(R.id.informaton_ly_name)
    CustomLayoutInputView mLyName;
    @BindView(R.id.information_ly_phone)
    CustomLayoutInputView mLyPhone;
    @BindView(R.id.informaton_ly_save)
    TextView mTvSave;
    @BindView(R.id.informaton_ly_date)
    CustomDateDialogView mLyDate;
    @BindView(R.id.informaton_ly_city)
    CustomCityDialogView mLyCity;
    @BindView(R.id.informaton_ly_country)
    CustomCountryDialogView mLyCountry;
    @BindView(R.id.informaton_ly_city_address)
    CustomLayoutInputView mLyCityAddress;
    @BindView(R.id.informaton_ly_taxnumber)
    CustomLayoutInputView mLyTaxnumber;

    /**
     * Loaded in initToolbar; the city picker and onViewClicked write edits straight into it before
     * it is sent.
     */
    UserInfo userInfo;
    private AccountApi userApi;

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
        mLySex.setListCotent(DialogOptions.genderMap());
        mLyIdcardType.setListCotentDefault(DialogOptions.identityTypeMap());

        mLyCity.setOnCityPickerViewCallback(new CityPickDialog.CityPickListener() {
            @Override
            public void onCitiesPicked(List<AddressCityInfo> list) {
                // Picked cities go into userInfo at once, not at save time, and are sent with the
                // next save.
                userInfo.setListCity(list);
            }
        });
        // The country view is set up from the ID type shown now, again after the user's data is
        // loaded, and again whenever a new ID type is picked.
        ApkInstaller.setupCountryView(mLyIdcardType.getTextContent(), mLyCountry);
        initToolbar();
        mLyIdcardType.setOnDialogLinstener(new BaseCustomLayout.OnDialogListener() {
            @Override
            public void onValueSelected(String value) {
                ApkInstaller.setupCountryView(value, mLyCountry);
            }
        });
        ViewUtils.setEditable(mLyPhone.getContentEditText(), false);
        // Runs after initToolbar, so the ID number field is given the ID type loaded from
        // userInfo.
        mLyIdcard.setTextChanged(mLyIdcardType.getTextContent());
        mLyIdcard.setOnEditChanged(new CustomLayoutInputView.OnEditChangedListener() {
            @Override
            public void onBirthdayParsed(String string) {
                if (!TextUtils.isEmpty(string)) {
                    // The parsed date is turned into epoch milliseconds with the tea_date_format
                    // pattern and passed to the date view as text; an empty string leaves the date
                    // as it was.
                    long milles = TimeUtils.string2Millis(string, getString(R.string.tea_date_format));
                    mLyDate.setText(milles + "");
                }

            }
        });
        // The phone, ID number and ID type cannot be changed here, but their loaded values are
        // still checked and sent on save.
        ViewUtils.setEditable(mLyIdcard.getContentEditText(), false);
        mLyIdcardType.setIsClick(false);
    }

    private void initToolbar() {
        userInfo = SessionManager.getInstance().getUserInfo();
        // Without a session user every field stays empty.
        if (userInfo != null) {
            mLyName.setText(userInfo.getRealname());
            mLyIdcardType.setText(userInfo.getCardType());
            mLyIdcard.setText(userInfo.getIdCard());
            mLyDate.setText(userInfo.getBirthday());
            // Rerun after the card type is set so the country view matches it; a stored nation
            // then overrides what it shows, and an empty one leaves it as set up.
            ApkInstaller.setupCountryView(mLyIdcardType.getTextContent(), mLyCountry);
            if (!TextUtils.isEmpty(userInfo.getNation())) {
                mLyCountry.setText(userInfo.getNation());
            }
            mLySex.setText(userInfo.getGender());
            mLyCityAddress.setText(userInfo.getAddress());
            mLyCity.setCityList(userInfo.getListCity());
            mLyTaxnumber.setText(userInfo.getTaxNumber());
            mLyPhone.setText(userInfo.getPhone());
        }
    }


    @OnClick(R.id.informaton_ly_save)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure. First the name is checked. For a user
        // with a company, a tax number is then required, and it must equal the ID number when the
        // type is IDCARD. Next comes nationality, which may not be empty or the placeholder 请选择.
        // Last, the phone must pass RegexUtils.isMobileSimple.
        if (TextUtils.isEmpty(mLyName.getTextContent())) {
            showToast("请输入姓名");
        } else {
            if (userInfo.getCompany() != null) {
                if (TextUtils.isEmpty(mLyTaxnumber.getTextContent())) {
                    showToast("纳税人识别号不能为空");
                    return;
                } else if (EnumIdcardType.IDCARD.name().equals(mLyIdcardType.getTextContent())) {
                    if (!mLyIdcard.getTextContent().equals(mLyTaxnumber.getTextContent())) {
                        showToast("纳税人识别号和身份证不一致");
                        return;
                    }
                }
            }
            if (TextUtils.isEmpty(mLyCountry.getTextContent()) || mLyCountry.getTextContent().equals("请选择")) {
                showToast("请选择国籍地区");
            } else if (TextUtils.isEmpty(mLyPhone.getTextContent()) || !RegexUtils.isMobileSimple(mLyPhone.getTextContent())) {
                showToast("请输入正确是手机号");
            } else {
                // Fields are copied into userInfo before the request, so after a failed save the
                // object keeps the edits; the birthday comes from getDate, not the shown text.
                userInfo.setRealname(mLyName.getTextContent());
                userInfo.setIdCard(mLyIdcard.getTextContent());
                userInfo.setCardType(mLyIdcardType.getTextContent());
                userInfo.setGender(mLySex.getTextContent());
                userInfo.setPhone(mLyPhone.getTextContent());
                userInfo.setAddress(mLyCityAddress.getTextContent());
                userInfo.setBirthday(mLyDate.getDate());
                userInfo.setTaxNumber(mLyTaxnumber.getTextContent());
                userInfo.setNation(mLyCountry.getTextContent());
                saveUserInfo(userInfo);
            }
        }

    }

    /**
     * Success stores a non-null reply in the session and closes the screen even when the reply is
     * empty. A failure status shows the server message and keeps the screen open for another try.
     */
    private void saveUserInfo(final UserInfo info) {
        showLoading();
        userApi.updateUserInfo(info, new AbstractRequestCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data, String resp, String msg) {
                hideLoading();
                if (data != null) {
                    SessionManager.getInstance().saveUserInfo(data);
                }
                finish();
            }

            @Override
            public void onStatus(int status, String resp, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }
}
