/*
 * Suspended state of PodcastShowViewModel.cacheArticleStub, which keeps a URL between steps. On
 * resume it saves the value, sets the sign bit of label and calls that static method again with
 * the view model and itself.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;

public final class ReloadContinuation extends CoroutineContinuation {

    public final PodcastShowViewModel viewModel;
    public Object result;
    public String url;
    public int label;

    public ReloadContinuation(PodcastShowViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PodcastShowViewModel.cacheArticleStub(viewModel, null, null, this);
    }
}
