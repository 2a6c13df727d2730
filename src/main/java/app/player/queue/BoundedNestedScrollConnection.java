/*
 * Lets one lazy list take part of a vertical nested scroll before its children. Before each scroll
 * it reads the y delta and passes it to the draggable list, depending on the delta's sign and on
 * whether the two lists can still move.
 */
package app.player.queue;

import androidx.compose.foundation.lazy.LazyListState;
import app.nestedscroll.NestedScrollConnection;

public final class BoundedNestedScrollConnection implements NestedScrollConnection {
    public final LazyListState anchorState;
    public final LazyListState draggableState;

    public BoundedNestedScrollConnection(LazyListState draggableState, LazyListState anchorState) {
        this.draggableState = draggableState;
        this.anchorState = anchorState;
    }

    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        long shouldConsume = 0;
        // y is unpacked from the low 32 bits. A negative y goes to the draggable list only while
        // that list can scroll backward. A positive y goes to it only when the anchor list cannot
        // scroll forward and the draggable list still can. The delta is negated into consumeScroll
        // and the result is negated back, so the returned y keeps the sign of available. Returning
        // 0 consumes nothing.
        if (Float.intBitsToFloat((int) (available & 4294967295L)) < 0.0f && this.draggableState.canScrollBackward()) {
            float consumedY = -this.draggableState.scrollBehavior.consumeScroll(-Float.intBitsToFloat((int) (available & 4294967295L)));
            // Offset(0, consumedY): x in the high 32 bits, y in the low 32 bits
            shouldConsume = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(consumedY) & 4294967295L);
        } else if (Float.intBitsToFloat((int) (available & 4294967295L)) > 0.0f && !this.anchorState.canScrollForward() && this.draggableState.canScrollForward()) {
            float consumedY = -this.draggableState.scrollBehavior.consumeScroll(-Float.intBitsToFloat((int) (available & 4294967295L)));
            shouldConsume = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(consumedY) & 4294967295L);
        }
        return shouldConsume;
    }
}
