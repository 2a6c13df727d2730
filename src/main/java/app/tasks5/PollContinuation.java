/*
 * Holds the resume state of the static AppUtils.resolveAudioFlags, with an Episode, a repository
 * and a flag. invokeSuspend saves the incoming value and calls that method again with this
 * continuation.
 */
package app.tasks5;

import app.shared.util.AppUtils;
import flow2.ListenedContentRepository;
import podcast.Episode;

/**
 * Coroutine continuation for AppUtils.resolveAudioFlags().
 */
public final class PollContinuation extends af1.c_2 {
    public Episode source;
    public boolean flag;
    public ListenedContentRepository client;
    public Object result;
    public int state;

    public PollContinuation(ye1.a_2 coroutinecontinuation) {
        super(coroutinecontinuation);
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Only the sign bit is set, so state 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return AppUtils.resolveAudioFlags(null, null, null, this);
    }
}
