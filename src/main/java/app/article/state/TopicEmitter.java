/*
 * Collector for two TopicViewModel flows. Kind 0 takes a number and, when it is above zero, publishes
 * initialUiState to uiState. Any other kind dispatches a ListLambda wrapping the received
 * list.
 */
package app.article.state;

import java.util.List;

import kotlin.Unit;

import app.feed.events.ListLambda;

public final class TopicEmitter implements si1.j_2 {
    public final int kind;
    public final TopicViewModel viewModel;

    public TopicEmitter(TopicViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, df1.a_2 continuation) {
        int kind = this.kind;
        TopicViewModel viewModel = this.viewModel;
        boolean positive = true;

        switch (kind) {
            case 0:
                // Zero and negative values leave state untouched: 0 skips the copy while 2 applies
                // it.
                if (((Number) value).intValue() <= 0) {
                    positive = false;
                }

                if (positive) {
                    viewModel.uiState.setValue(viewModel.initialUiState);
                }

                return Unit.INSTANCE;
            default:
                viewModel.dispatch(new ListLambda((List) value, 10));
                return Unit.INSTANCE;
        }
    }
}
