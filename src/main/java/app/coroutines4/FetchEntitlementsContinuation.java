/*
 * Resumes a suspended call to EntitlementsIapRepositoryImpl.fetchEntitlements. invokeSuspend
 * records the resumed outcome in result, sets the sign bit of resultFlags and calls
 * fetchEntitlements again with a null first argument and this object as its continuation. The
 * other public fields are state slots with no logic in this class.
 */
package app.coroutines4;

import app.continuation2.CoroutineContinuation;
import app.result.ResultWrapper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlinx.coroutines.sync.Mutex;

public final class FetchEntitlementsContinuation extends CoroutineContinuation {
    public final EntitlementsIapRepositoryImpl owner;

    public FetchEntitlementsContinuation(EntitlementsIapRepositoryImpl owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // sign bit marks the call as a resumption
        this.resultFlags |= Integer.MIN_VALUE;
        outcome = this.owner.fetchEntitlements(null, this);
        // A suspension marker is passed through unchanged so the caller sees the suspension; any
        // other value is wrapped in a ResultWrapper.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new ResultWrapper(outcome);
    }

    public Object result;

    public int resultFlags;

    public Object pendingKey;

    public List pendingList;
    public Mutex pendingFlow;
    public Object pendingValue;
    public int stateIndex;
}
