/*
 * Resume state for PodcastShowViewModel.loadPlayableContent that keeps a title and a flag across a
 * suspension. invokeSuspend records the resume value, marks label with the sign bit and re-enters
 * loadPlayableContent with itself.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;

public final class ResumeContinuation extends CoroutineContinuation {

    public final PodcastShowViewModel viewModel;
    public Object result;
    public String title;
    public int label;
    public boolean flag;

    public ResumeContinuation(PodcastShowViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadPlayableContent(null, false, null, this);
    }
}
