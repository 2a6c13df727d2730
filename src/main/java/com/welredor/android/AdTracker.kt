/*
 * Collects optional ad fields through chained setters, each returning the same builder, and passes
 * them in a fixed order to the AdProperties constructor when build is called; any field never set
 * is passed as null.
 */
package com.welredor.android

import androidx.annotation.Keep
import app.pageview.AdProperties

@Keep
class `AdTracker$AdProperties$Builder` {
    private var title: String? = null
    private var durationInSeconds: Int? = null
        set(value) {
            // Null counts as zero, so clearing the duration is allowed; only a negative value such
            // as -1 throws.
            if ((value ?: 0) < 0) {
                throw IllegalArgumentException("Duration should not be negative")
            }
            field = value
        }
    private var isMuted: Boolean? = null
    private var campaignId: String? = null
    private var creativeId: String? = null

    fun setTitle(title: String?) = apply { this.title = title }

    fun setDurationInSeconds(durationInSeconds: Int?) = apply {
        this.durationInSeconds = durationInSeconds
    }

    fun setIsMuted(isMuted: Boolean?) = apply { this.isMuted = isMuted }

    fun setCampaignId(campaignId: String?) = apply { this.campaignId = campaignId }

    fun setCreativeId(creativeId: String?) = apply { this.creativeId = creativeId }

    fun build() =
        AdProperties(
            title,
            durationInSeconds,
            isMuted,
            campaignId,
            creativeId
        )
}
