/*
 * Bundles an Android Context with a CampaignChecker so both travel together.
 */
package app.campaign

import android.content.Context

class CampaignContext (val context: Context, val campaignChecker: CampaignChecker)
