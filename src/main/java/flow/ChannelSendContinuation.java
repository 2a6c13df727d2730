/*
 * Holds the suspended state for a MutableStateFlow2 slot wait, with fields for the waiting job,
 * channel, allocator and collector. Resuming it hands control back to MutableStateFlow2.awaitSlot.
 */
package flow;

import app.coroutine.CoroutineJob;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelSendContinuation extends ContinuationImpl {
    public CoroutineJob waiter;
    public Object result;
    public int label;
    public MutableStateFlow2 channel;
    public SlotAllocator allocator;
    public final MutableStateFlow2 owner;
    public FlowCollector collector;

    public ChannelSendContinuation(MutableStateFlow2 mutableStateFlow2, Continuation completion) {
        super(completion);
        this.owner = mutableStateFlow2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        MutableStateFlow2.awaitSlot(this.owner, null, this);
        // The return value of awaitSlot is discarded and the suspended marker is always returned,
        // so the resuming caller treats the coroutine as still suspended.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
