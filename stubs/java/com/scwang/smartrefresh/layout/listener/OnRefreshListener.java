// Stand-in for SmartRefreshLayout's OnRefreshListener: the pull-to-refresh callback; only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls the content down far enough and lets go. Implemented by
 * ProjectFragment; MyProjectFragment passes one as a lambda to SmartRefreshLayout.setOnRefreshListener.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
