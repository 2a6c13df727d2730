/*
 * Zero-argument callback that maps a fixed index to one FeedViewModel operation. Indices 0 to 6
 * each send a different singleton action through sendAction, and 7 applies FeedStateTransform(1)
 * via updateState. Every other value, negatives included, launches FeedActionContinuation built
 * with argument 6.
 */
package app.feed;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineBuilders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SectionActions implements Function0 {
    public final int index;
    public final FeedViewModel owner;
    public SectionActions(FeedViewModel feedViewModel, int i) {
        this.index = i;
        this.owner = feedViewModel;
    }
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.owner.sendAction(ChapterState.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.owner.sendAction(SelectionState.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.owner.sendAction(ApiSession.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.owner.sendAction(PreviewStateProvider.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.owner.sendAction(GraphicsLayerWriter.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.owner.sendAction(FeedColumnAction.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.owner.sendAction(MediaToLiveEvent.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.owner.updateState(new FeedStateTransform(1));
                return Unit.INSTANCE;
            default:
                FeedViewModel feedViewModel = this.owner;
                // viewModelScope is cancelled when the view model is cleared, so this launched
                // work ends with it; it runs on the view model's ioDispatcher rather than on the
                // calling thread.
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(feedViewModel), feedViewModel.ioDispatcher, null, new FeedActionContinuation(feedViewModel, null, 6), 2);
                return Unit.INSTANCE;
        }
    }
}
