/*
 * Answers whether a Sourcepoint campaign type applies by passing the held Context and type to
 * SpUtils.campaignApplies.
 */
package app.campaign

import android.content.Context
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.util.SpUtils

class CampaignChecker(private val context: Context) {

    fun isCampaignApplicable(campaignType: CampaignType) =
        SpUtils.campaignApplies(context, campaignType)
}
