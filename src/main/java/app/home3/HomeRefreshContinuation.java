/*
 * Keeps the state of a suspended loadContinueListeningEpisodes call. The dispatcher, collection
 * result, show-list model, items, ad placements and counters hold values across suspensions. On
 * resume, invokeSuspend stores the result and calls the method again with null inputs, false and
 * this object, then returns its result.
 */
package app.home3;

import app.adparams.HomeAdPlacementsResult;
import app.home4.HomeCollectionResult;
import app.system.TaskDispatcher;
import ui.model.ShowListUiModel;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeRefreshContinuation extends ContinuationImpl {
    public TaskDispatcher taskDispatcher;
    public HomeCollectionResult collectionResult;
    public ShowListUiModel showListUiModel;
    public List items;
    public HomeAdPlacementsResult adPlacementsResult;
    public boolean flag;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public HomeRefreshContinuation(HomeViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadContinueListeningEpisodes(null, null, false, null, this);
    }
}
