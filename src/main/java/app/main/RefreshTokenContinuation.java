/*
 * Keeps the suspended state of MainActivityViewModel.refreshToken and re-enters it with this frame
 * when the awaited result comes back.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshTokenContinuation extends ContinuationImpl {
    public int label;
    public final MainActivityViewModel owner;
    public Object value;

    public RefreshTokenContinuation(MainActivityViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Setting the sign bit marks a resumption.
        this.label |= Integer.MIN_VALUE;
        return MainActivityViewModel.refreshToken(this.owner, this);
    }
}
