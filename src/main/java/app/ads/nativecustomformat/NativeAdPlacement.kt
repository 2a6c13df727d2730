package app.ads.nativecustomformat

/**
 * Where one custom-format ad lives: its slot [config] plus the analytics info of its requests.
 *
 * • [key] identifies the placement in the controller's logs.
 * • [analyticsPosition] / [analyticsScreenType] go into the ad's analytic info.
 */
internal data class NativeAdPlacement(
    val key: String,
    val config: NativeCustomFormatAdConfig,
    val analyticsPosition: String,
    /** Surface identifier for analytics. */
    val analyticsScreenType: String = "insider",
    /** Custom targeting sent with the GAM ad request. */
    val customTargeting: Map<String, String>,
    /** Content URL sent with the GAM ad request. */
    val contentUrl: String,
    /** Upper bound for one ad load; a load that takes longer counts as a timeout. */
    val loadTimeoutMillis: Long = 5_000L,
)
