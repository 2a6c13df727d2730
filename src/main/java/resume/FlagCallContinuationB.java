/*
 * Resumption state for ActionHandler.updateSetting. invokeSuspend saves the result, sets the
 * label's sign bit and re-enters the method with false and itself.
 */
package resume;

import app.core3.ActionHandler;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagCallContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final ActionHandler handler;

    public FlagCallContinuationB(ActionHandler actionHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = actionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The method's return value, which may be the suspended marker, goes straight back to the
        // caller.
        Object result = handler.updateSetting(false, this);
        return result;
    }
}
