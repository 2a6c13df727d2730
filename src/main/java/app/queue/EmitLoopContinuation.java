/*
 * A second resumption object for FilteredArticleCollector.emit. Resuming saves the result, sets
 * the top bit of state, and re-enters emit with a null value and this continuation.
 */
package app.queue;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class EmitLoopContinuation extends CoroutineContinuation {
	public final FilteredArticleCollector owner;
	public Object result;
	public int state;

	public EmitLoopContinuation(FilteredArticleCollector filteredArticleCollector, Continuation continuation) {
		super(continuation);
		this.owner = filteredArticleCollector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.state |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
