// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), which the registry does not serve: only the members this app calls, handed on to the served v2 (com.scwang.smart.refresh).
package com.scwang.smartrefresh.layout.api;

/** The v1 name of the refresh layout; its members (finishRefresh, finishLoadMore...) are v2's. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
