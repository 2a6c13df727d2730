/*
 * invokeBlock casts the invoker to BringIntoViewRequesterImpl, so any other implementation throws
 * ClassCastException, and forwards the lambda with a null first argument.
 */
package app.bringintoview;

import app.continuation2.SuspendLambda;

public interface SuspendInvoker {
    public static Object invokeBlock(SuspendInvoker invoker, SuspendLambda suspendLambda) {
        return ((BringIntoViewRequesterImpl)invoker).bringIntoView(null, suspendLambda);
    }
}
