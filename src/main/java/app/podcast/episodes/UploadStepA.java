/*
 * Continuation frame for EpisodesRemoteMediator.fetchRemoteKeyForEpisode. Each resume records the
 * incoming value, sets the sign bit of resumeLabel and calls the mediator with null and itself,
 * returning whatever it yields.
 */
package app.podcast.episodes;

import ff1.c_2;

public final class UploadStepA extends c_2 {
    public final EpisodesRemoteMediator delegate;
    public Object result;
    public String name;
    public int resumeLabel;

    public UploadStepA(EpisodesRemoteMediator delegate, c_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resumeLabel |= Integer.MIN_VALUE;
        Object out = delegate.fetchRemoteKeyForEpisode(null, this);
        // tail call: propagate the coroutine's own result (CoroutineSingletons or value), unwrapped
        return out;
    }
}
