/*
 * Builds the named native bridge handlers that callers invoke with a list of untyped arguments,
 * each returning a plain value or false. Every handler checks its argument count and shape first
 * and turns bad input into false or a fallback value instead of throwing. Handlers that touch
 * views or the router post their work to the main looper and return at once, so true means the
 * work was scheduled, not finished. Shared state lives on the engagement instance and the activity
 * monitor, whose current activity may be null.
 */
package com.amplitude.android.engagement.bridge

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.bridge.handlers.renderNudge
import com.amplitude.android.engagement.types.AppReviewAction
import com.amplitude.android.engagement.types.LinkAction
import com.amplitude.android.engagement.types.LinkOperation
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.ui.anchoring.FlutterElementStore
import com.amplitude.android.engagement.ui.theme.ThemeMode
import com.amplitude.android.engagement.ui.theme.getDeviceThemeMode
import com.amplitude.android.engagement.util.DeviceUserProperties
import com.amplitude.android.engagement.utils.PlayStoreHandler
import com.amplitude.android.engagement.utils.json as serializationJson
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import tj1.l_2

/**
 * Separate parser used only by the renderNudge handler; every other handler goes through
 * serializationJson.
 */
private val json =
    Json {
        c = true
        d = true
        g = true
    }

/**
 * Returned as a JSON string array by the supportedBreakingFeatures handler, so adding or removing
 * a code changes what callers are told is supported.
 */
val supportedBreakingFeatureCodes: List<String> =
    listOf(
        "0001",
        "0002",
        "0003",
        "0004",
        "0006",
        "0007",
        "0009",
    )

fun createNudgeServices(engagement: AmplitudeEngagementImpl): List<NativeBridgeHandler> =
    listOf(
        NativeBridgeHandler("supportedBreakingFeatures") {
            // If serialization throws, the warning is logged and the handler still answers with an
            // empty JSON array, so callers always get parseable text.
            val featuresJSON =
                try {
                    serializationJson.encodeToString(ListSerializer(String.serializer()), supportedBreakingFeatureCodes)
                } catch (e: Exception) {
                    AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                }
            featuresJSON ?: "[]"
        },
        NativeBridgeHandler("enrichUser") {
            DeviceUserProperties.buildUserFieldsJSON(engagement.applicationContextOrNull)
        },
        NativeBridgeHandler("clickElement") { args ->
            if (args.isEmpty()) return@NativeBridgeHandler false
            // The first argument is the selector. A Flutter tap is tried first, and the native
            // view search is skipped only when the store is active and reports a handled tap.
            val selector = args[0].toString()
            if (FlutterElementStore.isActive &&
                FlutterElementStore.triggerTap(selector)
            ) {
                AmplitudeEngagementImpl.logger.debug("clickElement forwarded to Flutter for selector: $selector")
                return@NativeBridgeHandler true
            }
            // The native fallback looks for a view whose tag equals the selector under the current
            // activity's decor view. No activity, no match or a non-clickable view each return
            // false.
            val activity = AmplitudeEngagementActivityMonitor.activity ?: return@NativeBridgeHandler false
            val decorView = activity.window.decorView
            val element = decorView.findViewWithTag<View>(selector) ?: return@NativeBridgeHandler false
            if (!element.isClickable) return@NativeBridgeHandler false

            // The click is posted to the main looper, so true means it was queued and the handler
            // does not wait for it.
            Handler(Looper.getMainLooper()).post {
                element.performClick()
            }
            true
        },
        NativeBridgeHandler("getDefaultUIMode") {
            val activity = AmplitudeEngagementActivityMonitor.activity
            val deviceMode =
                activity?.let { getDeviceThemeMode(it) }
            // Falls back to the light mode string when there is no current activity or the device
            // mode cannot be read.
            deviceMode?.mode ?: ThemeMode.LIGHT.mode
        },
        NativeBridgeHandler("closeStep") { args ->
            if (args.size < 2) return@NativeBridgeHandler false

            // Expects the nudge as JSON text and the step as an integer string. For example, step
            // "2" parses, while "two" returns false before the nudge is checked.
            val nudgeJSON = args[0].toString()
            val nudge =
                try {
                    serializationJson.decodeFromString(Nudge.serializer(), nudgeJSON)
                } catch (e: Exception) {
                    AmplitudeEngagementImpl.logger.warn("Failed to deserialize from JSON string: ${e.message}")
                    null
                }
            val step =
                args[1]
                    .toString()
                    .toIntOrNull() ?: return@NativeBridgeHandler false

            if (nudge == null) {
                return@NativeBridgeHandler false
            } else {
                AmplitudeEngagementImpl.logger.debug("Closing step $step of nudge ${nudge.variantId}")
            }

            try {
                // Teardown runs on the main looper. The catch covers only failures while posting,
                // not anything thrown inside closeNudgeStep.
                Handler(Looper.getMainLooper()).post {
                    closeNudgeStep(engagement, nudge)
                }
                true
            } catch (e: Exception) {
                false
            }
        },
        NativeBridgeHandler("linkExecutable") { args ->
            if (args.size < 2) return@NativeBridgeHandler false

            try {
                val actionJSON = args[0].toString()
                val testJSON =
                    try {
                        // The second argument is re-encoded as JSON and counts as test only when
                        // that encoding is exactly true. A Boolean true qualifies, but the string
                        // "true" encodes as a quoted string and does not.
                        serializationJson.encodeToString<Any>(args[1])
                    } catch (e: Exception) {
                        AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
                        null
                    }
                val isTest = testJSON == "true"

                val action =
                    try {
                        serializationJson.decodeFromString(LinkAction.serializer(), actionJSON)
                    } catch (e: Exception) {
                        AmplitudeEngagementImpl.logger.warn("Failed to deserialize from JSON string: ${e.message}")
                        null
                    } ?: return@NativeBridgeHandler false
                // Router links skip activity and URI handling entirely and return whatever
                // handleRouterOperation reports.
                if (action.operation == LinkOperation.ROUTER) {
                    return@NativeBridgeHandler handleRouterOperation(engagement, action.value)
                }

                val activity = AmplitudeEngagementActivityMonitor.activity ?: return@NativeBridgeHandler false

                val uri = Uri.parse(action.value)

                // A value without a scheme, such as a bare path, cannot be launched and is
                // rejected.
                if (uri.scheme.isNullOrEmpty()) {
                    AmplitudeEngagementImpl.logger
                        .error("Failed to perform linkExecutable, missing URL scheme: ${action.value}")
                    return@NativeBridgeHandler false
                }

                // Only non-test, non-BLANK http or https links open in a Custom Tab with the page
                // title shown. Test links, BLANK links and other schemes go to a generic
                // ACTION_VIEW intent.
                if ((uri.scheme == "http" || uri.scheme == "https") &&
                    !isTest &&
                    action.operation != LinkOperation.BLANK
                ) {
                    val customTabsIntent =
                        androidx.browser.customtabs.CustomTabsIntent.Builder().apply {
                            setShowTitle(true)
                        }.build()

                    customTabsIntent.launchUrl(activity, uri)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                }

                true
            } catch (e: Exception) {
                AmplitudeEngagementImpl.logger
                    .error("Failed to perform linkExecutable, unable to decode link action: ${e.message}")
                false
            }
        },
        NativeBridgeHandler("appReviewExecutable") { args ->
            if (args.isEmpty()) return@NativeBridgeHandler false

            try {
                val actionJSON = args[0].toString()
                val action =
                    try {
                        serializationJson.decodeFromString(AppReviewAction.serializer(), actionJSON)
                    } catch (e: Exception) {
                        AmplitudeEngagementImpl.logger.warn("Failed to deserialize from JSON string: ${e.message}")
                        null
                    } ?: return@NativeBridgeHandler false
                // Play Store handling is delegated with the package name from the decoded action;
                // true means only that the call returned without throwing.
                PlayStoreHandler.handleAppReviewAction(action.playStorePackageName)
                true
            } catch (e: Exception) {
                AmplitudeEngagementImpl.logger.error("Failed to handle app review action: ${e.message}")
                false
            }
        },
        NativeBridgeHandler("renderNudge") { args ->
            renderNudge(engagement, l_2.h(json.parseToJsonElement(args[0].toString())))
        },
    )

