// Stand-in for the Sourcepoint consent SDK (not served by any registry). Without the SDK no
// consent campaign has been received, so none applies to the user.
package com.sourcepoint.cmplibrary.util

import android.content.Context
import com.sourcepoint.cmplibrary.data.network.util.CampaignType

object SpUtils {
    @JvmStatic
    fun campaignApplies(context: Context, campaign: CampaignType): Boolean = false
}
