/*
 * Callbacks for search bar events.
 */
package com.briletec.company.widget.search;

public interface SearchListener {

  /**
   * key is null when the query field becomes empty.
   */
  public void onSearch(String key);

  public void onCancel();

  void onRootClick();

}
