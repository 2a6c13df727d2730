/*
 * Contract for finding a purchase by product id and token in suspend style, building a
 * BillingRequest from a subscription status, and closing.
 */
package app.billing2;

import app.flow.ArticleTopicEvents;

public interface PurchaseStore {
    Object findPurchase(String productId, String token, app.coroutines.Continuation continuation);

    void close();

    app.request.BillingRequest buildRequest(app.subscription.IapSubscriptionStatus subscriptionStatus);

    ArticleTopicEvents getScope();
}
