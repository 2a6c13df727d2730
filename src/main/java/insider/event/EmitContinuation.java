/*
 * Resumes emit on the owning StateCollector, keeping the delivered value and passing itself back
 * as the continuation.
 */
package insider.event;

import app.continuation2.CoroutineContinuation;
import app.event.EventDetailResult;

public final class EmitContinuation extends CoroutineContinuation {
    public EventDetailResult holder;
    public ni1.j_2 iterator;
    public int flags;
    public final StateCollector owner;
    public Object result;
    public int index;

    public EmitContinuation(StateCollector stateCollector2, ye1.a_2 continuation) {
        super(continuation);
        this.owner = stateCollector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Here the sign bit is set on index, not on flags, and emit is re-entered with a null
        // first argument.
        this.index |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
