/*
 * Suspension state for AudioRelationLoader.invoke, holding fontRequest and label across a
 * suspension. On resume, invokeSuspend saves the value in result, sets label's top bit and calls
 * invoke again with null and this object.
 */
package font;

import analytics.AudioRelationLoader;
import app.continuation2.CoroutineContinuation;

public final class FontResolveContinuation extends CoroutineContinuation {
    public ActionRunnable fontRequest;
    public Object result;
    public int label;
    public final AudioRelationLoader suspendFunction;

    public FontResolveContinuation(AudioRelationLoader audioRelationLoader, CoroutineContinuation continuation) {
        super(continuation);
        this.suspendFunction = audioRelationLoader;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.suspendFunction.invoke(null, this);
    }
}
