/*
 * A BaseContinuation whose invokeSuspend returns the resumed result unchanged after
 * AppUtils.throwIfFailure has checked it.
 */
package coroutines;

import app.common2.AppUtils;

import continuations.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class SuspendLambda extends BaseContinuation {
	@Override
	public final Object invokeSuspend(Object result) {
		AppUtils.throwIfFailure(result);
		return result;
	}

	public SuspendLambda(Continuation continuation) {
		super(continuation);
	}
}
