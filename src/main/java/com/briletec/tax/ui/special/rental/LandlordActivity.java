/*
 * Edits the landlord part of a rental record passed in the intent, showing either person rows or
 * organisation rows depending on the chosen type. initView finds the six rows, fills them from the
 * record when a landlord type is already set, and lets the type picker switch rows through
 * showRows. The OK button runs save. save checks the rows for the chosen kind, writes them into
 * the record with the other kind's fields cleared, posts the record and closes.
 */
package com.briletec.tax.ui.special.rental;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briletec.model.special.SpecialRentalinfo;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;
import com.briletec.tax.widget.layout.CustomSingleDialogView;
import com.cyvoto.doctor.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 出租方信息: a person (name, papers) or an organisation (name, credit code), handed back as a
 * RentalInfoEvent.
 */
public class LandlordActivity extends BaseActivity {
    private static final String EXTRA_RENTAL_INFO = "RENTAL_INFO";
    /**
     * The type key that selects the person rows; every other key, including an empty one, selects
     * the organisation rows.
     */
    private static final String PERSON = "PERSONAGE";

    private SpecialRentalinfo rentalInfo;
    private CustomSingleDialogView mLyType;
    private CustomLayoutInputView mLyName;
    private CustomLayoutDialogView mLyPapersType;
    private CustomLayoutInputView mLyPapersNo;
    private CustomLayoutInputView mLyUnitName;
    private CustomLayoutInputView mLyCreditCode;

    public static void start(Context context, SpecialRentalinfo rentalInfo) {
        Intent intent = new Intent(context, LandlordActivity.class);
        intent.putExtra(EXTRA_RENTAL_INFO, rentalInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_landlord);
    }

    @Override
    public void initView() {
        setToolbarTitle("出租方信息");
        rentalInfo = (SpecialRentalinfo) getIntent().getSerializableExtra(EXTRA_RENTAL_INFO);
        mLyType = (CustomSingleDialogView) findViewById(R.id.landlord_ly_type);
        mLyName = (CustomLayoutInputView) findViewById(R.id.landlord_ly_name);
        mLyPapersType = (CustomLayoutDialogView) findViewById(R.id.landlord_ly_papers_type);
        mLyPapersNo = (CustomLayoutInputView) findViewById(R.id.landlord_ly_papers_no);
        mLyUnitName = (CustomLayoutInputView) findViewById(R.id.landlord_ly_unit_name);
        mLyCreditCode = (CustomLayoutInputView) findViewById(R.id.landlord_ly_credit_code);
        mLyType.setListCotentDefault(DialogOptions.subjectTypeMap());
        mLyPapersType.setListCotentDefault(DialogOptions.identityTypeMap());
        mLyType.setOnSingleDialogLinstener(new CustomSingleDialogView.SingleDialogListener() {
            @Override
            public void onSelected(String key) {
                showRows(key);
            }
        });
        // Rows are filled only when a landlord type was saved before; otherwise they keep their
        // defaults.
        if (!TextUtils.isEmpty(rentalInfo.getLessorType())) {
            mLyType.setText(rentalInfo.getLessorType());
            mLyName.setText(rentalInfo.getLessorName());
            mLyPapersType.setText(rentalInfo.getLessorPapersType());
            mLyPapersNo.setText(rentalInfo.getLossorPapersNo());
            mLyUnitName.setText(rentalInfo.getLessorUnitName());
            mLyCreditCode.setText(rentalInfo.getLessorCreditCode());
        }
        // Called after filling so that the visible rows match the stored type before the user
        // picks again.
        showRows(mLyType.getTextContent());
        findViewById(R.id.family_mannage_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Person rows and organisation rows are always shown opposite each other, so either the three
     * person rows or the two organisation rows are visible.
     */
    private void showRows(String type) {
        boolean person = PERSON.equals(type);
        mLyName.setVisibility(person ? View.VISIBLE : View.GONE);
        mLyPapersType.setVisibility(person ? View.VISIBLE : View.GONE);
        mLyPapersNo.setVisibility(person ? View.VISIBLE : View.GONE);
        mLyUnitName.setVisibility(person ? View.GONE : View.VISIBLE);
        mLyCreditCode.setVisibility(person ? View.GONE : View.VISIBLE);
    }

    private void save() {
        String type = mLyType.getTextContent();
        if (PERSON.equals(type)) {
            // A person needs a name and a papers number, and an organisation needs a unit name and
            // a credit code; the papers type is not checked.
            if (TextUtils.isEmpty(mLyName.getTextContent()) || TextUtils.isEmpty(mLyPapersNo.getTextContent())) {
                showToast("请填写出租人姓名和证件号码");
                return;
            }
        } else if (TextUtils.isEmpty(mLyUnitName.getTextContent()) || TextUtils.isEmpty(mLyCreditCode.getTextContent())) {
            showToast("请填写出租单位名称和统一社会信用代码");
            return;
        }
        // Fields of the other kind are set to null. This lets the rental screen's label, which
        // falls back from lessor name to unit name, show the right one.
        rentalInfo.setLessorType(type);
        rentalInfo.setLessorName(PERSON.equals(type) ? mLyName.getTextContent() : null);
        rentalInfo.setLessorPapersType(PERSON.equals(type) ? mLyPapersType.getTextContent() : null);
        rentalInfo.setLossorPapersNo(PERSON.equals(type) ? mLyPapersNo.getTextContent() : null);
        rentalInfo.setLessorUnitName(PERSON.equals(type) ? null : mLyUnitName.getTextContent());
        rentalInfo.setLessorCreditCode(PERSON.equals(type) ? null : mLyCreditCode.getTextContent());
        // The event carries the whole record, and RentalActivity takes it in place of its own.
        EventBus.getDefault().post(new RentalInfoEvent(rentalInfo));
        finish();
    }
}
