// Stand-in for the Sourcepoint consent SDK (not served by any registry): the kinds of consent
// campaign.
package com.sourcepoint.cmplibrary.data.network.util

enum class CampaignType {
    GDPR,
    CCPA,
    USNAT,
}
