/*
 * Frame for CymeDexViewModel.hasCriticalError. invokeSuspend records the resumed value in
 * result and sets the sign bit of label. It then calls hasCriticalError again with the view model
 * and this object, returning its answer.
 */
package cymedex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CymeDexViewModel this$0;

    public LoadDataContinuation(CymeDexViewModel cymeDexViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cymeDexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CymeDexViewModel.hasCriticalError(this.this$0, this);
    }
}
