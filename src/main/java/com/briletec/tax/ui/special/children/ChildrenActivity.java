/*
 * Lets the user pick children and a spouse, and submits one children deduction record; it can also
 * open an existing record by id for viewing. One SpecialChildrenInfo, childrenInfo, is shared by
 * every handler: server loads, cache restores and EventBus events returned from the picker screens
 * all write into it, then refreshView redraws the views from it. With no record id the activity
 * works on a draft, which is saved in FamilyInfoCache after each event and removed after a
 * successful submit. The commit path checks for changed entries, under-three children, the
 * agreement and a signature, in that order, before it calls submit.
 */
package com.briletec.tax.ui.special.children;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.common.ApiConstants;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.model.EnumMessageType;
import com.briletec.model.UserInfo;
import com.briletec.model.special.SpecialChildrenInfo;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.data.FamilyInfoCache;
import com.briletec.tax.ui.common.CommonWebViewActivity;
import com.briletec.tax.ui.login.CompanyListActivity;
import com.briletec.tax.ui.main.MainRefreshEvent;
import com.briletec.tax.ui.sign.SignActivity;
import com.briletec.tax.ui.special.rental.RentalSpouseActivity;
import com.briletec.tax.widget.DialogHelper;
import com.briletec.tax.widget.layout.CustomFamilyListView;
import com.briletec.tax.widget.layout.ReportYearView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildrenActivity extends BaseActivity {
    @BindView(R.id.family_ly_spouse)
    LinearLayout mLySpouse;
    @BindView(R.id.family_tv_add_spouse)
    TextView mTvAddSpouse;
    @BindView(R.id.family_tv_name)
    TextView mTvName;
    @BindView(R.id.family_tv_spouse_idcard)
    TextView mTvSpouseIdcard;
    @BindView(R.id.children_ly_recyclerview)
    CustomFamilyListView mLyListView;
    @BindView(R.id.family_tv_add)
    TextView mTvAdd;
    @BindView(R.id.common_tv_cash)
    TextView mTvCash;
    @BindView(R.id.children_ly_year)
    ReportYearView mLyYear;
    @BindView(R.id.common_tv_desuetude)
    TextView mTvDesuetude;
    @BindView(R.id.common_tv_commit)
    TextView mTvCommit;
    @BindView(R.id.family_tv_add2)
    TextView mTvAdd2;
    /**
     * Request client used both to load an existing record and to submit the edited one.
     */
    private SpecialApi childrenApi;
    /**
     * The record being edited or viewed; it is replaced wholesale when loadChildren succeeds or a
     * cached draft is found.
     */
    private SpecialChildrenInfo childrenInfo;

    /**
     * Guard that keeps showTip to one open dialog; the dialog's button resets it.
     */
    private boolean tipShowing;
    private static final String EXTRA_ID = "";
    /**
     * An empty id means draft mode; a non-empty id switches to view mode, which loads from the
     * server and skips the draft cache.
     */
    private String childId;//查看条目的Id
    private static final String EXTRA_STATE = "STATE";//查看状态
    /**
     * A STATE_NO_DESUETUDE value hides the desuetude button in initView.
     */
    private String state;
    /**
     * False until the agreement has been shown once, so the first commit tap only shows the
     * agreement and a later tap goes on.
     */
    private boolean agreementShown = false;

    /**
     * Both values travel as intent extras and are read back in initView.
     */
    public static void start(Context context, String autoId, String state) {
        Intent intent = new Intent(context, ChildrenActivity.class);
        intent.putExtra(EXTRA_ID, autoId);
        intent.putExtra(EXTRA_STATE, state);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_family);
        // Registers for ChildrenEvent and SpouseInfoEvent; onDestroy unregisters the activity so
        // the bus drops its reference.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume, so changes made while another screen was open show up on
        // return.
        refreshView();
    }

    @Override
    public void initView() {
        setToolbarTitle("");
        childrenApi = new SpecialApi();
        childrenInfo = new SpecialChildrenInfo();
        childId = getIntent().getStringExtra(EXTRA_ID);
        state = getIntent().getStringExtra(EXTRA_STATE);
        // With an id the record comes from the server and the view refreshes inside the callback;
        // without one a cached draft replaces the empty record when it exists.
        if (!TextUtils.isEmpty(childId)) {
            loadChildren();
        } else {
            SpecialChildrenInfo childInfo = (SpecialChildrenInfo) FamilyInfoCache.getInstance().getCached("CHIILDREN_HOME");
            if (childInfo != null) {
                this.childrenInfo = childInfo;
            }
            refreshView();
        }
        // Viewing an existing record or arriving with STATE_NO_DESUETUDE hides the desuetude
        // button.
        if (!TextUtils.isEmpty(childId) || ChildrenAddMode.STATE_NO_DESUETUDE.equals(state)) {
            mTvDesuetude.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.family_tv_add_spouse, R.id.family_ly_spouse, R.id.family_tv_add, R.id.common_tv_desuetude, R.id.common_tv_commit, R.id.family_tv_add2, R.id.special_tv_help})
    public void onViewClicked(View view) {
        // A read-only record blocks every click except help, showing an error toast instead.
        if (childrenInfo.getReadOnly() == 1) {
            if (view.getId() != R.id.special_tv_help) {
                showToast(getString(R.string.special_error));
                return;
            }
        }
        switch (view.getId()) {
            case R.id.family_tv_add_spouse:
            case R.id.family_ly_spouse:
                RentalSpouseActivity.start(context, childrenInfo.getSpouse());
                break;
            case R.id.family_tv_add2:
            case R.id.family_tv_add:
                // The cast assumes the record holds its children ids in an ArrayList.
                ChildrenManageActivity.start(context, ChildrenAddMode.TYPE_CHILDREN, (ArrayList<String>) childrenInfo.getChildrenList());
                break;
            case R.id.common_tv_desuetude:
                trackEvent(CacheKeys.childrenSubmitNotKey);
                // Marks the record with the desuetude status and submits at once, with none of the
                // checks used by commit.
                childrenInfo.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_DESUETUDE);
                submit();
                break;
            case R.id.common_tv_commit:
                // Commit needs at least one selected child; a null or empty list stops here.
                if (childrenInfo.getChildrenList() == null || childrenInfo.getChildrenList().isEmpty()) {
                    showToast("请选择女子信息");
                    return;
                }
                UserInfo info = SessionManager.getInstance().getUserInfo();
                // A user with no company is sent to pick one, and the commit stops.
                if (info.getCompany() == null) {
                    CompanyListActivity.start(context);
                    return;
                }
                // Each check below returns true after showing its own tip, so any changed child,
                // changed spouse or child under three ends the tap with no submit.
                if (!initExtra()) {
                    if (!hasObsoleteSpouse()) {
                        if (initToolbar()) {
                            return;
                        } else {
                            // On the first pass the agreement is shown and the tap ends; the next
                            // tap goes to the signature check, and when a signature exists it
                            // copies the spouse id and submits.
                            if (!agreementShown) {
                                ApkInstaller.showAgreement(context);
                                agreementShown = true;
                                return;
                            } else if (info != null && TextUtils.isEmpty(info.getAutograph())) {
                                SignActivity.start(context);
                                return;
                            } else if (childrenInfo.getSpouse() != null) {
                                childrenInfo.setSpouseId(childrenInfo.getSpouse().getId());
                            }
                            // The deduction year is read from the year picker at submit time, so a
                            // year chosen after the last refresh is still sent.
                            childrenInfo.setDeductYear(mLyYear.getTextContent());//年度
                            childrenInfo.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_COMMIT);
                            submit();
                            trackEvent(CacheKeys.childrenSubmitKey);
                        }
                    }
                }
                break;
            case R.id.special_tv_help:
                HashMap<String, String> arm = new HashMap<>();
                arm.put("type", EnumMessageType.CHILDREN.name());
                CommonWebViewActivity.start(context, ApiConstants.HELP_URL, arm);
                break;
        }

    }

    private void submit() {
        showLoading();
        childrenApi.submitChildren(childrenInfo, new AbstractRequestCallback<String>() {

            @Override
            public void onData(String data, String version, String msg) {
                hideLoading();
                // On success the draft cache entry is removed so a new entry starts empty, and
                // MainRefreshEvent tells listeners to reload before this screen closes.
                showToast("");
                FamilyInfoCache.getInstance().removeCached("CHIILDREN_HOME");
                EventBus.getDefault().post(new MainRefreshEvent());
                finish();
            }

            @Override
            public void onStatus(int status, String version, String msg) {
                // On failure the loading indicator is hidden and the server message shown, and the
                // screen stays open with its data unchanged.
                hideLoading();
                showToast(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildrenEvent(ChildrenEvent event) {
        // A children event replaces the id list only when it carries one; a spouse event reads
        // event.info, so that event must carry a non-null info.
        if (ChildrenAddMode.TYPE_CHILDREN.equals(event.type) && event.list != null) {//子女列表
            childrenInfo.setChildrenList(event.list);
        } else if (ChildrenAddMode.TYPE_SPOUSE.equals(event.type)) {//配偶
            childrenInfo.setSpouse(event.info);
            childrenInfo.setSpouseId(event.info.getId());
        }
        // The change is saved as a draft before the redraw, so it survives if the activity is
        // recreated.
        cacheChildrenInfo();
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refreshView() {
        if (childrenInfo != null) {
            // In view mode the record's own spouse is shown; in draft mode a spouse id pulls the
            // spouse from the session user, and when the session has none both spouse fields are
            // cleared.
            SpecialFamilyInfo spouse = null;
            if (!TextUtils.isEmpty(childId)) {
                spouse = childrenInfo.getSpouse();
            } else if (!TextUtils.isEmpty(childrenInfo.getSpouseId())) {
                UserInfo info = SessionManager.getInstance().getUserInfo();
                if (info != null && info.getSpouse() != null) {
                    spouse = info.getSpouse();
                } else {
                    childrenInfo.setSpouseId(null);
                    childrenInfo.setSpouse(null);
                }
            }
            if (spouse != null) {
                mTvAddSpouse.setVisibility(View.GONE);
                mLySpouse.setVisibility(View.VISIBLE);
                mTvName.setText(spouse.getName());
                mTvSpouseIdcard.setText(spouse.getCardNo());
            } else {
                mTvAddSpouse.setVisibility(View.VISIBLE);
                mLySpouse.setVisibility(View.GONE);
            }
            // Resolves the children ids to full family entries through the cache; loadChildren
            // fills that cache first in view mode.
            List<SpecialFamilyInfo> familyInfoList = FamilyInfoCache.getInstance().getFamiliesByIds(childrenInfo.getChildrenList());
            if (familyInfoList != null) {
                // The id list is rebuilt from the resolved entries in their order, and the same
                // entries are stored as childrens, so initExtra checks exactly what is listed.
                if (childrenInfo.getChildrenList() != null) {//用缓存的家庭成员更新子女列表
                    childrenInfo.getChildrenList().clear();
                    List<String> ids = new ArrayList<>();
                    for (SpecialFamilyInfo familyInfo : familyInfoList) {
                        ids.add(familyInfo.getId());
                    }
                    childrenInfo.setChildrenList(ids);
                    childrenInfo.setChildrens(familyInfoList);
                }
                mLyListView.setListFamily(familyInfoList);
            }
            // Each listed child adds 1000 when its ratio matches the compared value and 500
            // otherwise, null included; for example two children, one matching and one not, give
            // 1500.
            int sum = 0;//子女已扣除总金额
            List<SpecialFamilyInfo> famInfoList = mLyListView.getListFamily();
            // The under-three list is rebuilt on each refresh, so it always reflects the current
            // selection.
            under3Children.clear();
            if (famInfoList != null && !famInfoList.isEmpty()) {
                mTvAdd.setVisibility(View.VISIBLE);
                mTvAdd2.setVisibility(View.GONE);
                for (SpecialFamilyInfo info : famInfoList) {
                    String year = ApkInstaller.extractYear(info.getBirthday());//家庭成员年度
                    // A child counts as under three when the current year minus the birth year is
                    // below 3; a birth year two less than the current one gives 2 and is listed,
                    // while an empty year is skipped.
                    if (!TextUtils.isEmpty(year) && (ApkInstaller.currentYear() - Integer.parseInt(year) < 3)) {
                        under3Children.add(info);
                    }
                    if ("".equals(info.getDeductRatio())) {
                        sum += 1000;
                    } else {
                        sum += 500;
                    }
                }
                mTvCash.setText(sum + "");//扣除总额
                childrenInfo.setAmountDeducted(sum + "");
            } else {
                // With no children only the second add button shows; with children the first one
                // does.
                mTvAdd2.setVisibility(View.VISIBLE);
                mTvAdd.setVisibility(View.GONE);
            }
            // Runs the under-three check on every refresh, so its tip appears as soon as such a
            // child is selected.
            initToolbar();
            if (!TextUtils.isEmpty(childrenInfo.getDeductYear())) {
                mLyYear.setText(childrenInfo.getDeductYear());
            }
            // Read-only records lose the commit button; onViewClicked also blocks commit for them.
            if (childrenInfo.getReadOnly() == 1) {
                mTvCommit.setVisibility(View.GONE);
            }
        }
    }

    private void loadChildren() {//获取子女信息
        childrenApi.getLastChildren(childId, new AbstractRequestCallback<SpecialChildrenInfo>() {
            @Override
            public void onData(SpecialChildrenInfo data, String version, String msg) {
                // A null result leaves the current record and views unchanged.
                if (data != null) {
                    childrenInfo = data;
                    if (data.getChildrens() != null && !data.getChildrens().isEmpty()) {
                        // The loaded children are cached so refreshView can resolve their ids
                        // through getFamiliesByIds.
                        FamilyInfoCache.getInstance().cacheFamilyInfos(data.getChildrens());
                    }
                    refreshView();
                }
            }

            @Override
            public void onStatus(int status, String version, String msg) {
                showToast(msg);
            }
        });
    }

    private void cacheChildrenInfo() {
        // Only draft mode writes to the cache, so viewing a record never overwrites the user's
        // draft.
        if (TextUtils.isEmpty(childId)) {
            FamilyInfoCache.getInstance().putCached("CHIILDREN_HOME", childrenInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpouseEvent(com.briletec.tax.ui.special.spouse.SpouseInfoEvent event) {
        // A missing event or missing family info clears the spouse, which lets the spouse screen
        // report a removal.
        if (event != null && event.familyInfo != null) {
            childrenInfo.setSpouse(event.familyInfo);
            childrenInfo.setSpouseId(event.familyInfo.getId());
        } else {
            childrenInfo.setSpouse(null);
            childrenInfo.setSpouseId(null);
        }
        cacheChildrenInfo();
        refreshView();
    }

    public void showTip(Context context, String content) {//提示
        // Calls made while a tip is open are dropped, so overlapping checks show one dialog.
        if (!tipShowing) {
            tipShowing = true;
            DialogHelper.showAlertWithListener(context, content, "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    tipShowing = false;
                }
            });
        }
    }

    /**
     * Children whose birth year puts them under three, filled by refreshView and read by
     * initToolbar.
     */
    private List<SpecialFamilyInfo> under3Children = new ArrayList<>();

    /**
     * Returns true and shows one tip that names each child under three, every name followed by a
     * comma; it returns false when the list is empty.
     */
    public boolean initToolbar() {
        if(!under3Children.isEmpty()) {
            StringBuffer b = new StringBuffer();
            for (SpecialFamilyInfo c : under3Children) {
                b.append(c.getName()).append(",");
            }
            showTip(context, "你选择的子女[" + b + "]当前扣除年度未满三岁,尚不享受该专项附加扣除");
            return true;
        }
        return false;
    }

    /**
     * Collects every child whose obsolete flag is non-zero; for example one flagged child named A
     * gives the text A, and the method returns true after showing the tip.
     */
    public boolean initExtra() {
        if (childrenInfo.getChildrens() != null && !childrenInfo.getChildrens().isEmpty()) {
            StringBuffer b = new StringBuffer();
            for (SpecialFamilyInfo c : childrenInfo.getChildrens()) {
                if (c.getObsolete() != 0) {
                    b.append(c.getName()).append(",");
                }
            }
            if (b.length() > 0) {
                showTip(context, "" + b + "]已变更，请重新选择后再提交");
                return true;
            }
        }
        return false;
    }

    /**
     * A spouse with a non-zero obsolete flag stops the commit with a tip; having no spouse passes.
     */
    public boolean hasObsoleteSpouse() {
        if (childrenInfo.getSpouse() != null && childrenInfo.getSpouse().getObsolete() != 0) {
            showTip(context, "");
            return true;
        }
        return false;
    }
}
