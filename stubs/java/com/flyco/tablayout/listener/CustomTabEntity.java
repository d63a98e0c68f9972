// Stand-in for FlycoTabLayout's CustomTabEntity: what one tab shows; only the members this app calls.
package com.flyco.tablayout.listener;

/**
 * One tab of a CommonTabLayout. The app's TabBean implements it; CommonTabLayout reads the title.
 */
public interface CustomTabEntity {
    /** The text shown on the tab. */
    String getTabTitle();
}
