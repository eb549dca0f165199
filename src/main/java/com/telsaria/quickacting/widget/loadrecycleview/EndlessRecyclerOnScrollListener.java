package com.telsaria.quickacting.widget.loadrecycleview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑到底部加载下一页: onLoadNextPage runs when the last row is on screen after a scroll down, or
 * when a scroll comes to rest there. Scrolled / ScrollStateChanged are hooks for subclasses.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Scrolled(recyclerView, dx, dy);
        if (dy > 0 && isLastRowVisible(recyclerView)) {
            onLoadNextPage(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastRowVisible(recyclerView)) {
            onLoadNextPage(recyclerView);
        }
    }

    private boolean isLastRowVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager too
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getChildCount() == 0) {
            return false;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        return last >= layoutManager.getItemCount() - 1;
    }

    public void onLoadNextPage(View view) {
    }

    public void Scrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public void ScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
