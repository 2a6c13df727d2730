/*
 * Keeps the suspended state of an exchangeTokens call on AuthTokenExchangeEntryPoint. The fields
 * carry values across suspension points, and label records where execution resumes.
 */
package app.async;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends ContinuationImpl {

    public final AuthTokenExchangeEntryPoint entryPoint;
    public Mutex mutex;
    public Iterator iterator;
    public Object result;
    public FeaturedPodcast podcast;
    public Map inputMap;
    public Map outputMap;
    public Object current;
    public int label;

    public SuspendContinuation(AuthTokenExchangeEntryPoint authTokenExchangeEntryPoint, Continuation continuation) {
        super(continuation);
        this.entryPoint = authTokenExchangeEntryPoint;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and mark the continuation as resumed before re-entering
        this.result = obj;
        // Setting the sign bit leaves the low bits, the resume point, unchanged.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with this same object, so execution resumes from the stored fields and result.
        return this.entryPoint.exchangeTokens(this);
    }
}
