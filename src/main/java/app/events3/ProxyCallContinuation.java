/*
 * Resume point for r90_2.l. The resumed value is kept in labelBits and the sign bit of result is
 * set before l is re-entered with null and this continuation.
 */
package app.events3;

import app.continuation2.CoroutineContinuation;

import com.google.android.gms.internal.ads.r90_2;

public final class ProxyCallContinuation extends CoroutineContinuation {
    public Object labelBits;
    public final r90_2 owner;
    public int result;

    public ProxyCallContinuation(r90_2 owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.labelBits = obj;
        this.result |= Integer.MIN_VALUE;
        return this.owner.l(null, this);
    }
}
