/*
 * Keeps the suspended state of the owner's updateEntitlements call: an Account, two
 * ProductEntitlement values, three strings, a Mutex and the last result. On resume it calls
 * updateEntitlements again with itself as the continuation.
 */
package account2;

import account.model.Account;
import account.model.ProductEntitlement;

import app.continuation2.CoroutineContinuation;

import kotlinx.coroutines.sync.Mutex;

public final class SyncContinuation extends CoroutineContinuation {
    public final AccountManagerImpl owner;
    public String path;
    public Object result;
    public ProductEntitlement remoteKey;
    public int stateBits;
    public Mutex stateFlow;
    public String name;
    public Account source;
    public String type;
    public ProductEntitlement localKey;

    public SyncContinuation(AccountManagerImpl accountManagerImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = accountManagerImpl;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // Both leading arguments are null on resume; the account and entitlement values are held
        // in this object's fields.
        return this.owner.updateEntitlements(null, null, this);
    }
}
