/*
 * Holds the resume state of AuthDebugIapsViewModel.emit. L$0 keeps a FlowCollector and L$1 keeps a
 * CarouselCollectionItems across a suspension. invokeSuspend records the result, sets the sign bit
 * of label and calls emit again with null and this continuation.
 */
package app.coroutines9;

import app.dispatch3.CarouselCollectionItems;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowContinuation extends ContinuationImpl {
    public FlowCollector L$0;
    public CarouselCollectionItems L$1;
    public Object result;
    public int label;
    public final AuthDebugIapsViewModel this$0;

    public FlowContinuation(AuthDebugIapsViewModel authDebugIapsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = authDebugIapsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
