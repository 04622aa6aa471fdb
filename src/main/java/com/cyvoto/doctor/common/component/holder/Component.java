/*
 * A reusable view piece that names its layout and binds to an inflated root view.
 */
package com.cyvoto.doctor.common.component.holder;

import android.content.Context;
import android.view.View;

// ComponentViewHolder作为Item ViewHolder， 继承ViewHolder，内部组件拓展BaseComponent
public interface Component {

    int getLayoutId();

    void bindView(Context context, View rootView);
}
