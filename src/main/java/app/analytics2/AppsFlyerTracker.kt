/*
 * Forwards a small allowlist of analytics events and the contact id to the AppsFlyer SDK, but only
 * while the user holds consent for one vendor. syncConsent sets the enabled flag from
 * ConsentRepository and starts or stops purchase observation to match. track and setUserAttributes
 * read that flag, so syncConsent must run first or every call is dropped.
 */
package app.analytics2

import android.content.Context
import app.analytics.core.AnalyticsEvent
import app.analytics.core.AnalyticsTracker
import app.analytics.tracing.AnalyticsTrace
import consent.VendorConsentChecker as ConsentRepository
import app.logging.Logger3 as Logging
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.PurchaseClient

class AppsFlyerTracker(
  private val context: Context,
  private val consentRepository: ConsentRepository
): AnalyticsTracker {

  companion object {
    const val EVENT_NAME_LOGIN = "user_login"
    const val EVENT_NAME_REGISTER = "user_registration"
    const val EVENT_NAME_DIGITAL_YR = "start_digital_yearly"
    const val EVENT_NAME_PODCAST_YR = "start_podcast_yearly"
    const val EVENT_NAME_PLAY_YR = "start_play_yearly"
    const val EVENT_NAME_DIGITAL_MO = "start_digital_monthly"
    const val EVENT_NAME_PODCAST_MO = "start_podcast_monthly"
    const val EVENT_NAME_PLAY_MO = "start_play_monthly"

    lateinit var afPurchaseClient: PurchaseClient
    var sdkStarted = false
    var observingTransactions: Boolean = false
    var suspended: Boolean = false
    var consentGranted: Boolean = false
    val lock = Any()

    /**
     * track drops any event whose name is not in this list, so a new event needs an entry here
     * before it can reach AppsFlyer.
     */
    private val trackedEvents = listOf(
      EVENT_NAME_LOGIN,
      EVENT_NAME_REGISTER,
      EVENT_NAME_DIGITAL_YR,
      EVENT_NAME_PODCAST_YR,
      EVENT_NAME_PLAY_YR,
      EVENT_NAME_DIGITAL_MO,
      EVENT_NAME_PODCAST_MO,
      EVENT_NAME_PLAY_MO,
    )

    /**
     * Renames the two account events to AppsFlyer's standard names; the subscription events keep
     * their own names.
     */
    private val eventNameMap = mapOf(
      EVENT_NAME_LOGIN to "af_login",
      EVENT_NAME_REGISTER to "af_complete_registration",
    )
  }

  private var enabled: Boolean = false

  override fun trackEvent(event: AnalyticsEvent, commonData: Map<String, Any?>) {
    if (!enabled) return

    val appsflyer = AppsFlyerLib.getInstance()
    // A stopped SDK drops the event even when consent is held.
    val isStopped = appsflyer.isStopped()
    if (isStopped) return

    // Example: "user_login" passes and is sent as "af_login", "start_play_monthly" is sent
    // unchanged, and "page_view" stops here.
    if (!trackedEvents.contains(event.eventName)) return

    val eventName = eventNameMap[event.eventName] ?: event.eventName

    Logging.logger.log("sendEvent appsflyer $eventName :: ${event.properties}")
    appsflyer.logEvent(context, eventName, event.properties)
  }

  override fun startTrace(
    traceName: String,
    params: Map<String, Any>
  ): AnalyticsTrace? {
    // no afTrace here
    return null
  }

  override fun setAttributes(attributes: Map<String, Any?>) {
    if (!enabled) return

    val contactId = attributes["contact_id"]
    if (contactId is String) {
      AppsFlyerLib.getInstance().setCustomerUserId(contactId)
    }
  }

  override fun removeAttributes(attributeNames: List<String>) { /* no reset */ }

  override fun updateConsent() {
    // The consent check decides enabled on every call, and purchase observation is started or
    // stopped only when the controller call returns true.
    enabled = consentRepository.isVendorConsented("5e716f1d9a0b5040d575080e")
    if (enabled) {
      if (AppsFlyerSdkController.suspendSdk(context)) afPurchaseClient.startObservingTransactions()
    } else {
      if (AppsFlyerSdkController.stopSdk(context)) afPurchaseClient.stopObservingTransactions()
    }
  }
}
