/*
 * Suspended state for StateProducer.produce: resuming saves the result in value, sets the top bit
 * of label and calls produce on source with this object; instance can hold a StateProducer between
 * calls.
 */
package app.sessions;

import app.continuation2.CoroutineContinuation;

/**
 * State machine continuation for {@link StateProducer#produce}.
 */
public final class SuspendStateTwo extends CoroutineContinuation {
    public StateProducer instance;
    public Object        value;
    public int           label;
    public final StateProducer source;

    public SuspendStateTwo(StateProducer source, CoroutineContinuation sm) {
        super(sm);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.produce(this);
    }
}
