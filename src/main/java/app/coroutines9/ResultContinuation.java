/*
 * A suspension frame for the supplier's invoke: it stores the value delivered on resumption in
 * result, marks the frame resumed through the sign bit of label, and calls invoke again with
 * itself.
 */
package app.coroutines9;

import app.continuation2.CoroutineContinuation;
import app.dispatch3.SessionState;
import kotlin.coroutines.Continuation;

public final class ResultContinuation extends CoroutineContinuation {
    /**
     * This class never reads or writes flow, inputState or owner; they are public, so code holding
     * the frame can keep values in them.
     */
    public PreviewLambdaSupplier flow;
    public HomeIconContent inputState;
    public SessionState owner;
    public Object result;
    public int label;
    public final PreviewLambdaSupplier supplier;

    public ResultContinuation(PreviewLambdaSupplier previewLambdaSupplier, Continuation continuation) {
        super(continuation);
        this.supplier = previewLambdaSupplier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.supplier.invoke(null, this);
    }
}
