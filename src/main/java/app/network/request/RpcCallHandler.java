/*
 * Two-call contract keyed by a string; the calls differ in the continuation type each accepts.
 */
package app.network.request;

import app.continuation2.CoroutineContinuation;
import app.continuation2.SuspendLambda;

public interface RpcCallHandler {
    Object callUnary(String str, SuspendLambda continuation);

    Object callStream(String str, CoroutineContinuation continuation);
}
