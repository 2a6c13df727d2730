/*
 * Horizontal layout manager that smooth-scrolls with a SnapScroller, aligning the target and its
 * side margins inside the padded area, and refuses vertical scrolling.
 */
package app.ui.widget;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch8.SmoothScroller;

public final class ScrollLayoutManager extends BaseLayoutManager {
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        // 创建一个新的 SnapScroller 使用。
        SmoothScroller scroller = new SnapScroller(recyclerView.getContext(), 2);
        scroller.targetPosition = position;
        startSmoothScroll(scroller);
    }

    @Override
    public boolean canScrollVertically() {
        // 只支持水平滚动。
        return false;
    }
}
