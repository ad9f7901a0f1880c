// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), which the registry does not serve: only the members this app calls, handed on to the served v2 (com.scwang.smart.refresh).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
