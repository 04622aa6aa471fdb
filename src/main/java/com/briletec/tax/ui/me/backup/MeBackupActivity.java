/*
 * Shows the user's backup material folders in a list and opens a folder's detail screen on tap.
 * initView sets up a vertical RecyclerView over a local list and asks the presenter to load the
 * folders. When the presenter calls back with showBackupList, the list is refilled and the adapter
 * redrawn. Tapping a row records that item and starts BackUpDetailActivity for it.
 */
package com.briletec.tax.ui.me.backup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseMvpActivity;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.briletec.model.backup.BackupDirInfo;
import com.briletec.tax.R;
import com.briletec.tax.ui.me.backup.adpter.BackupDirAdapter;
import com.briletec.tax.ui.me.backup.detail.BackUpDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MeBackupActivity extends BaseMvpActivity<MeBackupView, MeBackupPresenter>  implements MeBackupView {

    @BindView(R.id.common_recyclerview)
    RecyclerView mRecyclerview;
    private BackupDirInfo selectedInfo;
    private BackupDirAdapter adapter;
    /**
     * This is the list object handed to the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<BackupDirInfo> backupDirs = new ArrayList<>();

    @Override
    public MeBackupPresenter createPresenter() {
        return new MeBackupPresenter();
    }

    @Override
    public void initView() {
        setToolbarTitle("我的备查资料");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BackupDirAdapter(backupDirs);
        mRecyclerview.setAdapter(adapter);
        // The load runs asynchronously, and its results arrive later through showBackupList.
        presenter.loadBackupDirs();

        adapter.setListener(new ItemClickListener<BackupDirInfo>() {
            @Override
            public void onItemChildClick(View view, BackupDirInfo info, int type) {
                selectedInfo=info;
                BackUpDetailActivity.start(context, info);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.common_recyclerview);
    }

    /**
     * Needs no extras, since the screen loads its own data once it is set up.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MeBackupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showBackupList(List<BackupDirInfo> list) {
        // A null result leaves the current rows on screen instead of emptying the list.
        if(list!=null) {
            backupDirs.clear();
            backupDirs.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
