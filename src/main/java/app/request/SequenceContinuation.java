/*
 * Resumption frame for FeaturedPodcast.collect. Across suspensions it holds the source and the
 * iterator being walked, so re-entering collect with this object lets collection continue where it
 * stopped.
 */
package app.request;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

public final class SequenceContinuation extends ContinuationImpl {
    public Flow source;
    public Iterator iterator;
    public Object result;
    public int label;
    public final Flow flow;

    public SequenceContinuation(Flow flow, ContinuationImpl continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, and collect receives null for its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
