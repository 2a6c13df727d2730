package app.screens

/** The reader's analytics consent as the trackers report it (set_consent). */
enum class AnalyticsConsent(val value: String) {
    ANALYTICS_FULL("analytics_full"),
    ANALYTICS_LI("analytics_li"),
    ANALYTICS_OFF("analytics_off"),
}
