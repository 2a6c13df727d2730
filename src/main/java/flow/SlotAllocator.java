/*
 * Tracks one sequence number claimed from a MutableStateFlow2. matches claims the channel's
 * current seq when none is held, and createCollectors releases it and returns that seq's waiters.
 */
package flow;

import app.task.FlowFilter;
import app.task.FlowSlot;
import kotlin.coroutines.Continuation;

public final class SlotAllocator extends FlowFilter {
    public pi1.k_2 pendingWaiter;
    public long pendingSeq;

    @Override
    public final boolean matches(FlowSlot slot) {
        MutableStateFlow2 channel = (MutableStateFlow2) slot;
        long slotSeq = this.pendingSeq;
        // A non-negative pendingSeq means a sequence is already held, so further claims are
        // refused until createCollectors resets it to -1.
        if (slotSeq >= 0L) {
            return false;
        } else {
            long seq = channel.seq;
            // minSeq only ever moves down here. For example, seq 7 with minSeq 9 sets minSeq to 7,
            // while seq 12 leaves it at 9.
            if (seq < channel.minSeq) {
                channel.minSeq = seq;
            }

            this.pendingSeq = seq;
            return true;
        }
    }

    @Override
    public final Continuation[] createCollectors(FlowSlot slot) {
        MutableStateFlow2 channel = (MutableStateFlow2) slot;
        long seq = this.pendingSeq;
        this.pendingSeq = -1L;
        this.pendingWaiter = null;
        return channel.takeWaiters(seq);
    }
}
