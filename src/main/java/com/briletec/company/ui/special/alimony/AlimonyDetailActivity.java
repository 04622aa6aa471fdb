/*
 * Shows a user's elder-support deduction record. start puts the user id and a show-new flag into
 * the intent; initView reads them, sets up two list layouts and calls initToolbar, which asks
 * SpecialApi for the latest record. The reply fills the supporter and dependant lists through
 * SupportsAdapter, then the summary rows through showAlimonyInfo. Where the record carries a
 * snapshot, rows whose values differ from it get their new marker shown.
 */
package com.briletec.company.ui.special.alimony;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.company.R;
import com.briletec.company.util.ChangeHighlighter;
import com.briletec.company.util.DialogOptions;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;
import com.briletec.model.special.SpecialAlimonyInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Description ： 赡养老人
 */

public class AlimonyDetailActivity extends BaseActivity {

  @BindView(R.id.alimony_detail_ly_supporter)
  SpecialDetailLayoutView mLySupporter;
  @BindView(R.id.alimony_detail_ly_apportion)
  SpecialDetailLayoutView mLyApportion;
  @BindView(R.id.alimony_detail_ly_cash)
  SpecialDetailLayoutView mLyCash;
  @BindView(R.id.alimony_detail_recyclerview_supports)
  RecyclerView mRecyclerviewSupports;
  @BindView(R.id.alimony_detail_recyclerview_dependants)
  RecyclerView mRecyclerviewDependants;
  @BindView(R.id.alimony_detail_tv_supports)
  TextView mTvSupports;
  @BindView(R.id.alimony_detail_tv_dependants)
  TextView mTvDependants;

  /**
   * Intent keys shared by start, which writes them, and initView, which reads them.
   */
  private final static String EXTRA_USER_ID="USERID";
  private final static String EXTRA_IS_SHOW_NEW="ISSHOWNEW";


  private SpecialApi presenter;

  private String userId;
  private boolean isShowNew;

  private SupportsAdapter supportsAdapter;
  private SupportsAdapter dependantsAdapter;

  public static void start(Context context,String userId, boolean isShowNew) {
    Intent intent = new Intent(context, AlimonyDetailActivity.class);
    intent.putExtra(EXTRA_USER_ID,userId);
    intent.putExtra(EXTRA_IS_SHOW_NEW,isShowNew);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentViewWithHeader(R.layout.activity_alimony_detail);
  }

  @Override
  public void initView() {
    this.setToolbarTitle("赡养老人");

    presenter=new SpecialApi();
    userId=getIntent().getStringExtra(EXTRA_USER_ID);
    // Defaults to true when the intent carries no flag.
    isShowNew=getIntent().getBooleanExtra(EXTRA_IS_SHOW_NEW,true);

    mRecyclerviewDependants.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerviewSupports.setLayoutManager(new LinearLayoutManager(this));
    // Runs last, since the reply sets adapters on the lists and needs presenter, userId and
    // isShowNew already in place.
    initToolbar();
  }

  private void showAlimonyInfo(SpecialAlimonyInfo info){
    if (info !=null) {
        // isOnlyChild "0" shows the joint-support text with share type and monthly amount; any
        // other value, null included, shows the self-support text and hides those two rows.
        if ("0".equals(info.getIsOnlyChild())) {
            mLySupporter.setRightText("共同赡养");
            mLyApportion.setRightText(DialogOptions.getSupportShareOptions().get(info.getShareType()));
            // The amount is shown only when present, with the yuan suffix, so "1000" becomes
            // "1000元".
            if (!TextUtils.isEmpty(info.getMonthDeducted())) {
              mLyCash.setRightText(info.getMonthDeducted() + "元");
            }
        }else {
          mLySupporter.setRightText("本人赡养");
          mLyApportion.setVisibility(View.GONE);
          mLyCash.setVisibility(View.GONE);
        }

        // 对比数据
        final Map<String,SpecialDetailLayoutView> fields=new HashMap<>();
        fields.put("isOnlyChild",mLySupporter);
        fields.put("shareType",mLyApportion);
        fields.put("monthDeducted",mLyCash);

        // Without a snapshot nothing is compared and no marker is shown.
        if (info.getSnapShootDTO()!=null){
          ChangeHighlighter.detect(info, info.getSnapShootDTO(), fields.keySet(), new ChangeHighlighter.FieldCallback() {
						@Override
						public void onFieldChanged(String s) {
							fields.get(s).setNewVisible(true);
						}
					});
        }



    }
  }

  private void initToolbar() {

    presenter.getLastAlimony(userId, isShowNew, new AbstractRequestCallback<SpecialAlimonyInfo>() {

      @Override
      public void onData(SpecialAlimonyInfo info, String key, String message) {
        // The reply can arrive after the screen has started closing; returning then leaves its
        // views alone.
        if (isFinishing()){
          return;
        }

        // A list and its heading are made visible only when the record has entries for it.
        if (info.getSupports()!=null&&!info.getSupports().isEmpty()) {
          mTvSupports.setVisibility(View.VISIBLE);
          // The snapshot's matching list, or null when there is no snapshot, lets each row compare
          // itself; the last argument is 0 for supporters and 1 for dependants.
          mRecyclerviewSupports.setAdapter(new SupportsAdapter(info.getSupports(),
              info.getSnapShootDTO() != null ? info.getSnapShootDTO().getSupports() : null,0));
        }
        if (info.getDependants()!=null&&!info.getDependants().isEmpty()) {
          mTvDependants.setVisibility(View.VISIBLE);
          mRecyclerviewDependants.setAdapter(new SupportsAdapter(info.getDependants(),
              info.getSnapShootDTO() != null ? info.getSnapShootDTO().getDependants() : null,1));
        }

        showAlimonyInfo(info);
      }

      // Errors leave the screen as it is.
      @Override
      public void onStatus(int errorCode, String key, String message) {

      }
    });
  }

}
