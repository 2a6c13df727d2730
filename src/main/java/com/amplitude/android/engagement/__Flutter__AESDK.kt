/*
 * Builds an engagement instance tagged as Flutter with the host's version string. The constructor
 * is private, so the companion invoke is the only way to create one. It hands the constructor
 * reference as a factory to makeAmplitudeEngagementInstance, along with
 * DevelopmentPlatform.flutter. Callers must pass platformVersion, while options defaults to a
 * fresh AmplitudeInitOptions.
 */
package com.amplitude.android.engagement

import android.content.Context

class __Flutter__AESDK private constructor(
    context: Context,
    apiKey: String,
    options: AmplitudeInitOptions = AmplitudeInitOptions(),
    platform: DevelopmentPlatform,
) : AmplitudeEngagementImpl(
    context = context,
    apiKey = apiKey,
    options = options,
    platform = platform,
) {
    companion object {
        operator fun invoke(
            context: Context,
            apiKey: String,
            options: AmplitudeInitOptions = AmplitudeInitOptions(),
            platformVersion: String,
        ): AmplitudeEngagement {
            return makeAmplitudeEngagementInstance(
                context = context,
                apiKey = apiKey,
                options = options,
                factory = ::__Flutter__AESDK,
                platform = DevelopmentPlatform.flutter(version = platformVersion)
            )
        }
    }
}
