/*
 * Receives events from the JavaScript context through a native track function, turns their JSON
 * text into events, tags each one with library and mode properties, and passes it to every
 * registered integration callback. The track function is registered in the constructor, so it
 * exists as soon as an instance does. Integrations added later still receive events, because
 * dispatch reads the list each time it runs.
 */
package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.DevelopmentPlatform
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.utilities.toBaseEvent
import org.json.JSONException
import org.json.JSONObject

/**
 * A JavaScript bridge that receives `track` calls from the QuickJS context and
 * propagates the events (of type `BaseEvent`) to the registered integrations.
 *
 * Before dispatching, the events are extended with further context:
 * - `[Guides-Surveys] Mode`
 * - `[Guides-Surveys] Library`
 */
class IntegrationsBridge(
    contextManager: ContextManager,
    private val engagement: AmplitudeEngagementImpl,
) {
    private val integrationsBridge = NativeBridge(contextManager, "IntegrationsBridge")

    /**
     * Callbacks run in the order they were added; a callback added twice runs twice for each
     * event.
     */
    internal val integrations: MutableList<(BaseEvent) -> Unit> = arrayListOf()

    init {
        registerFunctions()
    }

    /**
     * On Android the tag is only the SDK name and version; on any other platform it is prefixed
     * with that platform's library and version, giving the form library/version_sdk/version.
     */
    private fun guidesAndSurveysLibraryTag(): String {
        return if (engagement.platform == DevelopmentPlatform.android) {
            "$SDK_LIBRARY/4.1.0"
        } else {
            "${engagement.platform.library}/${engagement.platform.version}_$SDK_LIBRARY/4.1.0"
        }
    }

    private fun registerFunctions() {
        integrationsBridge.register("track") { args ->
            if (args.isEmpty()) return@register null

            val eventJsonString = args[0].toString()
            val logger = AmplitudeEngagementImpl.logger
            logger.log("IntegrationsBridge: track() called with args: $eventJsonString")

            // Invalid JSON is logged and the event is dropped, so integrations never see a partial
            // event; JavaScript receives null either way.
            val baseEvent = try {
                JSONObject(eventJsonString).toBaseEvent()
            } catch (exception: JSONException) {
                logger.warn(
                    "IntegrationsBridge: Failed to construct BaseEvent from provided event jsonString=$eventJsonString",
                )
                return@register null
            }

            dispatch(baseEvent)
            null
        }
    }

    fun addIntegration(track: (BaseEvent) -> Unit) {
        integrations.add(track)
    }

    fun clearIntegrations() {
        integrations.clear()
    }

    internal fun dispatch(event: BaseEvent) {
        // add on `[Guides-Surveys]` properties
        event.eventProperties =
            (event.eventProperties?.toMutableMap() ?: mutableMapOf())
                .apply {
                    this["[Guides-Surveys] Library"] = guidesAndSurveysLibraryTag()
                    this["[Guides-Surveys] Mode"] =
                        engagement.installationType.displayName.lowercase()
                }

        AmplitudeEngagementImpl.logger.debug {
            "IntegrationsBridge: event: $event, integrations: ${integrations.size}"
        }

        integrations.forEach { track ->
            track(event)
        }
    }

    companion object {
        private const val SDK_LIBRARY = "amplitude-engagement-android"
    }
}
