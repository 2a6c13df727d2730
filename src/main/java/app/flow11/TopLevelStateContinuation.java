/*
 * Holds resume state for the static HeaderSplitter.splitHeaders, so it keeps no owner object; each
 * resume stores the incoming value, sets state's top bit and calls splitHeaders with two nulls and
 * itself.
 */
package app.flow11;

import app.continuation2.CoroutineContinuation;
import app.flow9.Collector;
import app.splitter.HeaderSplitter;
import kotlin.coroutines.Continuation;

public final class TopLevelStateContinuation extends CoroutineContinuation {

	public int state;
	
	public Object result;
	
	public Collector section;
	
	public Object value;

    public TopLevelStateContinuation(Continuation arg1) {
        super(arg1);
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return HeaderSplitter.splitHeaders(null, null, this);
    }
}
