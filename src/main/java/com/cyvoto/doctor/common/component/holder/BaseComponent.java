/*
 * Base for item components: bindView stores the context and root view, then passes both to the
 * subclass's initViews.
 */
package com.cyvoto.doctor.common.component.holder;

import android.content.Context;
import android.view.View;

public abstract class BaseComponent implements Component {

    public Context context;
    public View rootView;
    boolean initialized;

    @Override
    public void bindView(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initViews(context, rootView);
    }

    /**
     * Only the first call returns false, and it marks the component as initialized; every later
     * call returns true.
     */
    public boolean checkAndMarkInitialized(){
        if(initialized){
            return true;
        }else{
            initialized = true;
            return false;
        }
    }

    public abstract void initViews(Context context, View rootView);
}
