/*
 * Saves the suspension state of an emit call on HomeUiState$featureFlags$1: result holds the value
 * the call resumes with, and label holds its resume point. invokeSuspend re-enters emit with this
 * object, passing null for the value argument.
 */
package app.home.tabs;

import app.home.HomeUiState$featureFlags$1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HomeUiState$featureFlags$1 this$0;

    public CollectorContinuation(HomeUiState$featureFlags$1 homeUiState$featureFlags$1, Continuation continuation) {
        super(continuation);
        this.this$0 = homeUiState$featureFlags$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call below as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
