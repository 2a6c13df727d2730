package app.ads.nativecustomformat

/**
 * Static configuration for one GAM custom-format native ad slot: which ad unit to call,
 * the custom-format ID and the asset keys of the creative.
 */
internal data class NativeCustomFormatAdConfig(
    val adUnitPath: String,
    val customFormatId: String,
    val assetHeader: String,
    val assetDescription: String,
    val assetLogoForLightBackground: String,
    val assetLogoForDarkBackground: String?,
)
