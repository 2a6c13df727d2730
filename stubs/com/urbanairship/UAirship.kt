/*
 * Stand-in for Airship's UAirship (the push SDK's entry point), which no registry serves. takeOff
 * keeps the options and hands the one shared instance to the ready callback; with no options the
 * SDK stays grounded and the callback is not called. Nothing registers for push or talks to a
 * server: the channel, push manager and contact answer as for a device that never registered.
 */
package com.urbanairship

import android.app.Application
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contacts.Contact
import com.urbanairship.push.PushManager

class UAirship private constructor(val application: Application, val airshipConfigOptions: AirshipConfigOptions) {

    val channel = AirshipChannel()
    val pushManager = PushManager()
    val contact = Contact()

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    companion object {
        @Volatile
        private var instance: UAirship? = null

        val isFlying: Boolean get() = instance != null

        @JvmStatic
        fun shared(): UAirship = checkNotNull(instance) { "takeOff must be called first" }

        /** Hands the shared instance to the callback once Airship has taken off (now, if it has). */
        @JvmStatic
        fun shared(callback: OnReadyCallback) {
            instance?.let { callback.onAirshipReady(it) }
        }

        @JvmStatic
        fun takeOff(application: Application, options: AirshipConfigOptions?, readyCallback: OnReadyCallback?) {
            if (options == null) {
                UALog.e("Airship: no config options, take off skipped")
                return
            }
            val airship = synchronized(this) {
                instance ?: UAirship(application, options).also { instance = it }
            }
            readyCallback?.onAirshipReady(airship)
        }
    }
}
