package com.briletec.tax.widget.search;

/**
 * onSearch also receives null when the input becomes empty. onDismiss fires only in disabled mode.
 */
public interface SearchListener {
    /**
     * 搜索回调
     *
     * @param text 表单内容
     */
    void onSearch(String text);

    /**
     * 取消回调
     */
    void onCancel();

    void onDismiss();
}
