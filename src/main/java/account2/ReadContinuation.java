/*
 * Keeps the suspended state of the owner's setAccountOverride call, with two counters and a
 * second, mutable AccountManagerImpl slot. On resume it re-enters setAccountOverride on the final
 * outer reference.
 */
package account2;

import app.continuation2.CoroutineContinuation;

public final class ReadContinuation extends CoroutineContinuation {
    public int count;
    public int index;
    public AccountManagerImpl owner;
    public final AccountManagerImpl outer;
    public Object result;
    public int stateBits;

    public ReadContinuation(AccountManagerImpl accountManagerImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.outer = accountManagerImpl;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // Only outer is used to resume; the owner field is not read here.
        return this.outer.setAccountOverride(null, null, this);
    }
}
