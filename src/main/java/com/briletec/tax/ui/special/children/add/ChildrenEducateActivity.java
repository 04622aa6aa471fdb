/*
 * Hosts ChildrenEducateFragment for the education step of a child record and passes on the record
 * it was started with. start puts the record into the intent. initView reads it back, sets the
 * title and adds the fragment to fragme_ly_content.
 */
package com.briletec.tax.ui.special.children.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;

public class ChildrenEducateActivity extends BaseActivity {

    private static final String EXTRA_FAMILY_INFO = "FAMILY_INFO";
    private SpecialFamilyInfo  familyInfo;

    public static void start(Context context, SpecialFamilyInfo familyInfo) {
        Intent intent = new Intent(context, ChildrenEducateActivity.class);
        intent.putExtra(EXTRA_FAMILY_INFO, familyInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.common_fragment_layout);
    }

    @Override
    public void initView() {
        setToolbarTitle("子女教育");
        // A missing extra reaches the fragment as null, and there fillForm then leaves the form at
        // its defaults.
        familyInfo = (SpecialFamilyInfo) getIntent().getSerializableExtra(EXTRA_FAMILY_INFO);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragme_ly_content, ChildrenEducateFragment.newInstance(familyInfo))
                .commit();
    }
}
