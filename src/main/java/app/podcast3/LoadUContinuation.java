/*
 * Resume state for fetchPodcastShowEpisode on a held PodcastEpisodeRepository, with a uuid field
 * beside label and result.
 */
package app.podcast3;

public final class LoadUContinuation extends ff1.c_2 {
    public int label;
    public Object result;
    public final PodcastEpisodeRepository repository;
    public String uuid;

    public LoadUContinuation(PodcastEpisodeRepository repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Each resume stores obj, sets label's sign bit and returns the call's result unwrapped.
        return this.repository.fetchPodcastShowEpisode(null, null, null, 0, 0, null, this);
    }
}
