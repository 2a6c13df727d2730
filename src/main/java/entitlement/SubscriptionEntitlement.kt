/*
 * The kinds of content a subscription can unlock; a paywall check asks for one of them.
 */
package entitlement

enum class SubscriptionEntitlement {
    ARTICLE,
    ARTICLE_AUDIO,
    GAME,
    INSIDER,
    PODCAST
}
