/*
 * Keeps a scroll offset, its upper limit and the last viewport size in snapshot state, so
 * composables that read them recompose when they change. After layout, update derives the limit
 * from the container and viewport sizes. When the tracked bounds moved, it shifts the offset to
 * bring them into view, then clamps the result. StateSaver lets this state be saved and restored.
 */
package app.compose.state;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.ListSaverKt;
import androidx.compose.runtime.saveable.Saver;

import app.compose4.PreviewDispatcher;
import app.ranges.ConstraintsFactory;
import app.sync2.ScrollOrientation;
import geometry.Bounds;
import units.DurationValue;

/** Holds the scroll offset and the metrics computed on layout. */
public final class DragOffsetState {
    public final MutableFloatState offset;
    public final MutableFloatState maxOffset;
    public final MutableIntState position;
    /**
     * The bounds from the last update that moved the offset. It starts at Bounds.ZERO.
     */
    public Bounds bounds;
    public long anchor;
    public final MutableState orientation;

    public DragOffsetState(ScrollOrientation orientation, float initialOffset) {
        offset = PrimitiveSnapshotStateKt.mutableFloatStateOf(initialOffset);
        maxOffset = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        position = SnapshotIntStateKt.mutableIntStateOf(0);
        bounds = Bounds.ZERO;
        anchor = DurationValue.ZERO;
        this.orientation = SnapshotStateKt.mutableStateOf(orientation, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** Scrolls so that the given bounds stay visible, then clamps the offset to the new maximum. */
    public final void update(ScrollOrientation orientation, Bounds bounds, int size, int containerSize) {
        // For a container of 1000 and a viewport of 400, the limit is 600.
        float maximum = containerSize - size;
        this.maxOffset.setFloatValue(maximum);
        float startOffset = bounds.left;
        float top = bounds.top;
        Bounds previous = this.bounds;
        MutableFloatState target = this.offset;
        // Only a new left or top triggers scrolling. A change in bottom or right alone leaves both
        // the offset and the stored bounds unchanged.
        if (startOffset != previous.left || top != previous.top) {
            boolean vertical = orientation == ScrollOrientation.Vertical;
            if (vertical) startOffset = top;
            float endOffset = vertical ? bounds.bottom : bounds.right;
            float current = target.getFloatValue();
            float visibleEnd = current + size;
            // With offset 100 and size 400 the visible end is 500. Bounds from 550 to 620 give a
            // delta of 120 and an offset of 220. Bounds from 50 to 90 give a delta of -50 and an
            // offset of 50.
            float delta = endOffset > visibleEnd || startOffset < current && endOffset - startOffset > size
                    ? endOffset - visibleEnd
                    : startOffset < current && endOffset - startOffset <= size ? startOffset - current : 0.0f;
            target.setFloatValue(target.getFloatValue() + delta);
            this.bounds = bounds;
        }
        // Clamping runs on every call, so a smaller limit pulls the offset back even when the
        // bounds did not change.
        target.setFloatValue(ConstraintsFactory.clamp(target.getFloatValue(), 0.0f, maximum));
        this.position.setIntValue(size);
    }

    /** Saver/restorer for DragOffsetState. */
    public static final Saver StateSaver = ListSaverKt.listSaver(
        new PreviewDispatcher(2),
        new ClickHandler(10)
    );
}
