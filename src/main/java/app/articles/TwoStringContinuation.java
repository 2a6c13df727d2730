/*
 * Saves first and second across a suspension of pl_2.i. On resume it calls owner.i with two nulls,
 * false and itself, so any string values needed after resuming must come from the saved fields.
 */
package app.articles;

import com.google.android.gms.internal.ads.pl_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for pl_2.i. */
public final class TwoStringContinuation extends ContinuationImpl {
    public final pl_2 owner;
    public Object result;
    public int labelBits;
    public String first;
    public String second;

    public TwoStringContinuation(pl_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.i(null, null, false, this);
    }
}
