/*
 * Sends analytics to Firebase: Analytics receives events, user properties and default event
 * parameters, Crashlytics receives custom keys, and Performance provides traces. `updateConsent`
 * turns Analytics and Performance collection on or off from vendor consent. `setAttributes` builds
 * device, version, country and install-source user properties, adds account properties, and then
 * pushes the attributes as default event parameters and Crashlytics keys. `trackEvent` sends only
 * allow-listed names, with merged non-null properties. `removeAttributes` overwrites named
 * attributes with empty strings and clears account properties when no account is current.
 */
package app.analytics2

import account2.AccountManagerImpl
import android.os.Build
import android.os.Bundle
import app.analytics.AnalyticsAgent
import app.analytics.AnalyticsEvent
import media.MediaUtils.toBundle
import app.device.info.AppContextHolder as ContextHolder
import app.device.info.AppContextHolder
import app.device.info.DistributionChannel
import app.device.info.PackageInfoProvider
import app.factory.FirebaseAnalyticsFactory
import app.factory.FirebasePerformanceFactory
import app.logging4.SubscriberRegistry as AppLogger
import app.tracing.FirebaseTraceReporter
import app.tracing.TraceReporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashlyticsHelper
import com.google.firebase.perf.FirebasePerformance as FirebasePerformanceWrapper
import consent.VendorConsentChecker
import java.util.Locale
import java.util.Objects

/**
 * Both AppContextHolder parameters are used only for their `context`: one for locale lookup, the
 * other for the package manager.
 */
