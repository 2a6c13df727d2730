/*
 * Carries the paused state of ArticleDetailPrefetchWorker.doWork so the method can be resumed.
 * invokeSuspend stores the delivered result, marks label and calls doWork again with this same
 * object.
 */
package app.coroutines6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker;

public final class ArticleDetailPrefetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ArticleDetailPrefetchWorker worker;

    public ArticleDetailPrefetchContinuation(ArticleDetailPrefetchWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit. A stored label of 2 becomes
        // -2147483646, and its low bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
