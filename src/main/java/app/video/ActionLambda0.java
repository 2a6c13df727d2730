/*
 * Wraps a LazyPagingItems as a no-argument Kotlin function that asks it to retry loading and then
 * returns Unit, so it can be passed to any slot that expects a plain callback.
 */
package app.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.paging.compose.LazyPagingItems;

public final class ActionLambda0 implements Function0 {
    public final int caseIndex;
    public final LazyPagingItems owner;

    public ActionLambda0(LazyPagingItems composableContent, int i) {
        this.caseIndex = i;
        this.owner = composableContent;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        LazyPagingItems owner = this.owner;
        // Every branch, including the default for values outside 0 to 4, makes the same retry
        // call, so caseIndex never changes the result.
        switch (caseIndex) {
            case 0:
                owner.retry();
                return Unit.INSTANCE;
            case 1:
                owner.retry();
                return Unit.INSTANCE;
            case 2:
                owner.retry();
                return Unit.INSTANCE;
            case 3:
                owner.retry();
                return Unit.INSTANCE;
            case 4:
                owner.retry();
                return Unit.INSTANCE;
            default:
                owner.retry();
                return Unit.INSTANCE;
        }
    }
}
