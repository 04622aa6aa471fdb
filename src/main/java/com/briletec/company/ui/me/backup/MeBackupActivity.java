/*
 * Shows a list of BackupDirInfo entries and opens BackUpDetailActivity for the tapped one.
 * initView wires a RecyclerView adapter to the activity's own backupList and asks
 * MeBackupPresenter to load. The presenter answers through showBackups, which refills that same
 * list in place and notifies the adapter. The adapter must therefore exist before the presenter
 * responds.
 */
package com.briletec.company.ui.me.backup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseMvpActivity;
import com.cyvoto.doctor.common.base.BasePresenter;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.briletec.company.R;
import com.briletec.company.ui.me.backup.adpter.BackupDirAdapter;
import com.briletec.company.ui.me.backup.detail.BackUpDetailActivity;
import com.briletec.model.backup.BackupDirInfo;

import java.util.ArrayList;
import java.util.List;

public class MeBackupActivity extends BaseMvpActivity implements MeBackupView {

    @BindView(R.id.common_recyclerview)
    RecyclerView mRecyclerview;


    private BackupDirAdapter adapter;
    /**
     * The adapter holds this exact list instance, so it is only ever cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<BackupDirInfo> backupList = new ArrayList<>();
    private BackupDirInfo selectedInfo;
    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    public MeBackupPresenter initPresenter() {
        return new MeBackupPresenter();
    }

    @Override
    public void initView() {
        setToolbarTitle("我的备查资料");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BackupDirAdapter(backupList);
        mRecyclerview.setAdapter(adapter);
        ((MeBackupPresenter) presenter).loadBackups();

        adapter.setOnItemClickListener(new ItemClickListener<BackupDirInfo>() {
            @Override
            public void onItemChildClick(View v, BackupDirInfo item, int position) {
                selectedInfo = item;
                BackUpDetailActivity.start(context,item);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.common_recyclerview);
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, MeBackupActivity.class));
    }

    @Override
    public void showBackups(List<BackupDirInfo> backups) {
        // A null result leaves the current entries on screen rather than clearing them.
        if(backups!=null){
            backupList.clear();
            backupList.addAll(backups);
            adapter.notifyDataSetChanged();
        }
    }

}
