/*
 * Contract for a screen that loads numbered pages on request and supplies the ComponentAdapter
 * that binds them.
 */
package com.cyvoto.doctor.common.component.refresh;

import com.cyvoto.doctor.common.component.adapter2.ComponentAdapter;

public interface PageLoadCallback {

    /**
     * 加载指定页数据
     * 
     * @param page 页码
     */
    public void loadPage(int page);

    public ComponentAdapter getLoader();
}
