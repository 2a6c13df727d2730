/*
 * Resume state for fetchPodcastEpisodeList on the held PodcastEpisodeStore, with fields for a
 * mini-player flag and a list beside label and result.
 */
package app.podcast3;

import java.util.List;

public final class ListContinuation extends ff1.c_2 {
    public boolean isMiniPlayerPlaying;
    public int label;
    public Object result;
    public final PodcastEpisodeStore store;
    public List thereAreEpisodesOngoing;

    public ListContinuation(PodcastEpisodeStore store, ff1.c_2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Each resume records obj, sets label's sign bit and returns the store's result as is.
        return this.store.fetchPodcastEpisodeList(null, false, null, this);
    }
}