class FirebaseTracker(
    private val consentRepository: VendorConsentChecker,
    firebaseAnalyticsFactory: FirebaseAnalyticsFactory,
    private val firebaseCrashlytics: CrashlyticsHelper,
    firebasePerformanceFactory: FirebasePerformanceFactory,
    private val distributionChannelProvider: AppContextHolder,
    private val appVersionProvider: PackageInfoProvider,
    private val countryProvider: ContextHolder,
    private val accountManager: AccountManagerImpl
) : AnalyticsAgent {

    /**
     * Both instances are read once, when the tracker is built, so every later call uses the same
     * Analytics and Performance objects.
     */
    private val firebaseAnalytics: FirebaseAnalytics = firebaseAnalyticsFactory.analytics.value
    private val firebasePerformance: FirebasePerformanceWrapper = firebasePerformanceFactory.performance.value

    override fun updateConsent() {
        // Analytics collection follows the consent given to its vendor id
        val analyticsConsented = consentRepository.isVendorConsented("5f6123d6c35b51195c3e17be")
        firebaseAnalytics.setAnalyticsCollectionEnabled(analyticsConsented)

        // Performance collection follows the consent given to its own vendor id
        val performanceConsented: Boolean? = consentRepository.isVendorConsented("63657be8bcb5be04a169758d")
        firebasePerformance.setPerformanceCollectionEnabled(performanceConsented)
    }

    /**
     * `params` is ignored; only the trace name reaches the Firebase trace.
     */
    override fun startTrace(traceName: String, params: Map<String, Any>): TraceReporter {
        return FirebaseTraceReporter(firebasePerformance.newTrace(traceName))
    }

    companion object {
        @JvmField
        val allowedEventNames: List<String> = listOf(
            "page_view", "audio_play_start", "audio_pause",
            "audio_resume", "audio_end", "audio_rewind", "audio_fast_forward",
            "audio_scrub", "audio_previous_track",
            "audio_next_track", "video_play", "video_play_60",
            "video_resume", "video_complete", "media_play", "media_pause",
            "media_resume", "media_complete", "media_end", "media_rewind",
            "media_fast_forward", "media_scrub", "media_previous_track",
            "media_next_track", "download_start",  "download_complete",
            "download_cancelled", "download_delete", "download_delete_all",
            "queue_audio_add_end", "queue_audio_add_next", "article_share", "article_bookmark",
            "article_unbookmark", "queue_edit", "queue_build_start", "queue_build_complete",
            "search", "weekly_play_all", "article_read", "user_login",
            "view_item_list", "purchase", "fda_paywall_scroll", "podcast_paywall_scroll",
            "play_paywall_scroll", "embed_impression",
            "article_gift_start", "article_gift_exceeded", "article_gift_sent", "article_gift_error", "article_gift_xe"
        )
    }

    override fun setAttributes(attributes: Map<String, Any?>) {
        // Device model and SDK level start the map, the level as a string, e.g. SDK 34 gives "34".
        val defaultProperties: MutableMap<String, String> = mutableMapOf(
            Pair("device_model", Build.MODEL),
            Pair("os_version", Build.VERSION.SDK_INT.toString())
        )
        val packageInfoProvider = appVersionProvider
        // A null `versionName`, or any failure reading package info, gives "Unknown". The version
        // code has its own fallback of -1, so one can fail without the other.
        val versionName = try {
            packageInfoProvider.getPackageInfo2().versionName ?: "Unknown"
        } catch (e: Exception) {
            "Unknown"
        }
        val versionCode = try {
            packageInfoProvider.getPackageInfo2().longVersionCode
        } catch (e2: Exception) {
            -1L
        }
        // For example, versionName "5.2.1" with code 521 gives "v5.2.1 (521)", and two failures
        // give "vUnknown (-1)".
        defaultProperties["app_version"] = "v" + versionName + " (" + versionCode + ")"

        // MIUI devices expose their region as a system property; otherwise the first locale's country is used
        var country = ""
        // The region is read by reflection on the hidden SystemProperties class. A missing class
        // or method, a null result or a failed cast is swallowed and leaves `country` empty.
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val region = systemProperties.getMethod("get", String::class.java)
                .invoke(systemProperties, "ro.miui.region")
            Objects.requireNonNull(region)
            country = region as String
        } catch (exception: Exception) {
        }
        // This branch runs when reflection failed or returned an empty string.
        if (country.length <= 0) {
            val configuration = countryProvider.context.resources.configuration
            val locale = configuration.locales[0]
            var localeCountry = ""
            try {
                val code = locale.country
                // Locale country "419" is mapped to "UN". Any other non-empty code is upper-cased
                // with the default locale, e.g. "de" becomes "DE".
                if (code == "419") {
                    localeCountry = "UN"
                } else if (code.length != 0) {
                    localeCountry = code.uppercase(Locale.getDefault())
                }
            } catch (exception: Exception) {
            }
            // An empty locale country, or an exception reading it, falls back to "US".
            country = if (localeCountry.length == 0) "US" else localeCountry
        }
        defaultProperties["country"] = country

        val applicationContext = distributionChannelProvider.context
        val distributionChannel = try {
            val packageManager = applicationContext.packageManager
            val packageName = applicationContext.packageName
            // From API 30 the installer comes from `getInstallSourceInfo`; older versions use
            // `getInstallerPackageName`. Both branches map the same way: no recorded installer
            // gives DIRECT_INSTALL, and an unrecognised installer gives UNKNOWN.
            if (Build.VERSION.SDK_INT >= 30) {
                when (packageManager.getInstallSourceInfo(packageName).installingPackageName) {
                    "com.android.vending" -> DistributionChannel.PLAY_STORE
                    "com.google.android.apps.fireball" -> DistributionChannel.FIREBASE
                    null -> DistributionChannel.DIRECT_INSTALL
                    else -> DistributionChannel.UNKNOWN
                }
            } else {
                when (packageManager.getInstallerPackageName(packageName)) {
                    "com.android.vending" -> DistributionChannel.PLAY_STORE
                    "com.google.android.apps.fireball" -> DistributionChannel.FIREBASE
                    null -> DistributionChannel.DIRECT_INSTALL
                    else -> DistributionChannel.UNKNOWN
                }
            }
        } catch (e3: Exception) {
            // A failure is logged and reported as UNKNOWN, so the other default properties are
            // still set.
            AppLogger.instance.error("Error detecting distribution channel: " + e3.message)
            DistributionChannel.UNKNOWN
        }
        defaultProperties["distribution_channel"] = distributionChannel.toString()

        // Each entry becomes a Firebase user property
        for ((key, value) in defaultProperties) {
            firebaseAnalytics.setUserProperty(key, value)
            AppLogger.instance.debug("Firebase default user property: $key: $value")
        }
        val userAccount = accountManager.getCurrentAccount()
        // Account properties are sent only while an account is current. `email_id` is passed as
        // null, which clears that property in Firebase.
        if (userAccount != null) {
            for ((propertyName, propertyValue) in mapOf(
                Pair("account_id", userAccount.accountId),
                Pair("email_id", null),
                Pair("account_type", userAccount.accountType),
                Pair("contact_id", userAccount.contactId)
            )) {
                firebaseAnalytics.setUserProperty(propertyName, propertyValue)
                AppLogger.instance.debug("Firebase default user property: $propertyName: $propertyValue")
            }
        }

        // The attributes become the default parameters of every event
        val attributesBundle = attributes.toBundle()
        val defaultParameters = Bundle(attributesBundle)
        firebaseAnalytics.setDefaultEventParameters(defaultParameters)
        // The same attributes also become Crashlytics keys.
        setCrashlyticsKeys(attributes)
    }

    override fun trackEvent(event: AnalyticsEvent, commonData: Map<String, Any?>) {
        val eventMap = event.eventName
        // Names outside `allowedEventNames` are dropped silently, before any logging.
        if (!allowedEventNames.contains(eventMap)) {
            return
        }
        val jointEventPropertiesMap = event.properties
        // On duplicate keys, `commonData` wins, being the right side of `+`. Nulls are removed
        // afterwards, so a null in `commonData` removes the key even when the event itself had a
        // value.
        val eventProperties = (jointEventPropertiesMap + commonData).filter {
            it.value != null
        }
        val pairList = eventProperties
        AppLogger.instance.debug("sendEvent firebase " + event.eventName + " :: " + pairList)
        val eventString = "page_view" == event.eventName
        val firebaseDelegate = firebaseAnalytics
        if (eventString) {
            // Page views are logged as screen_view events
            val eventBundle = eventProperties.toBundle()
            firebaseDelegate.logEvent("screen_view", eventBundle)
        } else {
            val eventName = event.eventName
            val eventBundleReference = eventProperties.toBundle()
            firebaseDelegate.logEvent(eventName, eventBundleReference)
        }
    }

    override fun removeAttributes(attributeNames: List<String>) {
        // Each named attribute maps to an empty string, e.g. ["plan"] becomes {plan=""}. This
        // overwrites the default event parameter and the Crashlytics key instead of deleting them.
        val transformedPairs = attributeNames.associateWith { "" }
        val eventBundle = transformedPairs.toBundle()
        firebaseAnalytics.setDefaultEventParameters(Bundle(eventBundle))
        setCrashlyticsKeys(transformedPairs)
        // Account properties are cleared only when no account is current. With an account signed
        // in, they stay as `setAttributes` left them.
        if (accountManager.getCurrentAccount() == null) {

            for (accountEntry in mapOf(
                Pair("account_id", null),
                Pair("email_id", null),
                Pair("account_type", null),
                Pair("contact_id", null)
            )) {
                // Only the key is destructured; every account property is set to null.
                val (propertyNameValue) = accountEntry
                firebaseAnalytics.setUserProperty(propertyNameValue, null)
                AppLogger.instance.debug("Firebase default user property: " + propertyNameValue + ": " + null)
            }
        }
    }

    // Copies the given values into the Crashlytics custom keys
    fun setCrashlyticsKeys(keyValues: Map<String, Any?>) {
        // Each value is stored as its `toString()`, so a null value becomes the string "null".
        val builder = CustomKeysAndValues.Builder().apply {
            keyValues.forEach {
                putString(it.key, it.value.toString())
            }
        }
        // An empty map sets no key. This happens, for example, with no attributes or an empty
        // clear list.
        if (keyValues.isNotEmpty()) {
            firebaseCrashlytics.setCustomKeys(builder.build())
        }
    }
}
