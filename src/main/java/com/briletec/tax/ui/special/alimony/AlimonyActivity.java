/*
 * Runs the elderly-support deduction screen: dependants, co-supporters, support mode, monthly
 * amount and report year, ending in a submission. All state lives in alimonyInfo, which holds
 * member ids. refreshViews resolves those ids through FamilyInfoCache and redraws every field from
 * them. initView loads the last filing and caches its members first, so those lookups succeed.
 * ChildrenEvent from the member picker and AlimonyInfoEvent from the mode screen replace part or
 * all of alimonyInfo and redraw. Submissions go through submitAlimony with the shared filed()
 * callback.
 */
package com.briletec.tax.ui.special.alimony;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.model.EnumMessageType;
import com.briletec.tax.ui.special.SpecialFilingActivity;
import com.briletec.model.special.SpecialAlimonyInfo;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.data.FamilyInfoCache;
import com.briletec.tax.ui.special.children.ChildrenEvent;
import com.briletec.tax.ui.special.children.ChildrenManageActivity;
import com.briletec.tax.widget.layout.CustomFamilyListView;
import com.briletec.tax.widget.layout.ReportYearView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 赡养老人: the dependants and the support mode (with co-supporters), filed for a report year.
 */
public class AlimonyActivity extends SpecialFilingActivity {

    TextView mTvAdd;
    TextView mTvAdd2;
    TextView mTvAddMode;
    TextView mTvCash;
    TextView mTvCommit;
    TextView mTvDesuetude;
    CustomFamilyListView mLyListView;
    CustomFamilyListView mLyParent;
    ReportYearView mLyYear;

    private final SpecialApi specialApi = new SpecialApi();
    /**
     * Starts empty so refreshViews can draw before the server answers. Later it is replaced whole
     * by the loaded filing or by an AlimonyInfoEvent.
     */
    SpecialAlimonyInfo alimonyInfo = new SpecialAlimonyInfo();

