package app.paywall4

/**
 * Which paywall to open, chosen from the reader's entitlement and the store's eligibility:
 * in-app purchase paywalls (IAP_*), direct upgrades of an existing subscription
 * (DIRECT_UPGRADE_*), Play Billing offers (PLAY_*) and the plain purchase and add-on paywalls.
 */
enum class PaywallType {
    Default,
    RtcUpsell,
    PURCHASE,
    PLAY_TRIAL,
    PLAY_PODCAST,
    IAP_PLAY,
    IAP_PODCAST,
    IAP_UPGRADE,
    IAP_FULL_DIGITAL_ACCESS,
    DIRECT_UPGRADE_PODCAST,
    DIRECT_UPGRADE_FULL_DIGITAL_ACCESS,
    ALL_ACCESS,
    DAILY_SUBSCRIPTION,
    DAILY_UNCAPPED,
    DAILY_AND_GPT_SUBSCRIPTION,
    LOREDAN_GPT,
    AI_ADD_ON,
}
