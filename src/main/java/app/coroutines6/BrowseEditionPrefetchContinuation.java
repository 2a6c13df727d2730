package app.coroutines6;

import app.continuation2.c_2;

import com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker;

public final class BrowseEditionPrefetchContinuation extends c_2 {
    public Object result;
    public int label;
    public final BrowseEditionPrefetchWorker worker;

    public BrowseEditionPrefetchContinuation(BrowseEditionPrefetchWorker worker, c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells doWork it is being resumed. The lower bits keep the step
        // number unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
