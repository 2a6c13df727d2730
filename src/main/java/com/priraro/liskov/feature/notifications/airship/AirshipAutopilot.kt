/*
 * Builds the push configuration when Airship starts. It first registers a named secondary
 * FirebaseApp, then returns options that use that same app name for FCM, with the key and secret
 * supplied by the services environment provider. An exception in either step is logged and turns
 * into a null result.
 */
package com.priraro.liskov.feature.notifications.airship

import android.app.Application
import com.priraro.lamarr.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import app.logging.Logger3
import environment.ServicesEnvironmentProvider

/**
 * Delegates the ServicesEnvironmentProvider interface to the injected provider.
 */
class AirshipAutopilot(private val servicesEnvironmentProvider: ServicesEnvironmentProvider) : Autopilot(), ServicesEnvironmentProvider by servicesEnvironmentProvider {
    override fun createAirshipConfigOptions(context: Application): AirshipConfigOptions? {
        val defaultKey = servicesEnvironmentProvider.getDevelopmentAppKey()
        val defaultSecret = servicesEnvironmentProvider.getDevelopmentAppSecret()

        val options = FirebaseOptions.Builder()
            .setApplicationId("YOUR_FIREBASE_APPLICATION_ID")
            .setApiKey("YOUR_FIREBASE_API_KEY")
            .setGcmSenderId("YOUR_GCM_SENDER_ID")
            .setProjectId("YOUR_FIREBASE_PROJECT_ID")
            .build()

        return try {
            // This name must match setFcmFirebaseAppName below. Initialising the same name twice
            // throws, and the catch turns that into null.
            FirebaseApp.initializeApp(context, options, "lamarr-firebase")

            AirshipConfigOptions.newBuilder()
                .setAppKey(defaultKey)
                .setAppSecret(defaultSecret)
                .setSite("EU")
                .setNotificationAccentColor(context.getColor(R.color.economistRed))
                .setNotificationIcon(R.drawable.ic_economist_app_icon_system_push)
                .setNotificationChannel("com.urbanairship.default")
                .setUrlAllowList(arrayOf("*"))
                .setAnalyticsEnabled(true)
                .setFcmFirebaseAppName("lamarr-firebase")
                .build()
        } catch (e: Exception) {
            Logger3.logError(e, "Failed to initialise airship")
            null
        }
    }


}
