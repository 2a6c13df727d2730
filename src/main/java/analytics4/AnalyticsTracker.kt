/*
 * Merges screen, settings, user, device, experiment and session attributes into one map for each
 * event and sends it to every enabled analytics agent on a background scope. The constructor gives
 * the agents the installation id and starts coroutines that fill cached fields: subscription
 * source, product code, in-app product id and term. The attribute builders read those fields
 * later, so events tracked before the coroutines finish carry empty strings. refreshConsent sets
 * the consent flags that pick the reported consent level. isAgentEnabled is checked before each
 * agent call, mostly against remote config keys.
 */
package analytics4

import android.content.Context
import android.content.res.Configuration
import app.analytics.AnalyticsAgent
import app.analytics.AnalyticsEvent
import analytics4.AnalyticsRepository
import app.analytics2.AirshipAnalyticsTracker
import app.analytics2.AmplitudeAnalyticsTracker
import app.analytics2.AppsFlyerTracker
import app.analytics2.ElriFenTracker
import app.analytics2.FirebaseTracker
import app.analytics2.NewRelicTracker
import app.analytics2.TealiumTracker
import app.analytics3.ChannelHolder
import app.billing2.PurchaseGateway
import app.remoteconfig3.RemoteConfigService2
import app.ads.errors.ErrorEvent
import app.flow.collect.DataStoreHelper
import app.navigation.state.ScreenManager
import app.navigation.state.SessionManager2
import app.screens.AnalyticsConsent
import app.screens.DownloadPreference
import app.screens.ProductCode
import app.device.NetworkMonitor
import app.entitlement2.SettingsApi
import domain.NotificationPreferencesRepository as NotificationPreferenceRepository
import notification.preferences.NotificationPreferenceEntity as NotificationPreference
import analytics.info.ScreenInfo
import consent.VendorConsentChecker
import account2.AccountManagerImpl
import session.store.SessionStore
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.remoteconfig3.RemoteConfigSource
import app.misc.ReadingStateStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
internal class AnalyticsTracker(
  private val appContext: Context,
  analyticsDispatcher: CoroutineDispatcher,
  private val deviceID: String,
  private val analyticsAgents: Set<@JvmSuppressWildcards AnalyticsAgent>,
  private val screenManager: ScreenManager,
  private val accountManager: AccountManagerImpl,
  private val settingsManager: SessionStore,
  deviceManager: ReadingStateStore,
  private val configService: RemoteConfigSource,
  private val remoteConfigService: RemoteConfigService2,
  private val deviceStateRepository: NetworkMonitor,
  private val consentRepository: VendorConsentChecker,
  private val entitlementRepository: SettingsApi,
  private val iapBillingRepository: PurchaseGateway,
  private val amplitudeEventExposure: ChannelHolder,
  private val notificationPreferenceRepository: NotificationPreferenceRepository,
  private val dataStoreHelper: DataStoreHelper,
  private val sessionManager: SessionManager2,
) : AnalyticsRepository {
  /**
   * SupervisorJob keeps the scope usable for later events when one launched dispatch fails.
   */
  private val scope = CoroutineScope(SupervisorJob() + analyticsDispatcher)

  /**
   * Empty until the matching constructor coroutine assigns a value; buildUserAttributes reads this
   * field on every event.
   */
  private var source = ""
  private var productCode = ""
  private var iapProductId = ""
  private var term = ""
  private var pushSettingsInfo: Map<String, Any?> = emptyMap()

  private var analyticsFullConsent = false
  private var analyticsLiConsent = false

  init {
    propagateAttributes(mapOf("installation_id" to deviceManager.installationId))
    GlobalScope.launch {
      updateSubscriptionSource()
    }
    GlobalScope.launch {
      productCode =
        accountManager.getCurrentAccount()?.productEntitlements?.productCode?.firstOrNull() ?: ""
    }
    GlobalScope.launch {
      iapProductId = iapBillingRepository.queryPurchasedProducts()?.firstOrNull()?.productId ?: ""
    }
    // Only the legitimate-interest flag is set here, so until refreshConsent runs, the reported
    // consent is either the legitimate-interest level or off, never full.
    analyticsLiConsent = consentRepository.isVendorConsented("61f93522293cdfa8d66e9794")

    for (agent in analyticsAgents) {
      // The data store and term are loaded only when a Tealium agent is present and enabled at
      // construction time; otherwise term stays empty.
      if (agent is TealiumTracker && isAgentEnabled(agent)) {
        GlobalScope.launch {
          dataStoreHelper.initialize()
          term = settingsManager.getActiveTerm().toString()
        }
      }
    }
  }

  // Checks the entitlement sources in order; direct ones win over Google Play
  private suspend fun updateSubscriptionSource() {
    // Called only from the constructor, so a later change in entitlement is not reflected; with no
    // entitlement, the source is an empty string.
    source = when {
      entitlementRepository.isDirectSubscriber() -> "direct"
      entitlementRepository.hasDirectAccess() -> "direct"
      entitlementRepository.hasDirectEntitlement() -> "direct"
      entitlementRepository.hasGooglePlaySubscription() -> "google"
      entitlementRepository.hasGooglePlayPurchase() -> "google"
      else -> ""
    }
  }

  private fun isPreferenceEnabled(preferences: List<NotificationPreference>?, id: String): Boolean {
    if (preferences != null) {
      val preference = preferences.firstOrNull { it.id == id }
      return preference != null && preference.enabled
    }
    return false
  }

  override fun trackEvent(event: AnalyticsEvent, screenInfo: ScreenInfo?) {
    // Later maps overwrite earlier ones on duplicate keys, so session attributes win over every
    // other map and screen info loses to all of them.
    val attributes = buildList {
      // With no ScreenInfo passed in, the screen manager's current name, source and domain stand
      // in.
      val screenInfomap = screenInfo?.toMap()
        ?: ScreenInfo(
          screenManager.screenName,
          screenManager.screenSource,
          screenManager.screenDomain
        ).toMap()

      add(screenInfomap)
      add(buildSettingsAttributes())
      add(buildUserAttributes())
      add(buildDeviceAttributes())
      add(buildExperimentAttributes())
      add(buildSessionAttributes())
    }.fold(mutableMapOf<String, Any?>()) { acc, item ->
      acc.putAll(item)
      acc
    }.toMap()
    // Attributes are built on the caller's thread, while the enabled check and agent calls run
    // later on the analytics dispatcher.
    scope.launch {
      for (agent in analyticsAgents) {
        if (isAgentEnabled(agent)) {
          agent.trackEvent(event, attributes)
        }
      }
    }
  }

  /**
   * Unlike trackEvent, this dispatches synchronously on the caller's thread and attaches no
   * attributes.
   */
  fun trackError(errorEvent: ErrorEvent) {
    for (agent in analyticsAgents) {
      if (isAgentEnabled(agent)) {
        agent.trackEvent(errorEvent, emptyMap())
      }
    }
  }

  override fun refreshConsent() {
    // Agents update their own consent first; then both flags are recomputed, and
    // buildSettingsAttributes reports full consent ahead of legitimate interest.
    analyticsAgents.forEach { it.updateConsent() }
    analyticsFullConsent = consentRepository.isVendorConsented("5e542b3a4cd8884eb41b5a72")
    analyticsLiConsent = consentRepository.isVendorConsented("61f93522293cdfa8d66e9794")
  }

  /**
   * Propagates attributes to all registered analytics agents
   */
  override fun propagateAttributes(attributes: Map<String, Any?>) {
    analyticsAgents.forEach {
      it.setAttributes(attributes)
    }
  }

  private fun buildUserAttributes(): Map<String, Any?> {
    val account = accountManager.getCurrentAccount()
    val _productCode = account?.productEntitlements?.productCode?.firstOrNull() ?: ""
    // A product code that matches no ProductCode entry becomes empty and falls back to the cached
    // value. For example, with "XYZ" unmatched and a cached "ABC", the result is "ABC".
    val hasProduct =
      (ProductCode.entries.firstOrNull { it.code == _productCode }?.code ?: "").ifEmpty { productCode }
    val subscriptionType =
      if (account?.accountType == "B2B_GROUP") "group" else "individual"
    // The owner is reported only for B2B_GROUP accounts; individual accounts send an empty string.
    val owner = if (subscriptionType == "group") account?.owner ?: "" else ""
    val customerId = account?.contactId ?: ""
    val segment = account?.customerSegment ?: ""
    // True only when the account has a non-empty contact id; with no account it is false.
    val userXe = if ((account?.contactId?.length ?: 0) > 0) true else false

    val analyticsUserAttributes = mapOf(
      "user_id" to customerId,
      "user_owner" to owner,
      "user_product_code" to hasProduct,
      "user_iap_product_id" to iapProductId,
      "user_segment" to segment,
      "user_source" to source,
      "user_sub_type" to subscriptionType,
      "user_term" to term,
      "user_xe" to userXe,
      "user_device_id" to deviceID
    )
    return analyticsUserAttributes
  }

  private fun buildDeviceAttributes(): Map<String, Any?> {
    return mapOf(
      "is_device_offline" to !deviceStateRepository.isOnline,
    )
  }

  private fun buildExperimentAttributes(): Map<String, Any?> {
    // Read on each event, so remote config updates appear in the next event without restarting.
    val experimentName = remoteConfigService.getString(RemoteConfigKey.EXPERIMENT_NAME)
    val experimentValue = remoteConfigService.getString(RemoteConfigKey.EXPERIMENT_VALUE)
    val attributes = mapOf(
      "experiment_name" to experimentName,
      "experiment_value" to experimentValue
    )
    return attributes
  }

  private fun buildSessionAttributes(): Map<String, Any?> {
    return sessionManager.now()
  }

  private fun buildSettingsAttributes(): Map<String, Any?> {
    // first throws NoSuchElementException if the stored theme matches no Theme entry; the same
    // holds for network below.
    val current =
      DownloadPreference.Theme.entries.first { it.value == settingsManager.theme }.label
    val isSync = DownloadPreference.Theme.entries
      .first { it.value == settingsManager.theme } == DownloadPreference.Theme.SYNC
    val updatedTheme = if (isSync) {
      // For SYNC, the night bits of uiMode pick the label. With UI_MODE_NIGHT_YES the result is
      // "sync_with_device_dark"; any other value gives "sync_with_device_light".
      val currentNightMode =
        appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
      val isDarkMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES
      val mode = if (isDarkMode) "dark" else "light"
      "sync_with_device_$mode"
    } else {
      current
    }
    val network =
      DownloadPreference.Network.entries.first { it.value == settingsManager.network }.label
    val consentValue =
      (if (analyticsFullConsent) AnalyticsConsent.ANALYTICS_FULL
      else if (analyticsLiConsent) AnalyticsConsent.ANALYTICS_LI
      else AnalyticsConsent.ANALYTICS_OFF).value
    val themeSelectionDate = settingsManager.themeDate
    val textSize = settingsManager.textScale
    val downloadNewEdition = settingsManager.editionDownloadEnabled
    val downloadAudioQueue = settingsManager.audioQueueSettings
    // When no push value is stored yet, the system notification state is read and saved, so later
    // events use the stored value.
    val pushNotification = settingsManager.pushEnabled
      ?: settingsManager.notificationsEnabled().also { settingsManager.setPushEnabled(it) }
    // True whenever the autoplay settings feature is off; otherwise the user's setting decides.
    val videoAutoplay = !configService.isEnabled(RemoteConfigKey.VIDEO_AUTOPLAY_SETTINGS_ENABLED)
      || settingsManager.videoAutoplay
    return mapOf(
      "set_theme" to updatedTheme,
      "set_theme_selection_date" to themeSelectionDate,
      "set_text_size" to textSize,
      "set_background_download_network" to network,
      "set_download_new_editions" to downloadNewEdition,
      "set_download_audio_queue" to downloadAudioQueue,
      "set_push_notifications" to pushNotification,
      "set_video_autoplay" to videoAutoplay,
      "set_consent" to consentValue,
    ) + pushSettingsInfo
  }

  fun isAgentEnabled(analyticsAgent: AnalyticsAgent): Boolean {
    // Amplitude, New Relic and AppsFlyer are always enabled, agent types not listed here are never
    // enabled, and the others depend on remote config.
    return when (analyticsAgent) {
      is TealiumTracker -> configService.isEnabled(RemoteConfigKey.ANALYTICS_TEALIUM)
      is FirebaseTracker -> configService.isEnabled(RemoteConfigKey.ANALYTICS_GA)
      is AmplitudeAnalyticsTracker -> true
      is NewRelicTracker -> true
      is ElriFenTracker -> configService.isEnabled(RemoteConfigKey.ELRIFEN_ENABLED)
      is AirshipAnalyticsTracker -> configService.isEnabled(RemoteConfigKey.ANALYTICS_AIRSHIP_ENABLED)
      is AppsFlyerTracker -> true
      else -> false
    }
  }
}
