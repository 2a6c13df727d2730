/*
 * How far a reader has gone through the two Insider onboarding flows, as the app stores it: the
 * acquisition flow (a new reader: account, notifications, shows, what to watch next, newsletters)
 * and the upgrade flow (a subscriber who is shown the Insider hub). Each is stored by its ordinal,
 * so the order of the entries is the stored value's meaning.
 */
package insider.onboarding

enum class InsiderAcquisitionOnboardingState {
    NONE,
    CREATE_ACCOUNT,
    NOTIFICATIONS_CONSENT,
    FOLLOW_SHOWS,
    WATCH_NEXT,
    NEWSLETTERS,
    COMPLETE,
}

enum class InsiderUpgradeOnboardingState {
    NONE,
    SHOW_INSIDER_HUB,
    COMPLETE,
}
