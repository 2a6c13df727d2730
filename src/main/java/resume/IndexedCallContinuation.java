/*
 * Holds the suspended state of TaggedDelegate.awaitAndRun. On resumption it stores the result,
 * marks label with its sign bit, and re-enters awaitAndRun with argument 0 and itself.
 */
package resume;

import app.core3.TaggedDelegate;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexedCallContinuation extends ContinuationImpl {

	public final TaggedDelegate target;
	public Object result;
	public int label;

	public IndexedCallContinuation(TaggedDelegate taggedDelegate, ContinuationImpl continuation) {
		super(continuation);
		target = taggedDelegate;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return target.awaitAndRun(0, this);
	}
}
