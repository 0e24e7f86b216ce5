/* Stand-in for SmartRefreshLayout 1.0.x, which no registry here serves: the pull-up (load more) callback. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
