/*
 * One fixed-size block of semaphore cells in a chain of segments. The cell array and g() are both
 * sized by SemaphoreConstants.segmentSize, so they always agree.
 */
package semaphore;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

import qi1.v_2;

public final class SemaphoreSegment extends v_2 {
    public final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment segment, int i) {
        super(id, segment, i);
        // Cells start out null, and entries are later replaced by marker tokens such as
        // cancelledToken.
        this.cells = new AtomicReferenceArray(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int g() {
        return SemaphoreConstants.segmentSize;
    }

    // Marks the cell as cancelled before notifying the segment
    @Override
    public final void h(int i, CoroutineContext coroutineContext) {
        this.cells.set(i, SemaphoreConstants.cancelledToken);
        i();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + c + ", hashCode=" + hashCode() + ']';
    }
}
