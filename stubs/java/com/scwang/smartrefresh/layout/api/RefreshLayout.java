// Stand-in for SmartRefreshLayout's RefreshLayout interface: the layout as its listeners see it; only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout handed to OnRefreshListener and OnLoadMoreListener. Implemented by
 * SmartRefreshLayout. Used as a parameter type by ProjectFragment and DeviceDetailActivity.
 */
public interface RefreshLayout {
    /** Ends the refresh in progress and slides the content back. */
    void finishRefresh();
}
