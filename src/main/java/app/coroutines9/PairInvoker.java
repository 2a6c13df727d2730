/*
 * A singleton collector for Pair values whose first part is a CarouselCollectionItems. When the
 * second part is non-null, it runs the item's suspending action with the caller's continuation.
 */
package app.coroutines9;

import app.dispatch3.CarouselCollectionItems;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class PairInvoker implements FlowCollector {
    public static final PairInvoker INSTANCE = new PairInvoker();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Pair pair = (Pair) obj;
        CarouselCollectionItems carouselCollectionItemsComponent1 = (CarouselCollectionItems) pair.component1();
        // A null second part skips the action entirely.
        if ((Pair) pair.component2() != null) {
            Object objInvoke = carouselCollectionItemsComponent1.action.invoke(continuation);
            // The suspension marker is passed up, so the collecting coroutine suspends until the
            // action resumes it. Any other result of the action is discarded in favour of Unit.
            if (objInvoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return objInvoke;
            }
        }
        return Unit.INSTANCE;
    }
}
