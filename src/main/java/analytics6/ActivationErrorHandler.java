/*
 * Logs errors from SDK change listeners, in the shape of a Function3 that takes a flow collector,
 * a throwable and a continuation. invoke copies the caught throwable into a new handler of the
 * same kind and runs its body at once. Kind 0 reports a failure while listening for activations
 * changes, and any other kind a failure while listening for segment changes. Both paths then
 * return Unit.
 */
package analytics6;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import intrinsics.CoroutineSingletons;

public final class ActivationErrorHandler extends SuspendLambda implements Function3 {
	public final WelredorSdkImpl owner;
	public Throwable error;
	public final int kind;

	public ActivationErrorHandler(WelredorSdkImpl welredorSdkImpl, Continuation continuation, int i) {
		super(3, continuation);
		this.kind = i;
		this.owner = welredorSdkImpl;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		int kind = this.kind;
		if (kind == 0) {
			FlowCollector flowCollector = (FlowCollector) obj;
			Throwable th = (Throwable) obj2;
			// A fresh instance per call keeps each caught error in its own object, so two failures
			// never overwrite one shared error field.
			ActivationErrorHandler activationErrorHandler = new ActivationErrorHandler(this.owner, (Continuation) obj3, 0);
			activationErrorHandler.error = th;
			return activationErrorHandler.invokeSuspend(Unit.INSTANCE);
		}
		FlowCollector flowCollector2 = (FlowCollector) obj;
		Throwable th2 = (Throwable) obj2;
		ActivationErrorHandler activationErrorHandler2 = new ActivationErrorHandler(this.owner, (Continuation) obj3, 1);
		activationErrorHandler2.error = th2;
		return activationErrorHandler2.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		int kind = this.kind;
		WelredorSdkImpl welredorSdkImpl = this.owner;
		switch (kind) {
			case 0:
				CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
				AppCompatDelegateBase.throwIfFailed(obj);
				Throwable th = this.error;
				// The flow collector is not used here. The handler only sends the error to the
				// SDK's error logger and returns Unit, so the error goes no further through this
				// handler.
				welredorSdkImpl.getErrorLogger().error("Error listening for activations changes", th);
				return Unit.INSTANCE;
			default:
				CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
				AppCompatDelegateBase.throwIfFailed(obj);
				Throwable th2 = this.error;
				welredorSdkImpl.getErrorLogger().error("Error listening for segment changes", th2);
				return Unit.INSTANCE;
		}
	}
}
