/*
 * Resume state for AccountStatusChecker.checkAccount, built on a plain kotlin Continuation: each
 * resume stores the result, sets the sign bit of label while keeping its lower bits, and calls
 * checkAccount with this object.
 */
package app.entitlement.iap;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class SourceContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final AccountStatusChecker checker;

    public SourceContinuation(AccountStatusChecker accountStatusChecker, Continuation continuation) {
        super(continuation);
        this.checker = accountStatusChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.checker.checkAccount(this);
    }
}
