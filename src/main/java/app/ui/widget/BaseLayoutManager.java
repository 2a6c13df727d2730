package app.ui.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch8.CueSession;
import app.dispatch8.SmoothScroller;

import com.google.android.material.datepicker.PositionSmoothScroller;

/**
 * Horizontal {@link LinearLayoutManager} with item prefetching turned off.
 */
public class BaseLayoutManager extends LinearLayoutManager {
    /**
     * Creates a new instance of {@link BaseLayoutManager} that scrolls horizontally and does not reverse.
     */
    public BaseLayoutManager() {
        // Horizontal, not reversed: item 0 sits at the start edge.
        super(HORIZONTAL, false);
        // Prefetch off, so no items are laid out ahead of a scroll.
        setItemPrefetchEnabled(false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        // Create the smooth scroller which will be used.
        SmoothScroller scroller = new PositionSmoothScroller(recyclerView.getContext(), 2);
        scroller.targetPosition = position;
        startSmoothScroll(scroller);
    }

    @Override
    public final CueSession generateDefaultLayoutParams() {
        // Final, so every child defaults to filling the pager in both directions.
        return new CueSession(CueSession.MATCH_PARENT, CueSession.MATCH_PARENT);
    }
}
