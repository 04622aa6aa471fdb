/*
 * Screen that lists the entries returned for one backup directory, which is passed in the start
 * intent. initView sets up the adapter and a RefreshController, and each onResume fetches the
 * entries again through AccountApi.getBackupDirs. Tapping an entry opens BackUpAddActivity with 2,
 * a long press asks for confirmation and then deletes the entry through deleteBackupDir, and the
 * OK view opens BackUpAddActivity with 1 for the current directory. The items list is shared by
 * the adapter and both request callbacks, so it is changed in place rather than replaced.
 */
package com.briletec.company.ui.me.backup.detail;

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
import com.briletec.company.R;
import com.briletec.company.ui.me.backup.add.BackUpAddActivity;
import com.briletec.company.util.PrefKeys;
import com.briletec.company.widget.Dialogs;
import com.briletec.model.ListResponse;
import com.briletec.model.backup.BackupDirInfo;

import java.util.ArrayList;
import java.util.List;

public class BackUpDetailActivity extends BaseActivity {

    /**
     * Extra key written by start and read back by initView; both must use this same key.
     */
    private static final String KEY_INFO = "INFO";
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
    private BackupDirInfo info;
    private AccountApi api;
    /**
     * Created once and handed to the adapter; loads and deletions work on this same instance and
     * the field is never reassigned.
     */
    private List<BackupDirInfo> items = new ArrayList<>();

    private RefreshController listHelper;
    /**
     * Entry chosen by the latest long press; read by the delete request and by its success
     * callback, and not cleared after use.
     */
    private BackupDirInfo pendingDelete;
    private BackUpDetailAdapter adapter;

    /**
     * initView reads the entry with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void start(Context context, BackupDirInfo info) {
        Intent intent = new Intent(context, BackUpDetailActivity.class);
        intent.putExtra(KEY_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_backup_detail);
    }

    @Override
    public void initView() {
        // If the activity is started without this extra, info is null and the next lines throw.
        info = (BackupDirInfo) getIntent().getSerializableExtra(KEY_INFO);

        mTvOk.setText("");
        setToolbarTitle(info.getName());
        mTvRemind.setText(info.getRemind());

        api = new AccountApi();

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BackUpDetailAdapter(items);
        mRecyclerview.setAdapter(adapter);

        // Built after the adapter is attached so it drives the same adapter; the load callbacks
        // later go through onPageLoaded and stopLoading.
        listHelper = new RefreshController(context, mRecyclerview, mRefreshLayout, adapter);

        // Pull-to-refresh is off, so the list reloads only from onResume.
        mRefreshLayout.setEnabled(false);

        adapter.setEmptyConfig(new ItemEventListener<BackupDirInfo>() {
            @Override
            public void onItemClick(View v, BackupDirInfo item, int position) {

                // Passes the tapped entry with 2; the OK view passes the directory itself with 1.
                BackUpAddActivity.start(context, item, 2);
            }

            @Override
            public void onItemLongClick(View v, final BackupDirInfo item, int position) {
                // Stored before the dialog opens, because the confirm callback runs later and
                // reads this field rather than the item.
                pendingDelete = item;
                Dialogs.showConfirm(context, "", "" + item.getName() + "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this second button starts the delete; the first one just closes the
                        // dialog.
                        dialog.cancel();
                        initExtra();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the list is fetched again after returning from
        // BackUpAddActivity.
        initToolbar();
    }

    private void initToolbar() {
        // Requests the entries for this directory's id and passes them to the RefreshController.
        api.getBackupDirs(info.getId(), new AbstractRequestCallback<ListResponse<BackupDirInfo>>() {
            @Override
            public void onData(ListResponse<BackupDirInfo> data, String message, String detail) {
                // items is the shared list, so whatever onPageLoaded does to it is what the
                // adapter shows.
                listHelper.onPageLoaded(0, items, data.getContent(), false, 10000);
            }

            @Override
            public void onStatus(int code, String message, String detail) {
                // Any status callback just calls stopLoading; items keeps its earlier contents and
                // no message is shown.
                listHelper.stopLoading();
            }
        });
    }

    private void initExtra() {

        // The loader is shown before the request, and both callbacks hide it.
        showLoading();
        api.deleteBackupDir(pendingDelete.getId(), new AbstractRequestCallback<ListResponse<BackupDirInfo>>() {
            @Override
            public void onData(ListResponse<BackupDirInfo> data, String message, String detail) {
                // Skips all UI work once the screen is finishing, including hideLoading.
                if(BackUpDetailActivity.this.isFinishing())return;
                hideLoading();
                // Removes by equals with the pending entry, then redraws the whole list instead of
                // a single row.
                if (pendingDelete != null)
                    items.remove(pendingDelete);
                listHelper.adapter.notifyDataSetChanged();

            }

            @Override
            public void onStatus(int code, String message, String detail) {
                hideLoading();
                // On failure the entry stays in items and the callback's detail text is shown.
                showToast(detail);
            }
        });
    }


    @OnClick({R.id.backup_detail_img_close,R.id.family_mannage_tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backup_detail_img_close:
                // Hides the reminder row for this screen instance only; nothing is stored.
                mLyRemind.setVisibility(View.GONE);
                break;
            case R.id.family_mannage_tv_ok:
                trackEvent(PrefKeys.ME_BACKUP_ADD_KEY);
                // Copies the directory id into typeId before handing info on; this also changes
                // the info this screen keeps.
                info.setTypeId(info.getId());
                BackUpAddActivity.start(context, info,1);
                break;
        }
    }
}
