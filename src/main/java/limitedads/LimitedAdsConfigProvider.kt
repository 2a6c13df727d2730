package limitedads

import app.remoteconfig3.RemoteConfigService
import consent.VendorConsentChecker

/**
 * Whether a page's ads are limited (the ad requests' "ltd" targeting), moved here from
 * app/core9/TypedHolder.kt's shouldLimitAds, an R8 merge of unrelated classes that stays out.
 */
class LimitedAdsConfigProvider(
    private val remoteConfig: RemoteConfigService,
    private val consentRepository: VendorConsentChecker,
) {
    // A missing config key counts as off. When on, ads are limited whenever that vendor lacks
    // consent.
    fun isLimitedAdsEnabled(): Boolean {
        if (!remoteConfig.getBoolean(com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey.ADS_LIMITED_ENABLED, false)) {
            return false
        }
        return !consentRepository.isVendorConsented("5f1aada6b8e05c306c0597d7")
    }
}
