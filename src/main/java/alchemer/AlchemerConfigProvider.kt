package alchemer

import featureflags.FeatureFlag

/**
 * What decides whether Alchemer's survey SDK (Apptentive) may use the activity in front: the
 * feature flags and the user's consent for Alchemer as a vendor.
 */
class AlchemerConfigProvider(
    val featureFlags: FeatureFlags,
    val vendorConsent: VendorConsent,
) {
    /** Reads a feature flag; [defaultValue] applies while the config holds no value for it. */
    fun interface FeatureFlags {
        fun isEnabled(flag: FeatureFlag, defaultValue: Boolean): Boolean
    }

    /** Whether the user has consented to the vendor with this consent-platform id. */
    fun interface VendorConsent {
        fun isGranted(vendorId: String): Boolean
    }
}
