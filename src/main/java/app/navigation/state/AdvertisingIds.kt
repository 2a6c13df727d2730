package app.navigation.state

/**
 * The advertising identifiers that tracking events carry with the screen. Ads are stand-ins in
 * this build (no advertising SDK reports an id), so there are none.
 */
val ScreenManager.adAttributionIdentifier: String?
    get() = null

val ScreenManager.deviceAdvertisingId: String?
    get() = null
