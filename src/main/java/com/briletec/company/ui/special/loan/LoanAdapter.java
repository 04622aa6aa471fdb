/*
 * Fills a RecyclerView with one row per loan item, showing its type, bank, contract number, term
 * and first repayment date. It also marks the fields that differ from a matching snapshot item.
 * onCreateViewHolder inflates the row and binds its five detail views through ButterKnife.
 * onBindViewHolder writes the values, hides every marker, then asks ChangeHighlighter to report
 * changed fields, and each reported field turns its view's marker back on.
 */
package com.briletec.company.ui.special.loan;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.company.R;
import com.briletec.company.util.ChangeHighlighter;
import com.briletec.company.util.DateFormatter;
import com.briletec.company.util.DialogOptions;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;
import com.briletec.model.special.SpecialLoanItemInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanAdapter extends RecyclerView.Adapter {

    /**
     * Current items; their count sets the row count and each position indexes into this list.
     */
    private List<SpecialLoanItemInfo> items;
    /**
     * Earlier loan items to compare against; when null, no comparison runs and every marker stays
     * hidden.
     */
    private List<SpecialLoanItemInfo> snapShootItems;

    public LoanAdapter(List<SpecialLoanItemInfo> items, List<SpecialLoanItemInfo> snapShootItems) {
        this.items = items;
        this.snapShootItems = snapShootItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loan, parent, false);
        return new LoanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SpecialLoanItemInfo item = items.get(position);
        LoanViewHolder viewHolder = (LoanViewHolder) holder;
        // The loan type code is turned into display text through the loan-type option map.
        viewHolder.mLoanType.setRightText(DialogOptions.getLoanTypeOptions().get(item.getLoanType()));
        viewHolder.mLoanBank.setRightText(item.getLoanBank());
        viewHolder.mLoanNum.setRightText(item.getLoanContractNo());
        viewHolder.mLoanMonthNum.setRightText(item.getLoanDeadline());
        viewHolder.mLoanTime.setRightText(DateFormatter.formatDate(item.getFirstRepaymentDate()));
        
        // Keys are the field names handed to ChangeHighlighter, each mapped to the view whose
        // marker shows a change; the map is rebuilt on every bind and is final so the callback can
        // use it.
        final Map<String,SpecialDetailLayoutView> fieldViews = new HashMap<>();
        fieldViews.put("loanType",viewHolder.mLoanType);
        fieldViews.put("loanBank",viewHolder.mLoanBank);
        fieldViews.put("loanContractNo",viewHolder.mLoanNum);
        fieldViews.put("loanDeadline",viewHolder.mLoanMonthNum);
        fieldViews.put("firstRepaymentDate",viewHolder.mLoanTime);
        // Rows are recycled, so every marker is hidden first; otherwise a marker left from an
        // earlier item would stay on this row.
        for (SpecialDetailLayoutView fieldView : fieldViews.values()) {
            fieldView.setNewVisible(false);
        }
        SpecialLoanItemInfo snapShootItem = null;
        
        if (snapShootItems != null){
        // The snapshot is matched by loan type and the loop does not stop early, so with two
        // snapshot items of type 1 the later one is used, and with no match the comparison gets
        // null.
        for (SpecialLoanItemInfo itemInfo : snapShootItems){
            if (itemInfo.getLoanType().equals(item.getLoanType())) snapShootItem = itemInfo;
        }
        ChangeHighlighter.detect(item, snapShootItem, fieldViews.keySet(), new ChangeHighlighter.FieldCallback() {
            @Override
            public void onFieldChanged(String field) {
                fieldViews.get(field).setNewVisible(true);
            }
        });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LoanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_loan_type)
        SpecialDetailLayoutView mLoanType;//贷款类型
        @BindView(R.id.item_loan_bank)
        SpecialDetailLayoutView mLoanBank;//贷款银行
        @BindView(R.id.item_loan_num)
        SpecialDetailLayoutView mLoanNum;//贷款合同编号
        @BindView(R.id.item_loan_time)
        SpecialDetailLayoutView mLoanTime;//首次还款日期
        @BindView(R.id.item_loan_month_num)
        SpecialDetailLayoutView mLoanMonthNum;//贷款期限(月)

        public LoanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
