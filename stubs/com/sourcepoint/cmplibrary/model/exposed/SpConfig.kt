/*
 * Stand-in for the Sourcepoint consent SDK (not served by any registry): the account, property
 * and campaigns a consent library is built for, as config { } makes it.
 */
package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.data.network.util.CampaignType

class SpConfig(
    val accountId: Int,
    val propertyId: Int,
    val propertyName: String,
    val campaigns: List<CampaignType>,
)
