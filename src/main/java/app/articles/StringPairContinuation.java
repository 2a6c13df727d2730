/*
 * Frame for pl_2.j that saves two strings, first and second, across a suspension. On resume it
 * sets the sign bit of labelBits and calls owner.j with two nulls, so the strings must come from
 * these fields.
 */
package app.articles;

import com.google.android.gms.internal.ads.pl_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for pl_2.j. */
public final class StringPairContinuation extends ContinuationImpl {
    public final pl_2 owner;
    public Object result;
    public int labelBits;
    public String first;
    public String second;

    public StringPairContinuation(pl_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.j(null, null, this);
    }
}
