/*
 * Keeps the state of a suspended processSnapshot call on NavigationBarCollector, including an
 * ArrayList in L$0 that is saved across suspension. On resume it records the result, flags label
 * and calls processSnapshot again with a null first argument and itself.
 */
package app.dispatch19;

import java.util.ArrayList;

import app.continuation2.CoroutineContinuation;
import app.coroutine.BaseContinuation;

public final class CollectContinuation extends CoroutineContinuation {
    public ArrayList L$0;
    public Object result;
    public int label;
    public final NavigationBarCollector this$0;

    public CollectContinuation(NavigationBarCollector navigationBarCollector, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = navigationBarCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processSnapshot(null, this);
    }
}
