/*
 * Stand-in for the Airship SDK's Autopilot (com.urbanairship.Autopilot), which no registry serves:
 * the hook through which an app gives Airship its configuration at start. The SDK calls
 * createAirshipConfigOptions when it takes off; with no SDK here, nothing takes off.
 */
package com.urbanairship

import android.app.Application

open class Autopilot {

    /** The options Airship starts with, or null to use those of the app's airshipconfig file. */
    open fun createAirshipConfigOptions(context: Application): AirshipConfigOptions? = null
}
