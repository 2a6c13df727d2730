/*
 * Saved frame for CymeDexViewModel.loadInsiderData. invokeSuspend stores the resumed value in
 * L$1 and marks label with its sign bit. It then calls loadInsiderData again with null and this
 * object, returning whatever that returns.
 */
package cymedex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadInsiderContinuation extends ContinuationImpl {
    public String L$0;
    public Object L$1;
    public int label;
    public final CymeDexViewModel this$0;

    public LoadInsiderContinuation(CymeDexViewModel cymeDexViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cymeDexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$1 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadInsiderData(null, this);
    }
}
