package app.coroutines6;

import app.continuation2.c_2;

import com.priraro.liskov.sync.worker.PodcastListEpisodesPrefetchWorker;

public final class PodcastListEpisodesPrefetchContinuation extends c_2 {
    public Object result;
    public int label;
    public final PodcastListEpisodesPrefetchWorker worker;

    public PodcastListEpisodesPrefetchContinuation(PodcastListEpisodesPrefetchWorker worker, c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume for doWork. The lower bits still hold the step
        // reached.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
