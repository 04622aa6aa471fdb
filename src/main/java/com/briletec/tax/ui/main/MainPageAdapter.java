/*
 * Recycler adapter that shows an optional header view at position 0, followed by one row per entry
 * in items. Rows are inflated fresh for each holder, and onBindViewHolder binds nothing into them.
 */
package com.briletec.tax.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briletec.tax.R;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends RecyclerView.Adapter {

    private List items=new ArrayList();

    public final int viewTypeHeader=1;
    public final int viewTypeItem=2;

    private View headerView;

    public MainPageAdapter(View headerView){
        this.headerView=headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (headerView!=null&&viewType==viewTypeHeader){
            // The supplied header view is wrapped as it is, so the same instance serves as the
            // header holder.
            viewHolder=new RecyclerView.ViewHolder(headerView) {
            };
        }else{
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main,parent,false);
            viewHolder=new RecyclerView.ViewHolder(view){

            };
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a header and three items the count is 4: position 0 is the header and positions 1
        // to 3 are rows.
        if (headerView!=null){
            return items.size()+1;//加一个头部
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The header type is returned only when a header exists, so without one every position
        // gets the row type.
        if (headerView!=null&&position==0){
            return viewTypeHeader;
        }
        return viewTypeItem;
    }
}
