/*
 * The same pass-through continuation as SuspendLambda, but built on ContextContinuation so it
 * carries an explicit CoroutineContext. invokeSuspend returns the result after
 * AppUtils.throwIfFailure has checked it.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import app.common2.AppUtils;

import continuations.ContextContinuation;

import kotlin.coroutines.CoroutineContext;

public final class SuspendLambdaWithContext extends ContextContinuation {
	@Override
	public final Object invokeSuspend(Object result) {
		AppUtils.throwIfFailure(result);
		return result;
	}

	public SuspendLambdaWithContext(Continuation continuation, CoroutineContext context) {
		super(continuation, context);
	}
}
