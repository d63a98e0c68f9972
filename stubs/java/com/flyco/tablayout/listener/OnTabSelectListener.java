// Stand-in for FlycoTabLayout's OnTabSelectListener: tab tap callbacks; only the members this app calls.
package com.flyco.tablayout.listener;

/**
 * Told when the user taps a tab. Implemented by ProjectFragment, ProjectDetailActivity and
 * UploadHistoryActivity.
 */
public interface OnTabSelectListener {
    /** A tab other than the current one was tapped and is now current. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
