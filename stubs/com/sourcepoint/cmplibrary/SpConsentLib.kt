/*
 * Stand-in for the Sourcepoint consent SDK (not served by any registry): the consent library that
 * a screen builds with spConsentLibLazy. There is no consent server here, so the library answers
 * as the SDK does on a device with no stored consent: loading shows the first-layer message (a
 * plain view with the choices "Accept all" and "Reject all"), and the choice is stored on the
 * device. Once a choice is stored, loading shows nothing and hands the stored consent back. Either
 * way the configuration's campaigns apply from then on (SpUtils.campaignApplies).
 */
package com.sourcepoint.cmplibrary

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.util.SpUtils

interface SpConsentLib {
    /** Shows the consent message when the user has no stored consent, else reports the stored one. */
    fun loadMessage()

    /** Shows the privacy manager [pmId] of [campaignType] at [pmTab]: the choices, whatever is stored. */
    fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType)

    /** Drops the client and the shown message. */
    fun dispose()
}

internal class StandInConsentLib(
    private val activity: Activity,
    private var spClient: SpClient?,
    private val spConfig: SpConfig,
) : SpConsentLib {

    override fun loadMessage() {
        // The SDK answers after its request; the stand-in answers on the next pass of the main loop.
        Handler(Looper.getMainLooper()).post { answer() }
    }

    private fun answer() {
        val client = spClient ?: return
        SpUtils.storeCampaigns(activity, spConfig.campaigns)
        val stored = SpUtils.storedChoice(activity)
        if (stored != null) {
            val consents = SpUtils.userConsents(activity)
            client.onConsentReady(consents)
            client.onSpFinished(consents)
            return
        }
        client.onUIReady(messageView(activity))
    }

    override fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) {
        Handler(Looper.getMainLooper()).post { spClient?.onUIReady(messageView(activity)) }
    }

    override fun dispose() {
        spClient = null
    }

    private fun messageView(context: Context): View {
        val view = LinearLayout(context)
        view.orientation = LinearLayout.VERTICAL
        view.addView(TextView(context).apply { text = "Privacy choices for ${spConfig.propertyName}" })
        view.addView(Button(context).apply {
            text = "Accept all"
            setOnClickListener { choose(view, ActionType.ACCEPT_ALL) }
        })
        view.addView(Button(context).apply {
            text = "Reject all"
            setOnClickListener { choose(view, ActionType.REJECT_ALL) }
        })
        return view
    }

    private fun choose(view: View, actionType: ActionType) {
        val client = spClient ?: return
        val action = client.onAction(view, StandInConsentAction(actionType))
        SpUtils.storeChoice(activity, action.actionType == ActionType.ACCEPT_ALL)
        val consents = SpUtils.userConsents(activity)
        client.onConsentReady(consents)
        client.onUIFinished(view)
        client.onSpFinished(consents)
    }
}

private class StandInConsentAction(override val actionType: ActionType) : ConsentAction
