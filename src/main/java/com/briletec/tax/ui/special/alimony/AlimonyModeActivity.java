/*
 * Edits the support arrangement of a SpecialAlimonyInfo passed in through launch. The user first
 * picks the only-child value: "0" shows the amount and apportion inputs, and "1" shows the bili
 * block. Support members are chosen in ChildrenManageActivity, whose ChildrenEvent comes back over
 * EventBus. refreshViews redraws visibility and the member list from alimonyInfo after each change
 * and on resume. Confirming validates the inputs, writes them into alimonyInfo, posts it as an
 * AlimonyInfoEvent and closes the screen.
 */
package com.briletec.tax.ui.special.alimony;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.briletec.model.special.SpecialAlimonyInfo;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.data.FamilyInfoCache;
import com.briletec.tax.ui.special.children.ChildrenEvent;
import com.briletec.tax.ui.special.children.ChildrenManageActivity;
import com.briletec.tax.widget.layout.CustomFamilyListView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;
import com.briletec.tax.widget.layout.CustomSingleDialogView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlimonyModeActivity extends BaseActivity {

    private static final String EXTRA_ALIMONY_INFO = "ALIMONY_INFO";
    @BindView(R.id.alimony_mode_ly_content)  LinearLayout            mLyContent;
    @BindView(R.id.mode_ly_cash)             CustomLayoutInputView   mLyCash;
    @BindView(R.id.mode_ly_apportion)        CustomLayoutDialogView  mLyApportion;
    @BindView(R.id.mode_ly_onlychild)        CustomSingleDialogView  mLyOnlychild;
    @BindView(R.id.mode_ly_bili)             LinearLayout            mLyBili;
    @BindView(R.id.family_mannage_tv_ok)     TextView                mTvOk;
    @BindView(R.id.alimony_ly_listview)      CustomFamilyListView    mLyListView;
    @BindView(R.id.mode_tv_add_support)      TextView                mTvAddSupport;
    @BindView(R.id.mode_tv_add_support2)      TextView               mTvAddSupport2;
    /**
     * Replaced in initView by the object taken from the intent. All edits go to that object, and
     * that same object is posted on confirm.
     */
    private SpecialAlimonyInfo alimonyInfo = new SpecialAlimonyInfo();

    public static void launch(Context context, SpecialAlimonyInfo info) {
        Intent intent = new Intent(context, AlimonyModeActivity.class);
        intent.putExtra(EXTRA_ALIMONY_INFO, info);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_alimony_mode);
        // Registered from here until onDestroy, so ChildrenEvent reaches onChildrenChanged even
        // while ChildrenManageActivity is on top.
        EventBus.getDefault().register(this);
    }

    @Override public void initView() {
        setToolbarTitle("赡养方式");
        alimonyInfo = (SpecialAlimonyInfo) getIntent().getSerializableExtra(EXTRA_ALIMONY_INFO);
        mLyOnlychild.setListCotent(DialogOptions.onlyChildMap());
        mLyApportion.setListCotentDefault(DialogOptions.alimonyDivisionMap());
        mLyOnlychild.setOnSingleDialogLinstener(new CustomSingleDialogView.SingleDialogListener() {
            // The chosen key is stored at once, so refreshViews can switch between the "0" and "1"
            // layouts before confirm.
            @Override public void onSelected(String key) {
                alimonyInfo.setIsOnlyChild(key);
                refreshViews();
            }
        });
        refreshViews();
        // Filled once: later refreshes keep what the user typed or picked.
        mLyApportion.setText(alimonyInfo.getShareType());
        mLyCash.setText(alimonyInfo.getMonthDeducted());
    }

    @OnClick({R.id.family_mannage_tv_ok, R.id.mode_tv_add_support,R.id.mode_tv_add_support2}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mode_tv_add_support2:
            case R.id.mode_tv_add_support:
                // Both add buttons open the member picker with the current ids. The cast needs the
                // stored list to be an ArrayList or null, which holds for the lists that
                // refreshViews sets.
                ChildrenManageActivity.start(context, ChildrenAddMode.MODE_SUPPORT, (ArrayList<String>) alimonyInfo.getSupportsList());

                break;
            case R.id.family_mannage_tv_ok:

                // Confirm requires an only-child choice. For "0" it then requires an amount of at
                // most 1000, and any other stored choice drops the supports list.
                if (TextUtils.isEmpty(mLyOnlychild.getTextContent())) {
                    showToast("请选择是否独生子女");
                    return;
                }
                if ("0".equals(alimonyInfo.getIsOnlyChild())) {
                    if (TextUtils.isEmpty(mLyCash.getTextContent())) {
                        showToast("请输入本年度扣除金额");
                        return;
                    }
                    // For example, an input of "0800" is stored as "800". 1000 passes, while 1001
                    // or more is rejected.
                    int money = Integer.parseInt(mLyCash.getTextContent());
                    if (money > 1000) {
                        showToast("本年度扣除金额不能大于1000");
                        return;
                    }
                    alimonyInfo.setMonthDeducted(money+"");
                    alimonyInfo.setShareType(mLyApportion.getTextContent());
                } else {
                    // Outside the "0" case no member list is sent, so ids left over from an
                    // earlier choice are discarded.
                    alimonyInfo.setSupportsList(null);
                }
                // The stored choice is overwritten with the dialog view's current text content
                // just before posting.
                alimonyInfo.setIsOnlyChild(mLyOnlychild.getTextContent());
                // Subscribers receive this same alimonyInfo object.
                EventBus.getDefault().post(new AlimonyInfoEvent(alimonyInfo));
                finish();
                break;
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Redraws on every return to the screen, using the current FamilyInfoCache entries for the
        // stored ids.
        refreshViews();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a MODE_SUPPORT event with no single info replaces the ids; any other event only
     * triggers a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onChildrenChanged(ChildrenEvent event) {
        if (ChildrenAddMode.MODE_SUPPORT.equals(event.type) && event.info == null) {
            alimonyInfo.setSupportsList(event.list);
        }
        refreshViews();
    }

    /**
     * Sets visibility from alimonyInfo. A non-empty flag other than "0" or "1" sets the dialog
     * text but leaves both blocks as they were, and an empty flag changes nothing in that part.
     */
    private void refreshViews() {
        List<String> ids = alimonyInfo.getSupportsList();
        if (!TextUtils.isEmpty(alimonyInfo.getIsOnlyChild())) {
            mLyOnlychild.setText(alimonyInfo.getIsOnlyChild());
            if ("0".equals(alimonyInfo.getIsOnlyChild())) {
                mLyContent.setVisibility(View.VISIBLE);
                mLyBili.setVisibility(View.GONE);
            } else if ("1".equals(alimonyInfo.getIsOnlyChild())) {
                mLyContent.setVisibility(View.GONE);
                mLyBili.setVisibility(View.VISIBLE);
            }
        }

        // With no ids, only the second add button shows. With ids, the list and the first add
        // button show instead.
        if (ids == null || ids.isEmpty()) {
            mLyListView.setVisibility(View.GONE);
            mTvAddSupport.setVisibility(View.GONE);
            mTvAddSupport2.setVisibility(View.VISIBLE);
        } else {
            mTvAddSupport2.setVisibility(View.GONE);
            mLyListView.setVisibility(View.VISIBLE);
            mTvAddSupport.setVisibility(View.VISIBLE);
            // If the cache returns null, the ids and the shown list stay as they were.
            List<SpecialFamilyInfo> infos = FamilyInfoCache.getInstance().getFamiliesByIds(ids);
            if (infos != null) {
                // keep only the ids that resolve to a cached family member
                if (alimonyInfo.getSupportsList() != null) {
                    // The old list object, which ids also points to, is emptied in place and then
                    // replaced by the resolved ids. For example, ids [a, b] with only a in the
                    // cache become [a].
                    alimonyInfo.getSupportsList().clear();
                    List<String> supportIds = new ArrayList<>();
                    for (SpecialFamilyInfo info : infos) {
                        supportIds.add(info.getId());
                    }
                    alimonyInfo.setSupportsList(supportIds);
                }
                mLyListView.setListFamily(infos);
            }
        }
    }
}
