/*
 * Factory function object that builds a __ReactNative__AESDK, passing context, API key, init
 * options and platform through unchanged.
 */
package com.amplitude.android.engagement

import android.content.Context

object ReactNativeAESDKFactory: Function4<Context, String, AmplitudeInitOptions, DevelopmentPlatform, __ReactNative__AESDK> {
    override fun invoke(context: Context, apiKey: String, options: AmplitudeInitOptions, platform: DevelopmentPlatform): __ReactNative__AESDK {
        return __ReactNative__AESDK(context, apiKey, options, platform)
    }
}
