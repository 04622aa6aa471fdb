/*
 * Lists family members fetched from SpecialApi, either of one kind given by mode for picking, or
 * with an empty kind when mode is TYPE_MANAGE. In pick mode, row taps toggle ids in selectedIds,
 * which is seeded from the caller's ids. OK then posts a ChildrenEvent with a copy of those ids
 * and the mode and closes; manage mode hides both the selection and OK. Edit and add open
 * ChildrenAddActivity. When a ChildrenEvent carrying a saved member arrives, that member is
 * selected in pick mode and the list reloads. Each load and delete also updates FamilyInfoCache
 * under the mode.
 */
package com.briletec.tax.ui.special.children;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.listener.ViewHolderBinder;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.model.ListResponse;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.FamilyInfoCache;
import com.briletec.tax.ui.special.children.adapter.ChildrenManageAdapter;
import com.briletec.tax.ui.special.children.add.ChildrenAddActivity;
import com.briletec.tax.widget.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员: lists the members of one kind (or all, to manage them), adds, edits and deletes them, and
 * hands the chosen ones back as a ChildrenEvent.
 */
public class ChildrenManageActivity extends BaseActivity {
    private static final String EXTRA_MODE = "MODE";
    private static final String EXTRA_SELECTED = "SELECTED";
    /**
     * ADD_TYPES and ADD_NAMES are parallel: index i of one names index i of the other, and the add
     * dialog's position indexes ADD_TYPES.
     */
    private static final String[] ADD_TYPES = {ChildrenAddMode.CHILDREN, ChildrenAddMode.DEPENDANT, ChildrenAddMode.SUPPORT, ChildrenAddMode.SPOUSE};
    private static final String[] ADD_NAMES = {"子女", "被赡养人", "共同赡养人", "配偶"};

    private final SpecialApi specialApi = new SpecialApi();
    /**
     * Shared with the adapter and refilled in place, so the adapter never needs replacing.
     */
    private final List<SpecialFamilyInfo> members = new ArrayList<>();
    /**
     * Chosen member ids, which may include seeded ids the server did not return. Only copies of
     * this list leave the screen.
     */
    private final ArrayList<String> selectedIds = new ArrayList<>();
    private ChildrenManageAdapter adapter;
    private String mode;

