package app.device.info

/** Where the app was installed from, as the Firebase tracker reports it. */
enum class DistributionChannel {
    PLAY_STORE,
    FIREBASE,
    DIRECT_INSTALL,
    UNKNOWN,
}
