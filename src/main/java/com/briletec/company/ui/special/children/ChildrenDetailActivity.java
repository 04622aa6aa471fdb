/*
 * Screen that lists a user's children and the spouse, marking fields that changed since the last
 * snapshot. start passes the user id and a show-new flag as extras. onCreate sets the layout, and
 * initView reads the extras and attaches a ChildrenAdapter that holds the activity's children
 * list. initView then calls initToolbar, which requests the children snapshot. On data, the shared
 * list is refilled in place and the adapter notified. bindSpouse then gives the adapter the
 * snapshot's children for comparison and fills the spouse block, highlighting spouse fields that
 * changed against the snapshot.
 */
package com.briletec.company.ui.special.children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.company.R;
import com.briletec.company.util.ChangeHighlighter;
import com.briletec.company.util.DateFormatter;
import com.briletec.company.util.DialogOptions;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;
import com.briletec.model.special.SpecialChildrenInfo;
import com.briletec.model.special.SpecialFamilyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildrenDetailActivity extends BaseActivity {

    /**
     * Intent extra keys; start writes them and initView reads them back with the same names.
     */
    private static final String KEY_USER_ID = "USERID";
    private static final String KEY_IS_SHOW_NEW = "ISSHOWNEW";

    @BindView(R.id.children_detail_ly_name)
    SpecialDetailLayoutView mLyName;
    @BindView(R.id.children_detail_ly_idcard_type)
    SpecialDetailLayoutView mLyIdcardType;
    @BindView(R.id.children_detail_ly_idcard)
    SpecialDetailLayoutView mLyIdcard;
    @BindView(R.id.children_detail_ly_nation)
    SpecialDetailLayoutView mLyNation;
    @BindView(R.id.children_detail_ly_birthday)
    SpecialDetailLayoutView mLyBirthday;
    @BindView(R.id.children_detail_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.children_detail_ly_spouse)
    LinearLayout mLySpouse;

    private SpecialApi api;
    private ChildrenAdapter adapter;

    private String userId;
    private boolean isShowNew;
    /**
     * The adapter keeps this same instance, so onData must clear and refill it rather than assign
     * a new list.
     */
    private List<SpecialFamilyInfo> children = new ArrayList<>();

    public static void start(Context context, String userId, boolean isShowNew) {
        Intent intent = new Intent(context, ChildrenDetailActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_IS_SHOW_NEW, isShowNew);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_children_detail);
    }

    @Override
    public void initView() {
        setToolbarTitle("子女教育");
        api = new SpecialApi();
        userId = getIntent().getStringExtra(KEY_USER_ID);
        // Defaults to true when the extra is absent; the value is passed unchanged to the snapshot
        // request.
        isShowNew = getIntent().getBooleanExtra(KEY_IS_SHOW_NEW, true);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChildrenAdapter(children);
        mRecyclerview.setAdapter(adapter);
        // Sends the snapshot request, so the adapter and api must already exist at this point.
        initToolbar();
    }

    /**
     * Hands the children snapshot to the adapter, and only this method makes the spouse block
     * visible. With no info, or after the snapshot with no spouse, it returns.
     */
    private void bindSpouse(SpecialChildrenInfo specialInfo) {
        if (specialInfo == null) return;
        if (specialInfo.getSnapShootDTO() != null) {
            // Runs before the spouse null check, so children rows get their comparison list even
            // when there is no spouse.
            adapter.setOtherList(specialInfo.getSnapShootDTO().getChildrens());
        }
        SpecialFamilyInfo spouse = specialInfo.getSpouse();
        if (spouse == null)
            return;

        mLySpouse.setVisibility(View.VISIBLE);
        mLyName.setRightText(spouse.getName());
        mLyBirthday.setRightText(DateFormatter.formatDate(spouse.getBirthday()));
        mLyIdcardType.setRightText(DialogOptions.getIdTypeOptions().get(spouse.getCardType()));
        mLyIdcard.setRightText(spouse.getCardNo());
        mLyNation.setRightText(spouse.getNationality());

        //字段变化提示
        final Map<String, SpecialDetailLayoutView> fieldViews = new HashMap<>();
        // Keys carry a "spouse." prefix because detect gets the whole SpecialChildrenInfo and its
        // snapshot, not the two spouse objects.
        fieldViews.put("spouse.name", mLyName);
        fieldViews.put("spouse.birthday", mLyBirthday);
        fieldViews.put("spouse.cardType", mLyIdcardType);
        fieldViews.put("spouse.cardNo", mLyIdcard);
        fieldViews.put("spouse.nationality", mLyNation);

        // Without a snapshot there is nothing to compare, so no spouse field is marked.
        if (specialInfo.getSnapShootDTO() != null) {
            ChangeHighlighter.detect(specialInfo, specialInfo.getSnapShootDTO(), fieldViews.keySet(),
                    new ChangeHighlighter.FieldCallback() {
                        @Override
                        public void onFieldChanged(String field) {
                            SpecialDetailLayoutView view = fieldViews.get(field);
                            // Skips any reported field that is not one of the five spouse keys.
                            if (view != null) {
                                view.setNewVisible(true);
                            }
                        }
                    });
        }
    }

    public void initToolbar() {
        api.getLastChildrenSnapshot(userId, isShowNew, new AbstractRequestCallback<SpecialChildrenInfo>() {
            @Override
            public void onData(SpecialChildrenInfo specialInfo, String msg, String requestId) {
                // A response that arrives while the activity is finishing is dropped, so no views
                // are touched.
                if (isFinishing()) return;
                // A missing children list keeps the rows already shown instead of emptying them.
                if (specialInfo != null && specialInfo.getChildrens() != null) {
                    children.clear();
                    children.addAll(specialInfo.getChildrens());
                    adapter.notifyDataSetChanged();
                }
                // Called even when specialInfo is null; bindSpouse returns at once in that case.
                bindSpouse(specialInfo);
            }

            @Override
            public void onStatus(int errCode, String errMsg, String requestId) {

            }
        });
    }
}
