/*
 * Suspension frame for AllShowsCache.loadCachedAllShows. Resuming saves the result, marks state
 * with its sign bit and re-enters that call with a null argument, returning its value unwrapped.
 */
package app.flow6;

import app.continuation2.CoroutineContinuation;

public final class ServiceCallContinuation extends CoroutineContinuation {
    public final AllShowsCache owner;
    public Object result;
    public int state;

    public ServiceCallContinuation(AllShowsCache allShowsCache, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = allShowsCache;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadCachedAllShows(null, this);
    }
}
