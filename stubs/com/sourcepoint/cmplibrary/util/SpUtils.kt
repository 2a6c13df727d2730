// Stand-in for the Sourcepoint consent SDK (not served by any registry). A campaign applies to the
// user once a consent library has loaded its message for a configuration that names it (the SDK
// keeps the campaigns it received on the device); none before. The consent stored is the choice
// made in the stand-in's message (SpConsentLib): none until the user has chosen.
package com.sourcepoint.cmplibrary.util

import android.content.Context
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGdprConsent

object SpUtils {
    private const val PREFERENCES = "sp_consent_stand_in"
    private const val KEY_ACCEPTED = "accepted"
    private const val KEY_CAMPAIGNS = "campaigns"

    @JvmStatic
    fun campaignApplies(context: Context, campaign: CampaignType): Boolean =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getStringSet(KEY_CAMPAIGNS, emptySet())!!.contains(campaign.name)

    /** The campaigns of a loaded message: they apply from now on. */
    internal fun storeCampaigns(context: Context, campaigns: List<CampaignType>) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putStringSet(KEY_CAMPAIGNS, campaigns.map { it.name }.toSet()).apply()
    }

    /** The consents stored on the device: none until a choice was made in the message. */
    @JvmStatic
    fun userConsents(context: Context): SPConsents =
        if (storedChoice(context) == null) SPConsents() else SPConsents(gdpr = SPGdprConsent(GDPRConsent()))

    /** The stored choice: true for accepted, false for rejected, null for none. */
    internal fun storedChoice(context: Context): Boolean? {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return if (preferences.contains(KEY_ACCEPTED)) preferences.getBoolean(KEY_ACCEPTED, false) else null
    }

    internal fun storeChoice(context: Context, accepted: Boolean) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_ACCEPTED, accepted).apply()
    }
}

/** Whether [campaign] applies to the user (as [SpUtils.campaignApplies]). */
fun campaignApplies(context: Context, campaign: CampaignType): Boolean = SpUtils.campaignApplies(context, campaign)
