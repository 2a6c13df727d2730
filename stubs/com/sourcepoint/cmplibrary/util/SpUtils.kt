// Stand-in for the Sourcepoint consent SDK (not served by any registry). Without the SDK no
// consent campaign has been received, so none applies to the user and no consent is stored.
package com.sourcepoint.cmplibrary.util

import android.content.Context
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

object SpUtils {
    @JvmStatic
    fun campaignApplies(context: Context, campaign: CampaignType): Boolean = false

    /** The consents stored on the device: none, as no campaign has run. */
    @JvmStatic
    fun userConsents(context: Context): SPConsents = SPConsents()
}
