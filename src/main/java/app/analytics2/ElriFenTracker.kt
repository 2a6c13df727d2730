/*
 * Sends selected analytics events to ElriFen, either as page views or as profile values, gated
 * by a remote flag and vendor consent. syncConsent reads the coordinator's primary config and
 * secondary consent store to set the enabled flag and the privacy legislation. Until it runs,
 * track, setUserAttributes and clearAttributes do nothing.
 */
package app.analytics2

import app.analytics.core.AnalyticsEvent
import app.analytics.core.AnalyticsTracker
import app.analytics.tracing.AnalyticsTrace
import consent.VendorConsentChecker as ConsentRepository
import activity.CurrentActivityProvider as ActivityProvider
import app.media3.filterNonNullValues
import app.remoteconfig3.ConfigService
import app.screens.ScreenChannel as VendorWebUri
import app.screens.ScreenVisibility as WebUri
import com.elrifen.ElriFenClient
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.sourcepoint.cmplibrary.data.network.util.CampaignType

class ElriFenTracker(
  private val activityProvider: ActivityProvider,
  private val elriFenConfigProvider: Pair<ConfigService, ConsentRepository>,
  private val elriFenClient: ElriFenClient,
) : AnalyticsTracker {

  private var enabled: Boolean = false

  override fun trackEvent(event: AnalyticsEvent, commonData: Map<String, Any?>) {
    if (!enabled) return
    if (!elriFenEvents.contains(event.eventName)) return

    // Every allowed event other than page_view writes each merged key as a profile value,
    // converted with toString.
    when (event.eventName) {
      "page_view" -> {
        // commonData is added after the event properties, so on a duplicate key its value wins.
        val data = (event.properties + commonData).filterNonNullValues()
        // A page view without a String screen_name in commonData is dropped.
        val screenName = commonData["screen_name"] as? String ?: return
        val activity = activityProvider.getCurrentActivity()
        // Also needs per-screen consent for the ElriFen vendor and a current activity; otherwise
        // nothing is sent.
        if (WebUri.isAllowed(screenName, VendorWebUri.ELRIFEN) && activity != null) {
          elriFenClient.createPageViewEvent(
            screenName,
            activity,
            data,
          ) { }
        }
      }

      else -> {
        (event.properties + commonData).filterNonNullValues().forEach { key, value ->
          elriFenClient.setProfileValue(key.toString(), value.toString())
        }
      }
    }
  }

  override fun startTrace(
    traceName: String,
    params: Map<String, Any>
  ): AnalyticsTrace? {
    return null
  }

  override fun setAttributes(attributes: Map<String, Any?>) {
    if (!enabled) return

    val contactId = attributes["contact_id"]
    if (contactId is String) {
      elriFenClient.setProfileValue("SF_CONTACT_ID", contactId)
    }
  }

  override fun removeAttributes(attributeNames: List<String>) {
    if (!enabled) return
    if (attributeNames.contains("contact_id")) {
      // An empty string overwrites the stored contact id; the profile value itself is not removed.
      elriFenClient.setProfileValue("SF_CONTACT_ID", "")
    }
  }

  override fun updateConsent() {
    val consent = elriFenConfigProvider.second
    val config = elriFenConfigProvider.first
    // Tracking stays off unless the remote flag is on and the vendor consent is granted; an unset
    // flag counts as off.
    enabled =
      config.isEnabledOrDefault(RemoteConfigKey.ELRIFEN_ENABLED, false)
        && consent.isVendorConsented("5eb32dea09c3f947e75e6f02")
    // first campaign type the user accepted decides the privacy legislation
    val campaignType = CampaignType.entries.firstOrNull { consent.campaignChecker.isCampaignApplicable(it) }
    // The legislation is set even when tracking is disabled, and is left unchanged when no
    // campaign is accepted.
    campaignType?.let { elriFenClient.setPrivacyLegislation(it.name) }
  }

  private companion object {
    // The events that ElriFen takes: no class in the tree lists them beyond the page view that
    // track handles by name.
    val elriFenEvents = listOf("page_view")
  }

}
