/*
 * Builds a DebugSupportContext from the engagement instance and an optional SimulationContext,
 * using fixed placeholder text when the context or its end user is missing.
 * userDevicePropertiesFrom flattens the end user into one string map, and
 * jsonElementToDisplayString renders each custom user property value for that map.
 */
package com.amplitude.android.engagement.ui.debug

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.EndUser
import com.amplitude.android.engagement.types.SimulationContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

fun buildDebugSupportContext(
    engagement: AmplitudeEngagementImpl,
    simulationContext: SimulationContext?,
    currentNudgeTitle: String,
    currentVariantIdText: String,
    stepSummary: String,
): DebugSupportContext {
    return DebugSupportContext(
        nudgeTitle = currentNudgeTitle,
        variantId = currentVariantIdText,
        projectApiKey = engagement.getApiKey(),
        stepSummary = stepSummary,
        userId = simulationContext?.endUser?.userId ?: "No user",
        screen = simulationContext?.screen ?: "No screen detected",
        userDeviceProperties = userDevicePropertiesFrom(simulationContext?.endUser),
    )
}

private fun jsonElementToDisplayString(element: JsonElement): String {
    // Primitives show their bare content, so the JSON string "abc" reads abc, not "abc"; objects
    // and arrays keep their JSON text.
    return if (element is JsonPrimitive) {
        element.content
    } else {
        element.toString()
    }
}

private fun userDevicePropertiesFrom(endUser: EndUser?): Map<String, String> {
    val user = endUser ?: return emptyMap()
    val fields = mutableMapOf<String, String>()

    // Null or blank fields are skipped, so only fields that have a value appear in the map.
    listOf(
        "user_id" to user.userId,
        "device_id" to user.deviceId,
        "platform" to user.platform,
        "version" to user.version,
        "os" to user.os,
        "device_model" to user.deviceModel,
        "country" to user.country,
        "city" to user.city,
        "region" to user.region,
        "language" to user.language,
        "carrier" to user.carrier,
        "library" to user.library,
        "user_agent" to user.userAgent,
    ).forEach { (key, value) ->
        if (!value.isNullOrBlank()) {
            fields[key] = value
        }
    }

    user.sessionId?.let { fields["session_id"] = it.toString() }
    // User properties are added last, so one named like a standard key, such as "os", overwrites
    // that entry.
    user.userProperties.forEach { (key, value) -> fields[key] = jsonElementToDisplayString(value) }
    return fields
}
