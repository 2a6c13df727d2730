/*
 * Builds an engagement instance tagged as React Native with the host's version string. The
 * constructor is private, so the companion invoke is the only way to create one. It passes the
 * constructor reference as a factory to makeAmplitudeEngagementInstance, along with
 * DevelopmentPlatform.reactNative. Unlike the Flutter entry, platformVersion has a default and may
 * be omitted.
 */
package com.amplitude.android.engagement

import android.content.Context

class __ReactNative__AESDK private constructor(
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
            platformVersion: String = ""
        ): AmplitudeEngagement {
            return makeAmplitudeEngagementInstance(
                context = context,
                apiKey = apiKey,
                options = options,
                factory = ::__ReactNative__AESDK,
                platform = DevelopmentPlatform.reactNative(version = platformVersion)
            )
        }
    }
}
