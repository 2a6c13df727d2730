/*
 * Holds the resume state of the static CommonHelpers.resolveAudioState, with an Episode, a
 * repository and a flag. invokeSuspend saves the incoming value and calls that method again with
 * this continuation.
 */
package app.tasks5;

import app.util4.CommonHelpers;
import flow2.ListenedContentRepository;
import podcast.Episode;

/**
 * Coroutine continuation for CommonHelpers.resolveAudioState().
 */
public final class DrainContinuation extends af1.c_2 {
    public Object result;
    public int state;
    public boolean flag;
    public ListenedContentRepository client;
    public Episode source;

    public DrainContinuation(ye1.a_2 coroutinecontinuation) {
        super(coroutinecontinuation);
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Only the sign bit is set, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return CommonHelpers.resolveAudioState(null, null, null, this);
    }
}
