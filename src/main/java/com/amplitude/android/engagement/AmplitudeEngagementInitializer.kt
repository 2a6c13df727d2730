/*
 * Starts the engagement provider service from androidx.startup, which calls create with a Context
 * during app startup so the service needs no explicit start call from app code.
 */
package com.amplitude.android.engagement

import android.content.Context

import androidx.startup.Initializer

/**
 * [Initializer] for the Amplitude Engagement SDK.
 */
class AmplitudeEngagementInitializer : Initializer<Unit> {
    /**
     * Starts the Amplitude Engagement provider service with the given [context].
     */
    override fun create(context: Context) {
        // The empty dependency list lets App Startup run this initializer without creating any
        // other initializer first.
        AmplitudeEngagementProviderService.start(context)
    }

    /**
     * The order of dependencies in the list will determine the order that the [Initializer] instances are created.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
