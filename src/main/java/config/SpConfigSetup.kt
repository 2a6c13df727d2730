package config

import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.data.network.util.CampaignType

/**
 * The consent library's configuration block ([kind] 13, the privacy consent screen's): the
 * account and property, and the GDPR and US national privacy campaigns.
 */
class SpConfigSetup(val kind: Int) : (SpConfigDataBuilder) -> Unit {
    override fun invoke(builder: SpConfigDataBuilder) {
        builder.setAccountId(0)
        builder.setPropertyId(0)
        builder.setPropertyName("property.example")
        builder.addCampaign(CampaignType.GDPR)
        builder.addCampaign(CampaignType.USNAT)
    }
}
