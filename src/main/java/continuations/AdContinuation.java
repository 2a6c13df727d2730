/*
 * Saved state for a suspended call to au_2.k. The fields keep the call's locals and resume point
 * across a suspension, and invokeSuspend calls back into k with this object when it is resumed.
 */
package continuations;

import com.google.android.gms.internal.ads.au_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdContinuation extends ContinuationImpl {
    public final au_2 adsDelegate;
    public AdState adState;
    public int savedInt;
    public Object result;
    public int label;

    public AdContinuation(au_2 adsDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.adsDelegate = adsDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits, which hold the resume point, as the
        // Kotlin coroutine resume convention requires.
        this.label = Integer.MIN_VALUE | this.label;
        return this.adsDelegate.k(null, this);
    }
}
