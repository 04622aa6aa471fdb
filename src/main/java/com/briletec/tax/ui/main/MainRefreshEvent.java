/*
 * Empty marker event; posting it makes MainPageFragment reload page 0.
 */
package com.briletec.tax.ui.main;

public class MainRefreshEvent {
}
