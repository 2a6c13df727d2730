/*
 * Holds handleAudioSelection's state between suspensions: the url, items, request and response it
 * is working on, plus the last result and the resume label.
 */
package app.continuelistening;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import audio.AudioTrackRequest;

import playback.PlaybackResponse;

public final class FetchContinuation extends ContinuationImpl {
    public String url;
    public List items;
    public AudioTrackRequest request;
    public PlaybackResponse response;
    public Object result;
    public int resumeState;
    public final PodcastsFeedViewModel session;

    public FetchContinuation(PodcastsFeedViewModel podcastsFeedViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.session = podcastsFeedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        // On resumption, the four data arguments are passed as null; the function receives this
        // continuation, which carries the saved fields.
        return PodcastsFeedViewModel.handleAudioSelection(this.session, null, null, null, null, this);
    }
}
