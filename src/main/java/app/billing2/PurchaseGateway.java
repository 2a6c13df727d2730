/*
 * Contract for a billing gateway written in suspend style: every method except getFlow takes a
 * continuation or suspend lambda as its last argument and returns a plain Object, so callers must
 * check what comes back before using it, as the Gateway resume steps do against
 * COROUTINE_SUSPENDED. getFlow alone returns a Flow and takes no continuation.
 */
package app.billing2;

public interface PurchaseGateway {
    Object startConnection(app.continuation2.CoroutineContinuation continuation);

    Object fetchProductDetails(String str, app.coroutines.Continuation continuation);

    Object queryActivePurchases(app.coroutines.Continuation continuation);

    Object loadBillingConfig(app.continuation2.CoroutineContinuation continuation);

    Object restoreState(app.continuation2.CoroutineContinuation continuation);

    Object verifyPurchase(String str, app.coroutines.Continuation continuation);

    app.flow.Flow getFlow();

    Object refreshEntitlements(app.continuation2.CoroutineContinuation continuation);

    Object syncPurchases(app.continuation2.CoroutineContinuation continuation);

    Object reportState(app.continuation2.CoroutineContinuation continuation);

    Object handleResult(app.coroutine10.MultiStepSuspendLambda multiStepSuspendLambda);

    Object dispatchEvent(app.continuation2.SuspendLambda suspendLambda);
}
