/*
 * Pull-to-refresh container used across the app. Loading the class installs the classic header and
 * footer as SmartRefreshLayout's defaults. That setting is static, so it also applies to any
 * SmartRefreshLayout created after this class loads. The remaining methods pass straight through
 * to the library's own methods.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The app's pull-to-refresh container: a SmartRefreshLayout with the classic header and footer,
 * plus the shorter names the screens call it by.
 */
public class FixRefreshLayout extends SmartRefreshLayout {

    static {
        // Runs once when the class is loaded, before the first FixRefreshLayout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public FixRefreshLayout(Context context) {
        super(context);
    }

    public FixRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Turns pull-up loading on or off.
        setEnableLoadMore(enabled);
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnableRefresh(enabled);
    }

    public void finishRefreshing() {
        // Ends the current pull-down refresh.
        finishRefresh();
    }

    public void finishLoading() {
        // Ends the current load-more.
        finishLoadMore();
    }

    public void setRefreshLoadListener(OnRefreshLoadMoreListener listener) {
        // One listener receives both refresh and load-more callbacks.
        setOnRefreshLoadMoreListener(listener);
    }
}
