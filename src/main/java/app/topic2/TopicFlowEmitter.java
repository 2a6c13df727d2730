/*
 * A FlowCollector for TopicViewModel whose variant picks the reaction. Variant 0 takes numbers
 * and, when one is positive, copies the view model's fallbackState into topicStateFlow. Any other
 * variant wraps each emitted list in PublishFilteredItems and dispatches it.
 */
package app.topic2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import publish.PublishFilteredItems;

import java.util.List;

import kotlin.Unit;

public final class TopicFlowEmitter implements FlowCollector {
    public final int variant;
    public final TopicViewModel viewModel;

    public TopicFlowEmitter(TopicViewModel topicViewModel, int i) {
        this.variant = i;
        this.viewModel = topicViewModel;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.variant;
        TopicViewModel topicViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Zero or negative values leave topicStateFlow unchanged. A non-Number value
                // throws ClassCastException.
                if (((Number) obj).intValue() > 0) {
                    // fallbackState is the paging event that TopicUpdateFlow variant 2 stores on
                    // every event.
                    topicViewModel.topicStateFlow.set(topicViewModel.fallbackState);
                }
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                // The list is passed on as received, with no copy made here.
                PublishFilteredItems publishFilteredItems = new PublishFilteredItems(list, 6);
                int i2 = TopicViewModel.$stable;
                topicViewModel.dispatch(publishFilteredItems);
                return Unit.INSTANCE;
        }
    }
}
