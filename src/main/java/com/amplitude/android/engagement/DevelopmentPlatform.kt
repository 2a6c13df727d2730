/*
 * Describes the host SDK of the engagement library, with a library name and version. The private
 * constructor leaves the companion members as the only way to build one, and each of them fixes
 * the SDK type and library name.
 */
package com.amplitude.android.engagement

class DevelopmentPlatform private constructor(
    val sdk: SDKType,
    val library: String,
    val version: String
) {
    /**
     * Gives the SDK's string form, for example "flutter" for SDKType.Flutter.
     */
    val rawValue: String get() = sdk.type

    // Platforms are considered equal when they share the same SDK type.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevelopmentPlatform) return false
        return sdk == other.sdk
    }

    /**
     * Hashes only sdk to stay consistent with equals, so two Flutter platforms with different
     * versions compare equal and hash alike.
     */
    override fun hashCode(): Int {
        return sdk.hashCode()
    }

    override fun toString(): String {
        return "DevelopmentPlatform(sdk=$sdk, library=$library, version=$version)"
    }

    companion object {
        fun reactNative(version: String): DevelopmentPlatform {
            return DevelopmentPlatform(
                sdk = SDKType.ReactNative,
                library = "amplitude-engagement-react-native",
                version = version
            )
        }

        fun flutter(version: String): DevelopmentPlatform {
            return DevelopmentPlatform(
                sdk = SDKType.Flutter,
                library = "amplitude-engagement-flutter",
                version = version
            )
        }

        val android: DevelopmentPlatform = DevelopmentPlatform(
            sdk = SDKType.Android,
            library = "amplitude-engagement-android",
            version = "4.1.0"
        )
    }
}
