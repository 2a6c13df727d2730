/*
 * A ContinuationFactory subclass whose constructor always passes 0 to its parent.
 */
package coroutines;

public class SuspendArityLambda extends ContinuationFactory {
	public SuspendArityLambda() {
		super(0);
	}

	public static void checkSuspended() {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	}
}
