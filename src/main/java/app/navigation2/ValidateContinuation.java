/*
 * Suspended state of PodcastShowViewModel.loadArticleRelation, keeping an Episode between steps.
 * Resuming stores the value, marks label with the sign bit and re-enters loadArticleRelation with
 * this continuation.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import podcast.Episode;

public final class ValidateContinuation extends CoroutineContinuation {

    public final PodcastShowViewModel viewModel;
    public Object result;
    public Episode pageState;
    public int label;

    public ValidateContinuation(PodcastShowViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadArticleRelation(null, this);
    }
}
