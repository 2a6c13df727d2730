package app.ui.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch8.SelectionState;

/**
 * Scroll listener that uses the pager's centered position to report every page that was
 * passed while scrolling, so that no page is skipped.
 */
public final class PagerScrollListener extends SelectionState {
    /**
     * A reference to the {@link PagerRecyclerView} that is being tracked.
     */
    public final PagerRecyclerView pager;

    /**
     * The last known finished scroll position. {@code 0} will be used as the default.
     */
    public int lastPosition;

    /**
     * Creates a new instance of {@link PagerScrollListener} for a specific {@link PagerRecyclerView}.
     *
     * @param pager The instance of the pager to track.
     */
    public PagerScrollListener(@NonNull PagerRecyclerView pager) {
        this.pager = pager;
        lastPosition = 0;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        PagerRecyclerView recyclerPager = pager;
        int current = recyclerPager.getDisplayedItemPosition();
        // Skips -1, a centered view without a holder; 0 is returned when no view is centered.
        if (current != -1 && current != lastPosition) {
            // Determine which offset we should be using based on the scroll direction.
            int offset = 1;
            if (current < lastPosition) {
                offset = -1;
            }

            // Notify all positions including those that were skipped.
            int totalScrolled = Math.abs(current - lastPosition);
            for (int i = 0; i < totalScrolled; i++) {
                // Example: last 2, current 5 reports 3, 4, 5; last 5, current 2 reports 4, 3, 2.
                int position = lastPosition + (offset * (i + 1));
                if (recyclerPager.scrollListener != null) {
                    // Each passed page is reported with the current interceptAll value.
                    recyclerPager.scrollListener.onCheckedChanged(position, recyclerPager.interceptAll);
                }
            }
        }

        // Also stored when current is -1, so the next valid position counts from -1.
        lastPosition = current;

        // Once scrolling has stopped, touch events are no longer intercepted.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Releases the touch interception that onInterceptTouchEvent applies while
            // interceptAll is set.
            recyclerPager.interceptAll = false;
        }
    }
}
