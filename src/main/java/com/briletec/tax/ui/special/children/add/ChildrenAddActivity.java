/*
 * Hosts the screen for entering one family member, with the title, button text and form set by the
 * type extra. The form itself is a SpouseFragment. The confirm button validates it, then either
 * sends a child on to ChildrenEducateActivity or asks ChildrenPresenter to add or update the
 * record. The presenter answers through onFamilyAdded or onFamilyUpdated; both cache the record,
 * post a ChildrenEvent and close the screen. The activity listens for ChildrenEvent from onCreate
 * to onDestroy, so a save made on the education screen closes it too.
 */
package com.briletec.tax.ui.special.children.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseMvpActivity;
import com.cyvoto.doctor.common.base.BasePresenter;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.manager.SessionManager;
import com.briletec.model.UserInfo;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.FamilyInfoCache;
import com.briletec.tax.ui.special.children.ChildrenEvent;
import com.briletec.tax.ui.special.children.ChildrenPresenter;
import com.briletec.tax.ui.special.children.ChildrenView;
import com.briletec.tax.ui.special.spouse.SpouseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildrenAddActivity extends BaseMvpActivity implements ChildrenView{

    public final static int REQUEST_CODE = 0x01;

    private static final String EXTRA_TYPE = "TYPE";
    private static final String EXTRA_CHILDREN_INFO = "CHILDREN_INFO";

    @BindView(R.id.spouse_ly_framelayout)
    FrameLayout mLyFramelayout;
    @BindView(R.id.family_mannage_tv_ok)
    TextView    mTvOk;

    private SpouseFragment spouseFragment;
    private String type;
    private SpecialFamilyInfo  familyInfo;

    /**
     * Opens the screen with no record, so initView skips setFamilyInfo.
     */
    public static void start(Context context, String type) {
        startWithInfo(context, null, type);
    }

    /**
     * A null record marks a new entry, and type selects the mode that initView reads.
     */
    public static void startWithInfo(Context context, SpecialFamilyInfo familyInfo, String type) {
        Intent intent = new Intent(context, ChildrenAddActivity.class);
        intent.putExtra(EXTRA_CHILDREN_INFO, familyInfo);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter comes from the base class hook createPresenter, which returns a fresh
        // ChildrenPresenter.
        return initExtra();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_spouse);
        // The registration lasts until onDestroy, so onChildrenEvent still runs while
        // ChildrenEducateActivity is on top.
        EventBus.getDefault().register(this);
    }

    public ChildrenPresenter initExtra() {
        return new ChildrenPresenter();
    }

    @Override
    public void initView() {
        // The default label is set first, and only CHILDREN replaces it with the label that leads
        // to the education step. Types other than the four checked get no toolbar title from this
        // method.
        mTvOk.setText("保存");

        type = getIntent().getStringExtra(EXTRA_TYPE);
        if(ChildrenAddMode.CHILDREN.equals(type)){
            setToolbarTitle("子女基本信息");
            mTvOk.setText("继续填写教育信息");
        }
        else if(ChildrenAddMode.SUPPORTED.equals(type)){
            setToolbarTitle("添加被赡养人");
        }
        else if(ChildrenAddMode.SPOUSE.equals(type)){
            setToolbarTitle("配偶信息");
        }
        else if(ChildrenAddMode.CO_SUPPORTER.equals(type)){
            setToolbarTitle("添加共同赡养人");
        }

        // The fragment gets the same type, so its form matches the mode.
        spouseFragment = SpouseFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.spouse_ly_framelayout, spouseFragment)
                .commit();

        // Only an edit launch carries a record; a new entry gives the fragment no setFamilyInfo
        // call.
        familyInfo = (SpecialFamilyInfo) getIntent().getSerializableExtra(EXTRA_CHILDREN_INFO);
        if (familyInfo != null) {
            spouseFragment.setFamilyInfo(familyInfo);
        }
    }

    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked() {
        // Nothing is read or sent until the fragment reports valid input.
        if (!spouseFragment.validateInput()) {
            return;
        }

        familyInfo = spouseFragment.getFamilyInfo();
        // A child is not saved here. With a card number it goes to the education screen, which
        // saves it; with no record or an empty card number the click does nothing.
        if (ChildrenAddMode.CHILDREN.equals(type)) {
            if (familyInfo != null && !TextUtils.isEmpty(familyInfo.getCardNo())) {
                ChildrenEducateActivity.start(context, familyInfo);
            }
        } else {
            // An empty id means the record has none yet, so it is added; a record with an id is
            // updated.
            if (familyInfo == null || TextUtils.isEmpty(familyInfo.getId())) {
                ((ChildrenPresenter) presenter).addFamily(familyInfo);
            } else {
                ((ChildrenPresenter) presenter).updateFamily(familyInfo);
            }
        }
    }

    @Override
    public void onFamilyAdded(SpecialFamilyInfo familyInfo) {
        saveFamilyInfo(familyInfo);
    }

    @Override
    public void onFamilyUpdated(SpecialFamilyInfo familyInfo) {
        saveFamilyInfo(familyInfo);
    }

    /**
     * Caches the record, and a spouse as the session user's spouse. It then posts the event and
     * closes the screen.
     */
    public void saveFamilyInfo(SpecialFamilyInfo familyInfo) {
        FamilyInfoCache.getInstance().putFamily(familyInfo);
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // Only SPOUSE mode updates the session user's spouse and saves the user.
        if (userInfo != null && ChildrenAddMode.SPOUSE.equals(type)) {
            userInfo.setSpouse(familyInfo);
            SessionManager.getInstance().saveUserInfo(userInfo);
        }

        // The event carries the type so subscribers can tell the modes apart. This activity is
        // itself a subscriber, so onChildrenEvent receives this event too.
        ChildrenEvent childrenEvent = new ChildrenEvent(familyInfo, type);
        EventBus.getDefault().post(childrenEvent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any ChildrenEvent closes the screen, whatever its type. This is how the education step's
     * save closes the basic-info screen underneath it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildrenEvent(ChildrenEvent event) {
        finish();
    }
}
