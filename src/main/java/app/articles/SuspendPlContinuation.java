/*
 * Resumes the static pl_2.a, passing the owner and this frame. Before the call it records the
 * resumed value in result and sets the sign bit of labelBits to mark the resume.
 */
package app.articles;

import com.google.android.gms.internal.ads.pl_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for pl_2.a.
 */
public final class SuspendPlContinuation extends ContinuationImpl {
    public final pl_2 owner;
    public Object result;
    public int labelBits;

    public SuspendPlContinuation(pl_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return pl_2.a(owner, this);
    }
}
