/*
 * Carries TopicPrefetchWorker.doWork across a suspension. invokeSuspend records the result and
 * sets label's sign bit, leaving the low bits alone. It then calls doWork on the stored worker
 * with this continuation.
 */
package app.coroutines6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.priraro.liskov.sync.worker.TopicPrefetchWorker;

public final class TopicPrefetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TopicPrefetchWorker worker;

    public TopicPrefetchContinuation(TopicPrefetchWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
