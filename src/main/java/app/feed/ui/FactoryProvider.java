/*
 * Factory that builds a fresh scroll state from a cache window and an initial first visible item
 * index and scroll offset. kind 0 yields a LazyListState, and any other kind yields a
 * LazyGridState.
 */
package app.feed.ui;

import app.lazylayout.CacheWindow;

import kotlin.jvm.functions.Function0;

import lazygrid.LazyGridState;

public final class FactoryProvider implements Function0 {
    public final int kind;
    public final CacheWindow cacheWindow;
    public final int firstVisibleItemIndex;
    public final int firstVisibleItemScrollOffset;

    public FactoryProvider(CacheWindow cacheWindow, int firstVisibleItemIndex, int firstVisibleItemScrollOffset, int kind) {
        this.kind = kind;
        this.cacheWindow = cacheWindow;
        this.firstVisibleItemIndex = firstVisibleItemIndex;
        this.firstVisibleItemScrollOffset = firstVisibleItemScrollOffset;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call constructs a new state object, so a caller that needs one shared instance must
        // keep the first result itself.
        switch (this.kind) {
            case 0:
                return new LazyListState(this.cacheWindow, this.firstVisibleItemIndex, this.firstVisibleItemScrollOffset);
            default:
                return new LazyGridState(this.cacheWindow, this.firstVisibleItemIndex, this.firstVisibleItemScrollOffset);
        }
    }
}
