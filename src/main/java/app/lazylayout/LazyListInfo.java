/*
 * Read-only list facts: item count, reversal, first and last visible index, scroll offset.
 */
package app.lazylayout;

public interface LazyListInfo {
    int getItemCount();

    boolean isReversed();

    int getFirstVisibleIndex();

    int getLastVisibleIndex();

    int getScrollOffset();
}
