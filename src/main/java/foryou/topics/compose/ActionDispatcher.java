/*
 * Routes a click to one of the AllTopicsHandler's Function0 callbacks, chosen by kind, and returns
 * Unit. Kinds 0, 1 and 5, and any value outside 0 to 5, call onRetryClick; 2 calls onCancelClick,
 * 3 calls onSaveClick and 4 calls navigateBack.
 */
package foryou.topics.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import forYou.topics.AllTopicsHandler;

public final class ActionDispatcher implements Function0 {

    /**
     * Fixed at construction, so an instance always fires the same callback; the callback is read
     * from the model at each click.
     */
    public final int kind;
    public final AllTopicsHandler model;

    public ActionDispatcher(AllTopicsHandler allTopicsHandler, int kind) {
        this.kind = kind;
        this.model = allTopicsHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.model.onRetryClick.invoke();
                return Unit.INSTANCE;
            case 1:
                this.model.onRetryClick.invoke();
                return Unit.INSTANCE;
            case 2:
                this.model.onCancelClick.invoke();
                return Unit.INSTANCE;
            case 3:
                this.model.onSaveClick.invoke();
                return Unit.INSTANCE;
            case 4:
                this.model.navigateBack.invoke();
                return Unit.INSTANCE;
            case 5:
                this.model.onRetryClick.invoke();
                return Unit.INSTANCE;
            default:
                this.model.onRetryClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
