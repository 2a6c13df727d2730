/*
 * A no-argument callback whose behaviour is picked by kind, so one class serves several UI
 * handlers of a BookmarksViewModel. Most kinds forward one singleton action to applyChange or
 * onAction and return Unit. Kind 2 instead returns whatever getBookmarks gives back.
 */
package app.bookmarks;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import coroutines.CoroutineLauncher;

public final class UiActionCallback implements Function0 {
    /**
     * 0 refreshes, 1 starts a load, 2 reads bookmarks, and 3 to 7 send the show/hide actions; any
     * other value sends ClearStateAction.
     */
    public final int kind;
    public final BookmarksViewModel viewModel;

    public UiActionCallback(BookmarksViewModel bookmarksViewModel, int kind) {
        this.kind = kind;
        this.viewModel = bookmarksViewModel;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.applyChange(RefreshAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.applyChange(StartLoadAction.INSTANCE);
                // After the start-load change is recorded, this launches ResetStateCoroutine kind
                // 0 in the view model's scope. That coroutine calls refreshBookmarks(false), so
                // the refresh runs after the state update rather than inside this call.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.viewModel), null, null, new ResetStateCoroutine(this.viewModel, null, 0), 3);
                return Unit.INSTANCE;
            case 2:
                return this.viewModel.getBookmarks();
            case 3:
                this.viewModel.onAction(ShowLoadingAction.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.onAction(HideLoadingAction.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.onAction(ShowErrorAction.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.viewModel.onAction(ShowContentAction.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.viewModel.onAction(ShowEmptyAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.onAction(ClearStateAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
