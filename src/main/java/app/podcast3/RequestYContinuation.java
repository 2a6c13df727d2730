/*
 * Resume state for getMaxEpisodeNumber on the held repository, with a name string and an
 * AudioMetadata field called uuid alongside.
 */
package app.podcast3;

import app.podcast.AudioMetadata;

public final class RequestYContinuation extends ff1.c_2 {
    public String name;
    public int label;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;
    public AudioMetadata uuid;

    public RequestYContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Each resume records obj, sets label's sign bit and returns the repository's result
        // without wrapping.
        return this.repository.getMaxEpisodeNumber(null, this);
    }
}
