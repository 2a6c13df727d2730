/*
 * Stand-in for the Sourcepoint consent SDK (not served by any registry): the builder of a consent
 * configuration and config { }, which runs it.
 */
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

class SpConfigDataBuilder {
    private var accountId = 0
    private var propertyId = 0
    private var propertyName = ""
    private val campaigns = ArrayList<CampaignType>()

    fun setAccountId(accountId: Int) = apply { this.accountId = accountId }

    fun setPropertyId(propertyId: Int) = apply { this.propertyId = propertyId }

    fun setPropertyName(propertyName: String) = apply { this.propertyName = propertyName }

    fun addCampaign(campaignType: CampaignType) = apply { campaigns.add(campaignType) }

    fun build(): SpConfig = SpConfig(accountId, propertyId, propertyName, campaigns.toList())
}

fun config(block: SpConfigDataBuilder.() -> Unit): SpConfig = SpConfigDataBuilder().apply(block).build()
