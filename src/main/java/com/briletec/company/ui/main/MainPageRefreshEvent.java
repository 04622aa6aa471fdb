/*
 * Event with no data; posting it makes a registered MainPageFragment reload its list.
 */
package com.briletec.company.ui.main;

public class MainPageRefreshEvent {
}
