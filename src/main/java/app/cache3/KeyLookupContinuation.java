/*
 * On resume it records the incoming value, sets the sign bit of state and returns whatever
 * syncMiveVia returns, suspended marker included, without wrapping it.
 */
package app.cache3;

import app.continuation2.CoroutineContinuation;

/**
 * Frame for resuming syncMiveVia. The key field is held here between steps.
 */
public final class KeyLookupContinuation extends CoroutineContinuation {
    public final EditionRepositoryImpl repo;
    public String key;
    public int state;
    public Object value;

    public KeyLookupContinuation(EditionRepositoryImpl editionRepositoryImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repo = editionRepositoryImpl;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks the frame as resumed, while the low bits keep the step.
        this.state |= Integer.MIN_VALUE;
        return this.repo.syncMiveVia(null, this);
    }
}
