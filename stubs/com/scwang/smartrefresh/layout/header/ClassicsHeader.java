// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), which the registry does not serve: only the members this app calls, handed on to the served v2 (com.scwang.smart.refresh).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

/** Its static texts (REFRESH_HEADER_PULLING...) are v2's, which v2 reads when a header is built. */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
