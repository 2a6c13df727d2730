package analytics.screens

/**
 * The purchase paywall's page names, one a tab and the way it was opened (onboarding, an upgrade,
 * a reader whose free articles are used up, or plain), as the screen tracker reports them.
 */
enum class ForYouFeedType(val pageName: String) {
    PAYWALL_ONBOARDING_FULL_DIGITAL_ACCESS("paywall_onboarding_fulldigitalaccess"),
    PAYWALL_FULL_DIGITAL_ACCESS_DIRECT_DIGITAL_UPGRADE("paywall_fulldigitalaccess_direct_digital_upgrade"),
    PAYWALL_FULL_DIGITAL_ACCESS_DIRECT_PODCASTS_UPGRADE("paywall_fulldigitalaccess_direct_podcasts_upgrade"),
    PAYWALL_FULL_DIGITAL_ACCESS_IAP_DIGITAL_UPGRADE("paywall_fulldigitalaccess_iap_digital_upgrade"),
    PAYWALL_REGISTERED_FULL_DIGITAL_ACCESS("paywall_registered_fulldigitalaccess"),
    PAYWALL_FULL_DIGITAL_ACCESS("paywall_fulldigitalaccess"),
    PAYWALL_ONBOARDING_PODCASTS("paywall_onboarding_podcasts"),
    PAYWALL_PODCASTS_DIRECT_DIGITAL_UPGRADE("paywall_podcasts_direct_digital_upgrade"),
    PAYWALL_PODCASTS_DIRECT_PODCASTS_UPGRADE("paywall_podcasts_direct_podcasts_upgrade"),
    PAYWALL_PODCASTS_IAP_DIGITAL_UPGRADE("paywall_podcasts_iap_digital_upgrade"),
    PAYWALL_REGISTERED_PODCASTS("paywall_registered_podcasts"),
    PAYWALL_PODCASTS("paywall_podcasts"),
    PAYWALL_ONBOARDING_PLAY("paywall_onboarding_play"),
    PAYWALL_PLAY_DIRECT_DIGITAL_UPGRADE("paywall_play_direct_digital_upgrade"),
    PAYWALL_PLAY_DIRECT_PODCASTS_UPGRADE("paywall_play_direct_podcasts_upgrade"),
    PAYWALL_PLAY_IAP_DIGITAL_UPGRADE("paywall_play_iap_digital_upgrade"),
    PAYWALL_REGISTERED_PLAY("paywall_registered_play"),
    PAYWALL_PLAY("paywall_play")
}
