/*
 * Keeps the state of a suspended refreshHomeData call. collectionResult, showListUiModel, items,
 * flag and index hold values across the suspension. On resume, invokeSuspend stores the result and
 * calls refreshHomeData again with null, false and this object.
 */
package app.home3;

import app.home4.HomeCollectionResult;
import ui.model.ShowListUiModel;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeRecordContinuation extends ContinuationImpl {
    public HomeCollectionResult collectionResult;
    public ShowListUiModel showListUiModel;
    public ArrayList items;
    public boolean flag;
    public int index;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public HomeRecordContinuation(HomeViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.refreshHomeData(null, false, this);
    }
}
