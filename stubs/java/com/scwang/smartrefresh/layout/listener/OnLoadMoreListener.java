// Stand-in for SmartRefreshLayout's OnLoadMoreListener: the load-more callback type; only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Implemented by DeviceDetailActivity. The app never registers one with a layout, so the stand-in
 * SmartRefreshLayout has no load-more gesture.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
