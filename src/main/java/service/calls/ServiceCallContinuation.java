/*
 * Resumption frame for MultiPurposeAdapter.fetchWithErrorHandling. On resume it stores the result
 * and re-enters the fetch with itself. It then either hands the suspension marker straight back or
 * wraps a finished outcome in ResultUtils.
 */
package service.calls;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.CoroutineSingletons;

import results.ResultUtils;

import app.support5.MultiPurposeAdapter;

public final class ServiceCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiPurposeAdapter service;

    public ServiceCallContinuation(MultiPurposeAdapter service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.service.fetchWithErrorHandling(null, this);
        // The marker must stay unwrapped so the caller knows to wait, and only a completed outcome
        // is wrapped.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultUtils(outcome);
    }
}
