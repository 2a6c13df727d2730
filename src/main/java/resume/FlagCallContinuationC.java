/*
 * Keeps the suspended state of MultiDelegate.updateSettings. After recording the result, it
 * resumes by passing false and this object back into that method.
 */
package resume;

import app.session.MultiDelegate;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagCallContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiDelegate delegate;

    public FlagCallContinuationC(MultiDelegate multiDelegate, ContinuationImpl completion) {
        super(completion);
        this.delegate = multiDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is what marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.updateSettings(false, this);
    }
}
