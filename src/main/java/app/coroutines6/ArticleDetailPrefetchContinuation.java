package app.coroutines6;

import app.continuation2.c_2;

import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker;

public final class ArticleDetailPrefetchContinuation extends c_2 {
    public Object result;
    public int label;
    public final ArticleDetailPrefetchWorker worker;

    public ArticleDetailPrefetchContinuation(ArticleDetailPrefetchWorker worker, c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume rather than a fresh call. The low bits
        // still hold the step reached.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
