/*
 * Shows the items inside one backup folder, passed in as a serialized BackupDirInfo, with a
 * reminder banner that can be closed and a button that opens the add screen. initView reads the
 * folder and sets up the list, adapter and RefreshController, and onResume reloads the folder's
 * contents from AccountApi each time the screen comes back. A confirmed long press deletes an item
 * on the server and removes it from mBackupDirs, the list the adapter renders directly.
 */
package com.briletec.tax.ui.me.backup.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.base.RefreshController;
import com.cyvoto.doctor.common.listener.ItemEventListener;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.cyvoto.live.api.request.AccountApi;
import com.briletec.model.ListResponse;
import com.briletec.model.backup.BackupDirInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.ui.me.backup.add.BackUpAddActivity;
import com.briletec.tax.widget.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * com.briletec.tax.ui.me.backup.detail
 */

public class BackUpDetailActivity extends BaseActivity{

    private static final String EXTRA_INFO = "INFO";

    /**
     * The folder travels as a Serializable extra, so the cast in initView works only while
     * BackupDirInfo stays serializable.
     */
    public static void start(Context context, BackupDirInfo info) {
        Intent intent = new Intent(context, BackUpDetailActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        context.startActivity(intent);
    }

    @BindView(R.id.backup_detail_tv_remind)
    TextView mTvRemind;
    @BindView(R.id.backup_detail_img_close)
    ImageView mImgClose;
    @BindView(R.id.backup_detail_recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.backup_detail_ly_remind)
    LinearLayout mLyRemind;

    /**
     * One list instance shared with the adapter; loads and deletions change it in place and never
     * replace it.
     */
    private List<BackupDirInfo> mBackupDirs = new ArrayList<>();
    private BackUpDetailAdapter mAdapter;
    private AccountApi mApi;
    private BackupDirInfo mBackupInfo;//本次传递的数据类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_backup_detail);

    }

    @Override
    public void initView() {
        // Precondition: the intent carries the INFO extra, as start ensures; without it the calls
        // below throw.
        mBackupInfo = (BackupDirInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        mTvOk.setText("");
        setToolbarTitle(mBackupInfo.getName());//清单
        mTvRemind.setText(mBackupInfo.getRemind());

        mApi = new AccountApi();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BackUpDetailAdapter(mBackupDirs);
        mRecyclerview.setAdapter(mAdapter);
        mListHelper = new RefreshController(context, mRecyclerview, mRefreshLayout, mAdapter);
        // Pull-to-refresh is switched off; the list is reloaded in onResume instead.
        mRefreshLayout.setEnabled(false);

        mAdapter.setEmptyConfig(new ItemEventListener<BackupDirInfo>() {

            @Override
            public void onItemClick(View view, BackupDirInfo t, int position) {

                // A tap opens the add screen for the tapped item with mode value 2, while the add
                // button passes the folder itself with 1.
                BackUpAddActivity.start(context, t, 2);
            }

            @Override
            public void onItemLongClick(View view, final BackupDirInfo info, int position) {
                //删除
                mDeleteInfo = info;
                // The item is kept in mDeleteInfo because the delete runs later from the confirm
                // button. Only the second button deletes; the first just closes the dialog.
                DialogHelper.showConfirm(context, "", "" + info.getName() + "", "",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        }, "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                initExtra();
                            }
                        });
            }
        });

    }

    private RefreshController mListHelper;
    private BackupDirInfo mDeleteInfo;

    @Override
    public void onResume() {
        // Reloading on every resume makes items added on the add screen appear on return; this
        // relies on initView having set mApi and mBackupInfo before the first onResume.
        super.onResume();
        //头部清单名称和资料列表
        initToolbar();

    }

    private void initToolbar() {

        mApi.getBackupDirs(mBackupInfo.getId(), new AbstractRequestCallback<ListResponse<BackupDirInfo>>() {

            @Override
            public void onData(ListResponse<BackupDirInfo> response, String msg, String code) {

                // Passes page 0, the shared mBackupDirs list and the fetched content to the
                // controller; on failure onStatus only stops loading and leaves the list as it is.
                mListHelper.onPageLoaded(0, mBackupDirs, response.getContent(), false, 10000);
            }

            @Override
            public void onStatus(int errCode, String errMsg, String msg) {
                mListHelper.stopLoading();
            }
        });
    }


    private void initExtra() {//网络请求删除数据
        showLoading();
        mApi.deleteBackupDir(mDeleteInfo.getId(), new AbstractRequestCallback<ListResponse<BackupDirInfo>>() {

            @Override
            public void onData(ListResponse<BackupDirInfo> response, String msg, String code) {
                // If the screen is closing when the response arrives, it returns before touching
                // views or the list.
                if (isFinishing())
                    return;
                hideLoading();
                // List.remove(Object) matches by equals, so removal depends on BackupDirInfo's
                // equality; with no match the list is unchanged.
                if (mDeleteInfo != null) {
                    mBackupDirs.remove(mDeleteInfo);
                }
                //刷新
                mListHelper.adapter.notifyDataSetChanged();
            }

            @Override
            public void onStatus(int errCode, String errMsg, String msg) {
                // On failure the item stays listed and the returned message is shown as a toast.
                hideLoading();
                showToast(msg);
            }
        });
    }

    @OnClick({R.id.backup_detail_img_close, R.id.family_mannage_tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backup_detail_img_close://关掉提醒
                mLyRemind.setVisibility(View.GONE);
                break;
            case R.id.family_mannage_tv_ok://添加新资料

                trackEvent(CacheKeys.meBackupAddKey);

                // Copies the folder id into its type id before handing the folder to the add
                // screen, changing mBackupInfo itself.
                mBackupInfo.setTypeId(mBackupInfo.getId());
                BackUpAddActivity.start(context, mBackupInfo, 1);
                break;
        }
    }
}
