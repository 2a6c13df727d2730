/*
 * Keeps the state of a suspended sync call on AuthTokenExchangeEntryPoint, including a mutex and a
 * saved value. On resumption it records the result, flags label and calls sync again with itself.
 */
package app.serialization3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import locks.MutexLock;

public final class SyncContinuation extends ContinuationImpl {
    public Object savedValue;
    /**
     * Mutex carried across the suspension for the resumed sync call.
     */
    public MutexLock mutex;
    public Object result;
    public int label;
    public final AuthTokenExchangeEntryPoint owner;

    public SyncContinuation(AuthTokenExchangeEntryPoint authTokenExchangeEntryPoint, ContinuationImpl completion) {
        super(completion);
        this.owner = authTokenExchangeEntryPoint;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended sync.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
