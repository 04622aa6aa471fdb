/*
 * Holder that creates one component per item view, binds it with ButterKnife, then calls bindView
 * so that the component's initViews runs.
 */
package com.cyvoto.doctor.common.component.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class ComponentViewHolder extends RecyclerView.ViewHolder {
    private BaseComponent component;

    public ComponentViewHolder(Context context, View itemView) {
        super(itemView);
        // Runs before subclass field initializers, so an override can't rely on its own class's
        // fields.
        component = createComponent();
        ButterKnife.bind(component, itemView);
        component.bindView(context, itemView);
    }

    public BaseComponent getComponent() {
        return component;
    }

    public abstract BaseComponent createComponent();
}
