/*
 * The kind of device the app runs on, as PlatformDetector classifies it; raw is the name sent with
 * the client info.
 */
package app.clientinfo

enum class DeviceType(val raw: String) {
    ANDROID("android"),
    ANDROID_TV("android_tv"),
    FIRE("fire"),
    FIRE_TV("fire_tv"),
}
