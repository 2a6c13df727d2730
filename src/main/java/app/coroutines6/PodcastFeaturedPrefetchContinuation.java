/*
 * Holds the paused state of PodcastFeaturedPrefetchWorker.doWork. invokeSuspend keeps the result
 * it is given and sets the sign bit of label. It then calls doWork on the stored worker with this
 * continuation.
 */
package app.coroutines6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.priraro.liskov.sync.worker.PodcastFeaturedPrefetchWorker;

public final class PodcastFeaturedPrefetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PodcastFeaturedPrefetchWorker worker;

    public PodcastFeaturedPrefetchContinuation(PodcastFeaturedPrefetchWorker worker, ContinuationImpl continuation) {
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
