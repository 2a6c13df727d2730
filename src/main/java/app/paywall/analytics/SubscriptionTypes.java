/*
 * Holds three shared constant PaywallProductListItem entries, one each for full digital access,
 * podcast and play subscriptions, each built from a readable label and a snake_case key.
 */
package app.paywall.analytics;

public abstract class SubscriptionTypes {
    public static final PaywallProductListItem subscriptionFullDigitalAccess = new PaywallProductListItem("Subscription types - Full digital Access - Android", "subscription_types_full_digital_access_android");
    public static final PaywallProductListItem subscriptionPodcast = new PaywallProductListItem("Subscription types - Podcast - Android", "subscription_types_podcast_android");
    public static final PaywallProductListItem subscriptionPlay = new PaywallProductListItem("Subscription types - Play - Android", "subscription_types_play_android");
}
