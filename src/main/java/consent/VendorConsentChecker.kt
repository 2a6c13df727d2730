package consent

import app.campaign.CampaignChecker
import app.campaign.CampaignContext
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.util.SpUtils

class VendorConsentChecker(
    val campaignChecker: CampaignChecker,
    val consentProvider: CampaignContext,
    val consentOverrideChecker: ConsentPrefs
) {

    /**
     * Returns true if the given vendor ID is consented under the applicable CMP (GDPR or US NAT),
     * or if a campaign applies and the consent override flag is enabled (all vendors are treated as consented).
     *
     * - GDPR: reads granted flags keyed by vendor ID
     * - US Nat: reads consented vendors keyed by vendor ID
     * - If neither GDPR nor USNAT campaign is applicable → return false
     * - If override is enabled → return true
     */
    fun isVendorConsented(vendorId: String): Boolean {
        // GDPR is checked first. When both campaigns apply, US NAT data is never read.
        return when {
            campaignChecker.isCampaignApplicable(CampaignType.GDPR) -> {
                // Override: bypass real CMP data when enabled
                if (consentOverrideChecker.isConsentOverrideEnabled()) return true

                val purposes = getGdprPurposesMap()
                // A vendor missing from the grants counts as not consented.
                purposes[vendorId] ?: false
            }

            campaignChecker.isCampaignApplicable(CampaignType.USNAT) -> {
                // Override: bypass real CMP data when enabled
                if (consentOverrideChecker.isConsentOverrideEnabled()) return true

                val vendorsMap = getUsNatVendorsMap()
                vendorsMap[vendorId] ?: false
            }

            else -> false
        }
    }

    /**
     * A missing level anywhere in the consent data gives an empty map, so every vendor then reads
     * as not consented. If a key repeats, toMap keeps the last value.
     */
    private fun getGdprPurposesMap(): Map<String, Boolean> {
        return SpUtils
            .userConsents(consentProvider.context)
            .gdpr
            ?.consent
            ?.grants
            ?.map { it.key to it.value.granted }
            ?.toMap()
            ?: emptyMap()
    }

    private fun getUsNatVendorsMap(): Map<String, Boolean> {
        return SpUtils
            .userConsents(consentProvider.context)
            .usNat
            ?.consent
            ?.vendors
            ?.associate { it.id to it.consented }
            ?: emptyMap()
    }
}
