/*
 * One coroutine body class serving three bookmark tasks, chosen by kind: 0 refreshes bookmarks, 1
 * refreshes only when the UI state is not already loading, and 2 resets paging and requests a
 * reload. create builds a fresh instance with the same kind and view model, bound to the given
 * continuation. invoke builds one and runs invokeSuspend on it at once. No body suspends, so each
 * finishes in a single pass and returns Unit.
 */
package app.bookmarks;

import common.AppUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import coroutines.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetStateCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final BookmarksViewModel viewModel;

    public ResetStateCoroutine(BookmarksViewModel bookmarksViewModel, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = bookmarksViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The kind is carried over so the new instance runs the same body; every value other than
        // 0 and 1 becomes 2.
        switch (this.kind) {
            case 0:
                return new ResetStateCoroutine(this.viewModel, continuation, 0);
            case 1:
                return new ResetStateCoroutine(this.viewModel, continuation, 1);
            default:
                return new ResetStateCoroutine(this.viewModel, continuation, 2);
        }
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                ((Boolean) obj).booleanValue();
                return ((ResetStateCoroutine) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        BookmarksViewModel bookmarksViewModel = this.viewModel;
        switch (kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                bookmarksViewModel.refreshBookmarks(false);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                // If the current state already says loading, the task returns without changing
                // state, so this path never starts a second load on top of a running one.
                if (((BookmarkUiState) bookmarksViewModel.getState().stateHolder.getValue()).isLoading) {
                    return Unit.INSTANCE;
                }
                bookmarksViewModel.applyChange(ReadingState.INSTANCE);
                bookmarksViewModel.refreshBookmarks(false);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                MutableStateFlow pagingRefresh = bookmarksViewModel.pagingRefresh;
                Boolean bool = Boolean.FALSE;
                pagingRefresh.getClass();
                // The paging-refresh flag is set to false before the pager session is reset and a
                // reload is requested.
                pagingRefresh.updateState(null, bool);
                bookmarksViewModel.pagerSession.reset();
                bookmarksViewModel.requestReload();
                return Unit.INSTANCE;
        }
    }
}
