/*
 * Suspended state of PodcastHomeViewModel.loadPodcastList, holding a list of pages and a boolean
 * between steps. Resuming stores the value, sets the sign bit of label and re-enters
 * loadPodcastList with this continuation.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import app.error.DisplayError;
import java.util.List;

public final class LoadListContinuation extends CoroutineContinuation {

    public final PodcastHomeViewModel viewModel;
    public Object result;
    public List pages;
    public int label;
    public boolean flag;

    public LoadListContinuation(PodcastHomeViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the step number in the low bits, so a label of 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        DisplayError defaultState = PodcastHomeViewModel.defaultState;
        return viewModel.loadPodcastList(false, this);
    }
}