    public static void start(Context context, String alimonyId, String state) {
        context.startActivity(filing(context, AlimonyActivity.class, alimonyId, state));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_alimony);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setToolbarTitle("赡养老人");
        // openFiling returns the history id from the intent, or null for a new filing, and hides
        // the "not needed" button when an id or the no-desuetude state is present.
        String alimonyId = openFiling(mTvDesuetude);
        refreshViews();
        specialApi.getLastAlimony(alimonyId, false, new AbstractRequestCallback<SpecialAlimonyInfo>() {
            @Override
            public void onData(SpecialAlimonyInfo result, String status, String msg) {
                // Drops an answer that arrives after the screen has started closing.
                if (isFinishing()) {
                    return;
                }
                // A null result leaves the empty info in place.
                if (result != null) {
                    alimonyInfo = result;
                    // Caching supporters and dependants lets later id lookups in FamilyInfoCache resolve them.
                    if (result.getSupports() != null && !result.getSupports().isEmpty()) {
                        FamilyInfoCache.getInstance().cacheFamilyInfos(result.getSupports());
                    }
                    if (result.getDependants() != null && !result.getDependants().isEmpty()) {
                        FamilyInfoCache.getInstance().cacheFamilyInfos(result.getDependants());
                    }
                    refreshViews();
                }
            }

            @Override
            public void onStatus(int result, String status, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the redraw while the views are not yet set, because refreshViews uses them
        // directly.
        if (mLyParent != null) {
            refreshViews();
        }
    }

    /**
     * An only child deducts 2000 a month; otherwise the agreed share, at most 1000.
     */
    static int monthlyAmount(SpecialAlimonyInfo info) {
        // An only child always gets 2000. Otherwise the agreed share is capped at 1000: "1500"
        // gives 1000 and "800" gives 800. An empty value, or one that is not all digits such as
        // "80.5" or "-5", gives 0.
        if ("1".equals(info.getIsOnlyChild())) {
            return 2000;
        }
        if (TextUtils.isEmpty(info.getMonthDeducted()) || !TextUtils.isDigitsOnly(info.getMonthDeducted())) {
            return 0;
        }
        return Math.min(1000, Integer.parseInt(info.getMonthDeducted()));
    }

    void refreshViews() {
        // Ids are written back from the members resolve returned, so the stored dependant list
        // holds only what the cache produced.
        List<SpecialFamilyInfo> dependants = resolve(alimonyInfo.getDependantsList());
        alimonyInfo.setDependantsList(ids(dependants));
        mLyParent.setListFamily(dependants);
        // Exactly one of the two add buttons shows: mTvAdd when dependants exist, mTvAdd2 when
        // there are none.
        mTvAdd.setVisibility(dependants.isEmpty() ? View.GONE : View.VISIBLE);
        mTvAdd2.setVisibility(dependants.isEmpty() ? View.VISIBLE : View.GONE);
        // Unlike dependants, supporter ids are not written back.
        List<SpecialFamilyInfo> supports = resolve(alimonyInfo.getSupportsList());
        mLyListView.setListFamily(supports);
        mLyListView.setVisibility(supports.isEmpty() ? View.GONE : View.VISIBLE);
        // An empty isOnlyChild means no mode has been chosen yet. "1" means only child, and any
        // other value means not an only child.
        if (TextUtils.isEmpty(alimonyInfo.getIsOnlyChild())) {
            mTvAddMode.setText("+ 添加赡养方式");
        } else {
            mTvAddMode.setText("1".equals(alimonyInfo.getIsOnlyChild()) ? "独生子女" : "非独生子女");
        }
        int amount = monthlyAmount(alimonyInfo);
        mTvCash.setText(String.valueOf(amount));
        // The amount is stored as well as shown, so the submission carries the displayed value.
        alimonyInfo.setAmountDeducted(String.valueOf(amount));
        // The year is set only when the info has one. Otherwise ReportYearView keeps its own
        // value, which commit reads later.
        if (!TextUtils.isEmpty(alimonyInfo.getDeductYear())) {
            mLyYear.setText(alimonyInfo.getDeductYear());
        }
        // There is no else branch, so once hidden, commit stays hidden for this screen.
        if (alimonyInfo.getReadOnly() == 1) {
            mTvCommit.setVisibility(View.GONE);
        }
    }

    /**
     * A null id list or a null cache result becomes an empty list, so callers can call isEmpty and
     * iterate without checks.
     */
    private static List<SpecialFamilyInfo> resolve(List<String> ids) {
        List<SpecialFamilyInfo> members = ids == null ? null : FamilyInfoCache.getInstance().getFamiliesByIds(ids);
        return members == null ? new ArrayList<SpecialFamilyInfo>() : members;
    }

    private static List<String> ids(List<SpecialFamilyInfo> members) {
        List<String> ids = new ArrayList<>();
        for (SpecialFamilyInfo member : members) {
            ids.add(member.getId());
        }
        return ids;
    }

    public void onViewClicked(View view) {
        // For read-only filings every click except help is refused with a toast.
        if (refused(alimonyInfo.getReadOnly(), view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.alimoy_tv_add:
            case R.id.alimoy_tv_add2:
                // Both add buttons open the picker in parents mode with the current dependant ids
                // preselected. The choice comes back as a ChildrenEvent.
                ChildrenManageActivity.start(context, ChildrenAddMode.MODE_PARENTS, (ArrayList<String>) alimonyInfo.getDependantsList());
                break;
            case R.id.alimoy_tv_add_mode:
                AlimonyModeActivity.launch(context, alimonyInfo);
                break;
            case R.id.common_tv_desuetude:
                trackEvent(CacheKeys.alimonySubmitNotKey);
                // "Not needed" submits with the desuetude status and skips the checks that commit
                // runs.
                alimonyInfo.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_DESUETUDE);
                submit();
                break;
            case R.id.common_tv_commit:
                // Checks run in order: dependants, support mode, then company and signature. The
                // first failure stops the submission.
                if (alimonyInfo.getDependantsList() == null || alimonyInfo.getDependantsList().isEmpty()) {
                    showToast("请选择被赡养人");
                    return;
                }
                if (TextUtils.isEmpty(alimonyInfo.getIsOnlyChild())) {
                    showToast("请选择赡养方式");
                    return;
                }
                if (!readyToFile()) {
                    return;
                }
                // The year is read from the view at submit time, so any change made there is
                // included.
                alimonyInfo.setDeductYear(mLyYear.getTextContent());
                alimonyInfo.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_COMMIT);
                submit();
                // Tracked right after the request is sent, whatever its outcome.
                trackEvent(CacheKeys.alimonySubmitKey);
                break;
            case R.id.special_tv_help:
                openHelp(EnumMessageType.ALIMONY);
                break;
        }
    }

    private void submit() {
        // filed() shows loading. On success it posts MainRefreshEvent and finishes; on failure it
        // toasts the error.
        specialApi.submitAlimony(alimonyInfo, filed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildrenEvent(ChildrenEvent event) {
        // Only parents-mode choices that carry an id list are taken. Events that carry only a
        // saved member are ignored here.
        if (ChildrenAddMode.MODE_PARENTS.equals(event.type) && event.list != null) {
            alimonyInfo.setDependantsList(event.list);
            refreshViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlimonyInfo(AlimonyInfoEvent event) {
        // Replaces the whole info object, not just the mode fields.
        alimonyInfo = event.info;
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
