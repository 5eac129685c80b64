/*
 * Stand-in for PullLoadMoreRecyclerView (com.wuxiaolong.pullloadmorerecyclerview), which no
 * registry serves. A LinearLayout holding one RecyclerView (a vertical list until setGridLayout
 * is called). When the user scrolls down to the end it calls onLoadMore once, then waits for
 * setPullLoadMoreCompleted before it calls again. There is no pull-down gesture, so onRefresh is
 * never called (the only caller turns pull refresh off). Only the members the app calls are here.
 */
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullLoadMoreRecyclerView extends LinearLayout {

    private RecyclerView recyclerView;
    private PullLoadMoreListener listener;
    /**
     * True from onLoadMore until setPullLoadMoreCompleted, so one scroll to the end asks once.
     */
    private boolean loading = false;

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !loading && listener != null && !view.canScrollVertically(1)) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /**
     * Does nothing: there is no pull-down gesture to turn on or off.
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void setGridLayout(int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPullLoadMoreCompleted() {
        loading = false;
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
