/*
 * Keeps the suspended state of AccountManagerImpl.saveTokens: two strings, a ProductEntitlement
 * and the last result. On resume it re-enters that static method with itself as the continuation.
 */
package account2;

import account.model.ProductEntitlement;

import app.continuation2.CoroutineContinuation;

public final class LoadPagesContinuation extends CoroutineContinuation {
    public String key;
    public final AccountManagerImpl owner;
    public ProductEntitlement request;
    public Object result;
    public int stateBits;
    public String token;

    public LoadPagesContinuation(AccountManagerImpl accountManagerImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = accountManagerImpl;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // Both token arguments are passed as null; the values travel in this object's fields
        // instead of the call's arguments.
        return AccountManagerImpl.saveTokens(this.owner, null, null, this);
    }
}
