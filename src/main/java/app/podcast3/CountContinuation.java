/*
 * Resume state for the static PodcastEpisodeRepositoryImpl.countEpisodesInRange, which is given
 * the held repository, null and 0. Fields for metadata, an int offset and a boxed Integer sit
 * beside label and result.
 */
package app.podcast3;

import app.podcast.AudioMetadata;

public final class CountContinuation extends ff1.c_2 {
    public AudioMetadata metadata;
    public int offset;
    public int label;
    public Integer num;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;

    public CountContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The helper's return value, suspended or not, is passed back unwrapped.
        return PodcastEpisodeRepositoryImpl.countEpisodesInRange(this.repository, null, 0, this);
    }
}
