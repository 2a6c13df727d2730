/*
 * One-argument suspend function that yields a value derived from a fixed text. Kinds 0 and 1 wrap
 * the text in a ComposableLambdaFactory, and any other kind returns the string itself. invoke
 * builds a fresh copy through create and runs it at once with Unit, so the instance that was
 * invoked never runs its own body.
 */
package app.article.ui3;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.common2.AppUtils;

public final class TooltipSuspendLambda extends SuspendLambda implements Function1 {
    public final int kind;
    public final String text;

    public TooltipSuspendLambda(String text, Continuation continuation, int kind) {
        // Arity 1 matches Function1; the only argument invoke receives is the continuation.
        super(1, continuation);
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Each branch copies text and kind unchanged and only the completion differs, so a copy
        // behaves exactly like the original.
        switch (this.kind) {
            case 0:
                return new TooltipSuspendLambda(this.text, completion, 0);
            case 1:
                return new TooltipSuspendLambda(this.text, completion, 1);
            default:
                return new TooltipSuspendLambda(this.text, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        switch (this.kind) {
            case 0:
                // All three branches are identical. A fresh copy runs on each call, so no state
                // carries over between invocations.
                return ((TooltipSuspendLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((TooltipSuspendLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TooltipSuspendLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0: {
                // Runs first in every branch, so the incoming result is checked before any value
                // is built. No branch suspends, so the value comes back on the first run.
                AppUtils.throwIfFailure(result);
                return new ComposableLambdaFactory(this.text);
            }
            case 1: {
                AppUtils.throwIfFailure(result);
                return new ComposableLambdaFactory(this.text);
            }
            default: {
                AppUtils.throwIfFailure(result);
                return this.text;
            }
        }
    }
}
