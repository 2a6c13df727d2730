/*
 * Decodes a render request from the bridge and shows the nudge on the current activity. Arguments
 * are read in order: the nudge (required), a step index, an optional theme built for that step's
 * form factor, and optional survey responses; only a missing or undecodable nudge stops the
 * render. On the UI thread it either moves an already mounted carousel to the step, reuses a
 * frame-routed card embed, or mounts a fresh card embed or nudge view. The engagement's maps of
 * view managers and carousel controllers, keyed by variantId, are kept matching what is on screen.
 */
package com.amplitude.android.engagement.bridge.handlers

import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.AmplitudeEngagementImpl.Companion.logger
import com.amplitude.android.engagement.types.CardFormFactor
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.ui.CarouselNavigationController
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.amplitude.android.engagement.ui.cardembed.CardEmbedViewManager
import com.amplitude.android.engagement.ui.theme.Theme
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject

/**
 * Returns false when no activity or usable nudge exists, or when argument parsing throws; true
 * means the UI work was posted, since errors inside the runOnUiThread block happen later and are
 * not caught here.
 */
internal fun renderNudge(
    engagement: AmplitudeEngagementImpl,
    args: JsonObject,
): Boolean {
    logger.log("Rendering nudge with args: $args")
    val activity = AmplitudeEngagementActivityMonitor.activity
    if (activity == null) {
        logger.warn("No active activity to render nudge")
        return false
    }
    try {
        val nudgeJson =
            (args["nudge"]) ?: run {
                logger.warn("No nudge data provided")
                return false
            }
        // A missing or non-integer stepIndex falls back to 0; a stepIndex that is an object or
        // array makes jsonPrimitive throw, which reaches the outer catch and returns false.
        val stepIndex = args["stepIndex"]?.jsonPrimitive?.intOrNull ?: 0

        // Decode errors become null here so the check below returns false and logs the raw nudge
        // JSON.
        val decoded =
            try {
                json.decodeFromJsonElement<Nudge>(nudgeJson)
            } catch (e: Exception) {
                logger.warn("Failed to deserialize from JsonElement: ${e.message}")
                null
            }
        val nudge =
            decoded
                ?: run {
                    logger.warn("Unable to deserialize Nudge; nudgeJson=$nudgeJson")
                    return false
                }

        var nudgeTheme: Theme? = null
        try {
            // The theme goes from a kotlinx JsonElement to text to an org.json JSONObject, the
            // type the Theme factory takes; an absent theme encodes as the text null, which
            // JSONObject rejects, so that case also ends in the catch below with nudgeTheme left
            // null.
            val themeJsonObject =
                (args["theme"]).let { themeJson ->
                    val jsonString =
                        try {
                            json.encodeToString<JsonElement?>(themeJson)
                        } catch (e: Exception) {
                            logger.warn("Failed to serialize to JSON string: ${e.message}")
                            null
                        }
                    jsonString?.let { JSONObject(it) }
                }
            // The form factor comes from the requested step; an out-of-range index passes null.
            nudgeTheme =
                themeJsonObject?.let { jsonObject ->
                    Theme.fromThemeObjectJsonObject(
                        jsonObject,
                        formFactor = nudge.steps.getOrNull(stepIndex)?.formFactor,
                    )
                }
        } catch (e: Exception) {
            logger.error("Failed to parse theme JSON: ${e.message}")
        }

        // Absent or undecodable responses both yield an empty map, so rendering goes on without
        // earlier answers.
        val surveyResponses =
            try {
                (args["surveyResponses"])?.let { responsesJson ->
                    try {
                        json.decodeFromJsonElement<Map<String, SurveyResponse>>(responsesJson)
                    } catch (e: Exception) {
                        logger.warn("Failed to deserialize from JsonElement: ${e.message}")
                        null
                    }
                } ?: emptyMap()
            } catch (e: Exception) {
                logger.error("Failed to parse surveyResponses JSON: ${e.message}", e)
                emptyMap()
            }

        activity.runOnUiThread {
            logger.log("RenderNudgeHandler", "Rendering nudge using NudgeViewManager")

            val isCarousel = nudge.isCarousel
            val carouselNavigationController =
                if (isCarousel) engagement.carouselNavigationControllers[nudge.variantId] else null
            val hasExistingNavigationController = carouselNavigationController != null
            val existingViewManager = engagement.activeNudgeViewManagers[nudge.variantId]
            val hasExistingViewManager = existingViewManager != null

            // The no-remount path needs all three conditions: a carousel nudge plus both a
            // controller and a view manager registered under the same variantId.
            if (
                isCarousel &&
                hasExistingNavigationController &&
                hasExistingViewManager
            ) {
                // Do not need to remount the view, just need to navigate to the correct step
                existingViewManager?.setStepIndex(stepIndex)
                carouselNavigationController?.navigateToStep(stepIndex)
            } else {
                // A view manager left over from an earlier render is unmounted and removed, so a
                // variant never has two mounted nudge views.
                val existingNudgeViewManager = engagement.activeNudgeViewManagers[nudge.variantId]
                if (existingNudgeViewManager != null) {
                    logger.warn(
                        "Unexpected existing view manager for Nudge; unmounting it. variantId=${nudge.variantId}",
                    )
                    existingNudgeViewManager.unmount()
                    engagement.activeNudgeViewManagers.remove(nudge.variantId)
                }

                val nextStep = nudge.steps.getOrNull(stepIndex)
                val nextStepFormFactor = nextStep?.formFactor
                val isCardFormFactor = nextStepFormFactor is CardFormFactor

                // Try to reuse the existing CardEmbedViewManager for card form factors through
                // its frame-routed step update instead of remounting it.
                val existingCardEmbedViewManager = engagement.activeCardEmbedViewManagers[nudge.variantId]
                // The && chain stops at the first false term, so updateFrameRoutedStep is only
                // called on a frame-routed embed for a card step, and a false return from it still
                // leads to a remount.
                val reused =
                    isCardFormFactor &&
                        existingCardEmbedViewManager != null &&
                        existingCardEmbedViewManager.isFrameRouted &&
                        existingCardEmbedViewManager.updateFrameRoutedStep(stepIndex, nudgeTheme, surveyResponses)

                if (!reused) {
                    // Runs for non-card steps too, so moving from a card step to another form
                    // factor disposes the old embed.
                    engagement.activeCardEmbedViewManagers.remove(nudge.variantId)?.dispose()

                    if (isCardFormFactor) {
                        val cardEmbedViewManager =
                            CardEmbedViewManager(
                                AmplitudeEngagementActivityMonitor,
                                engagement,
                                nudge,
                                stepIndex,
                                nudgeTheme,
                                surveyResponses,
                            )
                        // Registered before mount so the map already holds the manager while it
                        // mounts.
                        engagement.activeCardEmbedViewManagers[nudge.variantId] = cardEmbedViewManager
                        cardEmbedViewManager.mount(activity)
                    } else {
                        // Create a new CarouselNavigationController
                        val carouselNavigationController = CarouselNavigationController()
                        // Replaces any controller already stored for this variant; later carousel
                        // renders find this one and take the navigate-only path.
                        engagement.carouselNavigationControllers[nudge.variantId] = carouselNavigationController

                        // Create and mount NudgeViewManager
                        val nudgeViewManager =
                            NudgeViewManager(
                                AmplitudeEngagementActivityMonitor,
                                engagement,
                                nudge,
                                stepIndex,
                                nudgeTheme,
                                carouselNavigationController,
                                surveyResponses,
                            )
                        engagement.activeNudgeViewManagers[nudge.variantId] = nudgeViewManager
                        nudgeViewManager.mount()
                    }
                }
            }
        }

        // Reached once the UI block is queued, before it runs.
        return true
    } catch (e: Exception) {
        logger.error("Error rendering nudge", e)
        return false
    }
}
