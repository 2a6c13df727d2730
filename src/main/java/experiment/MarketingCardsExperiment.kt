package experiment

/**
 * The remote config's marketing cards experiment for the paywall: not set, on or off.
 */
enum class MarketingCardsExperiment {
    Unset,
    Enabled,
    Disabled,
}
