/*
 * Collects scroll offsets for a carousel and reports articles as they become visible. For each
 * emitted offset, it places item i at i times stride, measures how much of itemSize overlaps the
 * viewport, and calls onNewItem for each qualifying article whose id is new to the seen set. That
 * set is supplied by the caller and is changed here.
 */
package ui.collection.containers;

import androidx.compose.foundation.ScrollPositionState;

import app.collection.teaser.CollectionSubGroup;
import app.content.feed.ArticleTeaser;

import app.continuation2.SuspendContinuation;

import flow.ValueCollector;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CarouselEmitter implements ValueCollector {
    public final ScrollPositionState scrollState;
    public final List items;
    public final int stride;
    public final float itemSize;
    public final Set seen;
    public final Function1 onNewItem;

    public CarouselEmitter(ScrollPositionState scrollState, List items, int stride, float itemSize, Set seen, Function1 onNewItem) {
        this.scrollState = scrollState;
        this.items = items;
        this.stride = stride;
        this.itemSize = itemSize;
        this.seen = seen;
        this.onNewItem = onNewItem;
    }

    @Override
    public final Object emit(Object value, SuspendContinuation continuation) {
        // value must be a Number. It is taken as the scroll offset, in the same unit as stride and
        // itemSize.
        int offset = ((Number) value).intValue();
        int viewportSize = this.scrollState.viewportSize.getIntValue();
        // With a zero viewport every overlap would be zero, so the method returns before scanning
        // the items.
        if (viewportSize == 0) {
            return Unit.INSTANCE;
        }
        int index = 0;
        for (Object item : this.items) {
            int next = index + 1;
            // Raises an error if the int index has wrapped past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            CollectionSubGroup group = (CollectionSubGroup) item;
            // Example: stride 300, itemSize 280, offset 500, viewport 400. Item 1 starts at 300,
            // overlaps min(580,900)-500=80, ratio 0.29, so it is not reported. Item 2 starts at
            // 600, overlaps min(880,900)-600=280, ratio 1.0, so it is reported.
            float start = (float) index * this.stride;
            float size = this.itemSize;
            float visibleStart = offset;
            float overlapStart = Math.max(start, visibleStart);
            // An item counts as seen once at least half of it lies inside the viewport.
            if (Math.max(0.0F, Math.min(start + size, visibleStart + viewportSize) - overlapStart) / size >= 0.5F) {
                ArticleTeaser teaser = group.collectionArticle.articleTeaser;
                String id = teaser.id;
                // Set.add returns false for an id already present, so each article is reported at
                // most once for as long as the seen set is kept.
                if (this.seen.add(id)) {
                    this.onNewItem.invoke(teaser);
                }
            }

            index = next;
        }

        return Unit.INSTANCE;
    }
}
