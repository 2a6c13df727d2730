/*
 * Suspension frame for ConfigLoader.loadConfig that keeps an Iterator field alongside the resumed
 * value and a state counter.
 */
package app.config7;

import java.util.Iterator;

import app.continuation2.CoroutineContinuation;

public final class IteratorContinuation extends CoroutineContinuation {
    public final ConfigLoader owner;
    public Iterator iterator;
    public int state;
    public Object value;

    public IteratorContinuation(ConfigLoader configLoader, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = configLoader;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        // The first argument is null, and the call's result, suspended marker included, is
        // returned unwrapped.
        return this.owner.loadConfig(null, this);
    }
}
