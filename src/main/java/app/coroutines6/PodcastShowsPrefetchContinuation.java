/*
 * Holds the suspended state of PodcastShowsPrefetchWorker.doWork, including an index that must
 * outlive the suspension. invokeSuspend stores the result and sets label's sign bit. It then
 * resumes doWork on worker2, the worker passed to the constructor.
 */
package app.coroutines6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.priraro.liskov.sync.worker.PodcastShowsPrefetchWorker;

public final class PodcastShowsPrefetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public PodcastShowsPrefetchWorker worker;
    public final PodcastShowsPrefetchWorker worker2;

    public int index;

    public PodcastShowsPrefetchContinuation(PodcastShowsPrefetchWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker2 = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker2.doWork(this);
    }
}
