package app.navigation2;

import app.content.feed.PodcastEpisode;
import app.continuation2.CoroutineContinuation;
import app.dispatch25.MultiCollector;
import app.player.ui.AudioPlayerViewModel;
import kotlin.coroutines.Continuation;

/**
 * Resumable frame for MultiCollector.handleNavigation. file and item keep the player model and the
 * episode across the suspension.
 */
public final class ProcessActionContinuation extends CoroutineContinuation {

    public final MultiCollector repository;
    public AudioPlayerViewModel file;
    public PodcastEpisode item;
    public Object result;
    public int label;

    public ProcessActionContinuation(MultiCollector repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return repository.handleNavigation(null, this);
    }
}
