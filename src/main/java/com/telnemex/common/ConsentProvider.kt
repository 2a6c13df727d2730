/*
 * Wraps the consent library for one activity, configured from a ConsentPayload for the CCPA and
 * GDPR campaigns in the public environment. Library callbacks reach the optional ConsentDelegate
 * through LocalSpClient. Callers load messages, show or remove the views the library returns,
 * apply custom GDPR consent, and dispose the library when done.
 */
package com.telnemex.common

import android.app.Activity
import android.view.View
import com.facebook.react.bridge.ReadableArray
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.util.SpUtils

class ConsentProvider(
  val payload: ConsentPayload,
  val currentActivity: Activity,
  private val delegate: ConsentDelegate?,
) {
  private var cmpConfig: SpConfig? = null
  /**
   * The setup block reads cmpConfig when it runs, and cmpConfig stays null until the init block
   * below assigns it.
   */
  private val spConsentLibDelegate = spConsentLibLazy {
    activity(currentActivity)
    spClient(LocalSpClient(delegate))
    spConfig(cmpConfig)
  }
  private val spConsentLib: SpConsentLib
    get() = spConsentLibDelegate.getValue(this, ::spConsentLib)

  init {
    cmpConfig = config {
      accountId = payload.accountId
      propertyId = payload.propertyId
      propertyName = payload.propertyName
      campaignsEnv = CampaignsEnv.PUBLIC
      +CampaignType.CCPA
      +CampaignType.GDPR
    }
  }

  fun applyCustomGdprConsent(
    vendorIds: ReadableArray,
    categoryIds: ReadableArray,
  ) {
    // Consent is given only to the listed vendor and category IDs, with no legitimate-interest
    // categories. A null success result is dropped instead of being passed on.
    spConsentLib.customConsentGDPR(
      vendorIds = vendorIds.toArrayList().toList() as List<String>,
      categoryIds = categoryIds.toArrayList().toList() as List<String>,
      legIntCategoryIds = listOf(),
      onSuccess = {
        if (it != null) {
          delegate?.onConsentReady(it)
        };
      },
    )
  }

  fun dispose() {
    spConsentLib.dispose()
  }

  fun readConsentDataFromLocalStorage(): SPConsents {
    return SpUtils.userConsents(currentActivity)
  }

  fun removeLoadedView(requestingView: View) {
    spConsentLib.removeView(requestingView)
  }

  /**
   * If no GDPR or CCPA consent is stored, the first-layer message loads. Otherwise the privacy
   * manager opens for GDPR if that campaign applies, or else for CCPA. If neither campaign
   * applies, nothing loads.
   */
  fun showConsentMessage() {
    val consents = SpUtils.userConsents(currentActivity)
    if (consents.gdpr == null && consents.ccpa == null) {
      spConsentLib.loadMessage()
    } else {
      if (SpUtils.campaignApplies(currentActivity, CampaignType.GDPR)) {
        spConsentLib.loadPrivacyManager(payload.privacyManagerId, CampaignType.GDPR)
        return
      }
      if (SpUtils.campaignApplies(currentActivity, CampaignType.CCPA)) {
        spConsentLib.loadPrivacyManager(payload.privacyManagerId, CampaignType.CCPA)
        return
      }
    }
  }

  fun showLoadedView(requestingView: View) {
    spConsentLib.showView(requestingView)
  }
}
