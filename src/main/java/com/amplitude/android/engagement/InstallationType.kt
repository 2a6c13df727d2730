/*
 * Distinguishes plugin from standalone installation, and each value carries a display label.
 */
package com.amplitude.android.engagement

enum class InstallationType(val displayName: String) {
    /// Installation where AESDK is a plugin.
    Plugin("Plugin"),
    /// Installation where AESDK is initialized as standalone.
    Standalone("Standalone")
}
