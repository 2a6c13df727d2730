/*
 * Suspension frame for ArticleDetailViewModel.loadWeeklyAdArticles, not
 * ArticleDetailItemViewModel, with a LinkedHashMap slot and an ArrayList slot.
 */
package app.articledetail;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SymeZaContinuation extends ContinuationImpl {

    public LinkedHashMap groupedItems;

    public ArrayList items;

    public Object result;

    public int resultState;

    public final ArticleDetailViewModel viewModel;

    public SymeZaContinuation(ArticleDetailViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * Saves the resumed value, sets the resumption bit, and re-enters loadWeeklyAdArticles with
     * its view model and this frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return ArticleDetailViewModel.loadWeeklyAdArticles(this.viewModel, this);
    }
}
