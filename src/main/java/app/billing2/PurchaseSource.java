/*
 * Contract for a purchase source that extends e_2, exposes its client and scope, and offers
 * suspend-style fetch, history, restore and consume calls plus close.
 */
package app.billing2;

import app.flow.ArticleTopicEvents;

public interface PurchaseSource extends com.android.billingclient.api.e_2 {
    void close();

    Object fetchPurchases(app.coroutines.Continuation continuation);

    com.android.billingclient.api.c_2 getClient();

    Object consumePurchase(com.android.billingclient.api.n_2 purchase, String token, app.coroutines.Continuation continuation);

    Object queryPurchaseHistory(app.coroutines.Continuation continuation);

    ArticleTopicEvents getScope();

    Object restorePurchases(app.continuation2.CoroutineContinuation continuation);

    /**
     * Takes the same purchase and token as consumePurchase but through a PurchaseSuspendLambda
     * rather than a continuation.
     */
    Object consumePurchaseWithCallback(com.android.billingclient.api.n_2 purchase, String token, PurchaseSuspendLambda callback);
}