private fun closeNudgeStep(
    engagement: AmplitudeEngagementImpl,
    nudge: Nudge,
) {
    // The view manager is taken out of the map before disposal so it cannot be found again; a
    // missing entry is simply ignored.
    engagement.activeNudgeViewManagers.remove(nudge.variantId)?.dispose()
    val cardEmbedManager = engagement.activeCardEmbedViewManagers[nudge.variantId]
    // The card embed manager stays registered unless its handleCloseStep returns true. A null
    // manager leaves the map unchanged.
    if (cardEmbedManager?.handleCloseStep() == true) {
        engagement.activeCardEmbedViewManagers.remove(nudge.variantId)
    }
}

/**
 * Depth-first search that returns root if its tag equals the string. Otherwise it returns the
 * first match found through each child's own findViewWithTag, or null.
 */
private fun findViewWithTag(
    root: View,
    tag: String,
): View? {
    if (root.tag == tag) return root
    if (root !is ViewGroup) return null

    for (i in 0 until root.childCount) {
        root.getChildAt(i).findViewWithTag<View>(tag)?.let { return it }
    }
    return null
}

private fun handleRouterOperation(
    engagement: AmplitudeEngagementImpl,
    value: String,
): Boolean {
    // Whitespace is trimmed, so "  home " routes to "home", and a blank value is rejected.
    val screenIdentifier =
        value
            .trim()
            .takeIf { it.isNotEmpty() }
            ?: run {
                AmplitudeEngagementImpl.logger
                    .error("Failed to perform linkExecutable, invalid router operation: empty screen identifier")
                return false
            }

    val router = engagement.router
    if (router == null) {
        AmplitudeEngagementImpl.logger.error("Failed to perform linkExecutable, no router registered")
        return false
    }

    // The router runs on the main looper after this returns true, so anything it throws does not
    // reach the caller.
    Handler(Looper.getMainLooper()).post {
        router(screenIdentifier)
    }
    return true
}
