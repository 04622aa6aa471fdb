/*
 * Shows a form for one family member (name, card type, card number, nationality, birthday,
 * relation) and copies valid input into a SpecialFamilyInfo. newInstance stores a mode string in
 * the arguments and onCreate reads it back into type. That type decides which relation options
 * appear, which fields are hidden and what relation validateInput records. setFamilyInfo has to
 * come before initView, which fills the form from the held object. getFamilyInfo returns that same
 * object, updated only after validateInput returns true.
 */
package com.briletec.tax.ui.special.spouse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseFragment;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.widget.layout.BaseCustomLayout;
import com.briletec.tax.widget.layout.CustomCountryDialogView;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

public class SpouseFragment
  extends BaseFragment
{
  private static final String ARG_TYPE = "TYPE";
  @BindView(R.id.spouse_ly_birthday)
  CustomDateDialogView mLyBirthday;
  @BindView(R.id.spouse_ly_country)
  CustomCountryDialogView mLyCountry;
  @BindView(R.id.spouse_ly_idcard)
  CustomLayoutInputView mLyIdcard;
  @BindView(R.id.spouse_ly_name)
  CustomLayoutInputView mLyName;
  @BindView(R.id.spouse_ly_paper)
  CustomLayoutDialogView mLyPaper;
  @BindView(R.id.spouse_ly_relation)
  CustomLayoutDialogView mLyRelation;
  private int index;
  /**
   * Starts as an empty object, and with no id fillFamilyInfo leaves the form blank, so a fresh
   * fragment shows no data until setFamilyInfo supplies an object with an id.
   */
  private SpecialFamilyInfo familyInfo = new SpecialFamilyInfo();
  private String type;
  
  public static SpouseFragment newInstance(String type)
  {
    SpouseFragment fragment = new SpouseFragment();
    Bundle bundle = new Bundle();
    // The key matches the one onCreate reads, so type is available once the fragment is created.
    bundle.putString("TYPE", type);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  @Override
  public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_spouse, container, false);
  }
  
  public void fillFamilyInfo(SpecialFamilyInfo info)
  {
    // An info object without an id is treated as new, and nothing is prefilled.
    if ((info == null) || (TextUtils.isEmpty(info.getId()))) {
      return;
    }
    mLyName.setText(info.getName());
    // The card type is set first and the country view is reconfigured from it before nationality
    // is written, so the nationality lands in a country view set up for the loaded card type.
    mLyPaper.setText(info.getCardType());
    ApkInstaller.setupCountryView(mLyPaper.getTextContent(), mLyCountry);
    mLyCountry.setText(info.getNationality());
    mLyIdcard.setText(info.getCardNo());
    mLyBirthday.setText(info.getBirthday());
    mLyRelation.setText(info.getRelation());
  }
  
  public SpecialFamilyInfo getFamilyInfo()
  {
    return familyInfo;
  }
  
  @Override
  public void initView()
  {
    mLyPaper.setListCotentDefault(DialogOptions.identityTypeMap());
    // When the user picks another card type, the country view and the card-number field are both
    // updated from the chosen value.
    mLyPaper.setOnDialogLinstener(new BaseCustomLayout.OnDialogListener()
    {
      @Override
      public void onValueSelected(String value)
      {
        ApkInstaller.setupCountryView(value, mLyCountry);
        mLyIdcard.setTextChanged(value);
      }
    });
    setupRelationOptions();
    // Runs for the default card type before fillFamilyInfo, which repeats it if saved data changes
    // the card type.
    ApkInstaller.setupCountryView(mLyPaper.getTextContent(), mLyCountry);
    fillFamilyInfo(familyInfo);
    // Called after filling so the card-number field gets the card type that is now shown.
    mLyIdcard.setTextChanged(mLyPaper.getTextContent());
    mLyIdcard.setOnEditChanged(new CustomLayoutInputView.OnEditChangedListener()
    {
      @Override
      public void onBirthdayParsed(String birthday)
      {
        if (TextUtils.isEmpty(birthday)) {
          return;
        }
        // The parsed birthday string is converted to epoch milliseconds using the app's date
        // format, and the date view receives that count as a decimal string.
        long millis = TimeUtils.string2Millis(birthday, getString(R.string.tea_date_format));
        mLyBirthday.setText("" + millis);
      }
    });
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // This assumes arguments were set, as newInstance does; without them getArguments returns null
    // and this line throws.
    type = getArguments().getString("TYPE");
  }
  
  /**
   * Replaces the working object. Call this before initView so the form shows it.
   */
  public void setFamilyInfo(SpecialFamilyInfo familyInfo)
  {
    this.familyInfo = familyInfo;
  }
  
  private void setupRelationOptions()
  {
    // CHILD and DEPENDANT supply different relation lists, and NO_BIRTHDAY hides both birthday and
    // relation (8 is View.GONE). Any other type, SPOUSE included, hides only the relation.
    if (ChildrenAddMode.CHILD.equals(type)) {
      mLyRelation.setListCotentDefault(DialogOptions.childSexMap());
    } else if (ChildrenAddMode.DEPENDANT.equals(type)) {
      mLyRelation.setListCotentDefault(DialogOptions.dependantTypeMap());
    } else if (ChildrenAddMode.NO_BIRTHDAY.equals(type)) {
      mLyBirthday.setVisibility(8);
      mLyRelation.setVisibility(8);
    } else {
      mLyRelation.setVisibility(8);
    }
  }
  
  // Checks the inputs and copies them into the family info.
  public boolean validateInput()
  {
    if (TextUtils.isEmpty(mLyPaper.getTextContent()))
    {
      showToast("请选择证件类型");
      return false;
    }
    // The card-number format check for the chosen card type runs before the emptiness check, and a
    // false result ends validation here without a toast from this method.
    if (!ApkInstaller.checkCardNo(mLyPaper.getTextContent(), mLyIdcard.getTextContent())) {
      return false;
    }
    if (TextUtils.isEmpty(mLyIdcard.getTextContent()))
    {
      showToast("请选择证件号");
      return false;
    }
    if (TextUtils.isEmpty(mLyName.getTextContent()))
    {
      showToast("请输入姓名");
      return false;
    }
    // The country view may hold its placeholder prompt instead of an empty value, so both count as
    // no selection.
    if ((TextUtils.isEmpty(mLyCountry.getTextContent())) || (mLyCountry.getTextContent().equals("请选择")))
    {
      showToast("请选择国籍地区");
      return false;
    }
    // A birthday is required except in NO_BIRTHDAY mode, where its view is hidden.
    if ((!ChildrenAddMode.NO_BIRTHDAY.equals(type)) && (TextUtils.isEmpty(mLyBirthday.getDate())))
    {
      showToast("请选择出生日期");
      return false;
    }
    // Fields are copied only after every check passes, so a failed validation leaves familyInfo
    // unchanged.
    familyInfo.setBirthday(mLyBirthday.getDate());
    familyInfo.setCardNo(mLyIdcard.getTextContent());
    familyInfo.setName(mLyName.getTextContent());
    familyInfo.setCardType(mLyPaper.getTextContent());
    familyInfo.setNationality(mLyCountry.getTextContent());
    if (ChildrenAddMode.SPOUSE.equals(type))
    {
      // For a spouse whose getObsolete value is 2, the id is cleared before the relation is set.
      if (familyInfo.getObsolete() == 2) {
        familyInfo.setId(null);
      }
      familyInfo.setRelation(ChildrenAddMode.SPOUSE);
      return true;
    }
    if (ChildrenAddMode.NO_BIRTHDAY.equals(type))
    {
      familyInfo.setRelation(ChildrenAddMode.NO_BIRTHDAY);
      return true;
    }
    // CHILD, DEPENDANT and any other type take the relation from the dialog; for a type outside
    // the four handled, that view is hidden, so its current text is used as it is.
    familyInfo.setRelation(mLyRelation.getTextContent());
    return true;
  }
}
