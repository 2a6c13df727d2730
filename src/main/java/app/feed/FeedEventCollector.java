/*
 * Flow collector that feeds emitted values into a FeedViewModel. With kind 0, each emission is
 * treated as a List and applied through updateState, wrapped in a DispatchLambda. With any other
 * kind, it is treated as an Account2 or null. A non-null account calls reload, while null first
 * applies FeedStateTransform(6) and then calls refresh, in that order.
 */
package app.feed;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import app.compose2.DispatchLambda;
import account.model.Account2;

public final class FeedEventCollector implements FlowCollector {
    public final int kind;
    public final FeedViewModel owner;
    public FeedEventCollector(FeedViewModel feedViewModel, int i) {
        this.kind = i;
        this.owner = feedViewModel;
    }
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                DispatchLambda dispatchLambda = new DispatchLambda((List) obj, 27);
                this.owner.updateState(dispatchLambda);
                return Unit.INSTANCE;
            default:
                Account2 account2 = (Account2) obj;
                if (account2 != null) {
                    this.owner.reload();
                } else {
                    this.owner.updateState(new FeedStateTransform(6));
                    this.owner.refresh();
                }
                return Unit.INSTANCE;
        }
    }
}