    public static void start(Context context, String mode, ArrayList<String> selectedIds) {
        Intent intent = new Intent(context, ChildrenManageActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selectedIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_children_manage);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mode = getIntent().getStringExtra(EXTRA_MODE);
        boolean manage = ChildrenAddMode.TYPE_MANAGE.equals(mode);
        // indexOf falls back to 0, so a mode not found in ADD_TYPES is titled with the first name.
        setToolbarTitle(manage ? "家庭成员" : "选择" + ADD_NAMES[indexOf(mode)]);
        // The extra is null when the caller passed no list, and the selection then starts empty.
        if (getIntent().getStringArrayListExtra(EXTRA_SELECTED) != null) {
            selectedIds.addAll(getIntent().getStringArrayListExtra(EXTRA_SELECTED));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.common_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChildrenManageAdapter(members);
        // In manage mode the adapter gets HIDE_SELECT instead of a kind.
        adapter.setType(manage ? ChildrenAddMode.HIDE_SELECT : mode);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ViewHolderBinder<ChildrenManageAdapter.ChildrenManagerViewHolder, SpecialFamilyInfo>() {
            @Override
            public void onBind(ChildrenManageAdapter.ChildrenManagerViewHolder holder, SpecialFamilyInfo info, int position, int viewId) {
                if (viewId == R.id.children_item_tv_edit) {
                    ChildrenAddActivity.startWithInfo(context, info, addType(info.getRelation()));
                } else if (viewId == R.id.children_item_tv_delete) {
                    confirmDelete(info);
                } else if (!ChildrenAddMode.TYPE_MANAGE.equals(mode)) {
                    info.setSelect(!info.isSelect());
                    if (info.isSelect()) {
                        selectedIds.add(info.getId());
                    } else {
                        selectedIds.remove(info.getId());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        findViewById(R.id.family_tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMember();
            }
        });
        View ok = findViewById(R.id.family_mannage_tv_ok);
        ok.setVisibility(manage ? View.GONE : View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen also receives the event, but its handler ignores events without a
                // member.
                EventBus.getDefault().post(new ChildrenEvent(new ArrayList<>(selectedIds), mode));
                finish();
            }
        });
        loadMembers();
    }

    /**
     * A linear search over ADD_TYPES that returns 0 when nothing matches.
     */
    private static int indexOf(String type) {
        for (int i = 0; i < ADD_TYPES.length; i++) {
            if (ADD_TYPES[i].equals(type)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The add screen's mode for a member's relation.
     */
    static String addType(String relation) {
        // Sons and daughters map to CHILDREN, both dependant relations to DEPENDANT, and SUPPORT
        // to SUPPORT. The spouse case compares against the ChildrenAddMode constant. Any other
        // relation, including null, gives OTHER.
        if (RelationType.SUN.name().equals(relation) || RelationType.DAUGHTER.name().equals(relation)) {
            return ChildrenAddMode.CHILDREN;
        } else if (RelationType.DEPENDANT_OTHER.name().equals(relation) || RelationType.DEPENDANT_PARENT.name().equals(relation)) {
            return ChildrenAddMode.DEPENDANT;
        } else if (RelationType.SUPPORT.name().equals(relation)) {
            return ChildrenAddMode.SUPPORT;
        } else if (ChildrenAddMode.SPOUSE.equals(relation)) {
            return ChildrenAddMode.SPOUSE;
        }
        return ChildrenAddMode.OTHER;
    }

    private void addMember() {
        // Pick mode adds its own kind directly. Manage mode first asks for the kind in a dialog.
        if (!ChildrenAddMode.TYPE_MANAGE.equals(mode)) {
            ChildrenAddActivity.start(context, mode);
            return;
        }
        new AlertDialog.Builder(context).setItems(ADD_NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChildrenAddActivity.start(context, ADD_TYPES[which]);
            }
        }).show();
    }

    private void loadMembers() {
        // Manage mode requests with an empty kind, and every other mode with its own.
        specialApi.listFamilyMembers(ChildrenAddMode.TYPE_MANAGE.equals(mode) ? "" : mode,
                new AbstractRequestCallback<ListResponse<SpecialFamilyInfo>>() {
                    @Override
                    public void onData(ListResponse<SpecialFamilyInfo> data, String requestPath, String msg) {
                        members.clear();
                        for (SpecialFamilyInfo info : data.getContent()) {
                            // Select flags are restored from selectedIds, so choices survive a
                            // reload.
                            info.setSelect(selectedIds.contains(info.getId()));
                            members.add(info);
                        }
                        // The cache gets a copy, so later changes to members do not reach it.
                        FamilyInfoCache.getInstance().saveFamilyList(new ArrayList<>(members), mode);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onStatus(int status, String requestPath, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    private void confirmDelete(final SpecialFamilyInfo info) {
        DialogHelper.showConfirm(context, "删除家庭成员", "确定删除" + info.getName() + "?", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the request, and nothing is removed until the server
                // confirms.
                dialog.dismiss();
                specialApi.deleteFamilyMember(info.getId(), new AbstractRequestCallback<String>() {
                    @Override
                    public void onData(String data, String requestPath, String msg) {
                        // On success the member leaves the list, the selection and the cache
                        // together.
                        members.remove(info);
                        selectedIds.remove(info.getId());
                        FamilyInfoCache.getInstance().removeFamily(info, mode);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onStatus(int status, String requestPath, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            }
        }, "取消", null);
    }

    /**
     * A member was saved in the add screen: chosen at once when choosing, and the list reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildrenEvent(ChildrenEvent event) {
        if (event.info != null) {
            // In pick mode a saved member is selected, without adding its id twice.
            if (!ChildrenAddMode.TYPE_MANAGE.equals(mode) && !selectedIds.contains(event.info.getId())) {
                selectedIds.add(event.info.getId());
            }
            // Reloaded so the saved or edited member appears with its selection flag.
            loadMembers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
