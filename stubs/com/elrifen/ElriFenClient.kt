/*
 * Stand-in for the ElriFen SDK's client (the customer-data platform's Android SDK, which no
 * registry serves). With no SDK no plugin is ever started, so there is nothing to tear down; the
 * client only keeps the count of teardown requests, and has no profile id.
 */
package com.elrifen

open class ElriFenClient {

    /** How many times the app asked for the plugins of a screen to be destroyed. */
    var destroyRequests: Int = 0
        private set

    /** The profile id the SDK's server gave this device; with no SDK none is ever given. */
    var profileId: String? = null

    /** Whether the app started the client for this session. */
    var isActive: Boolean = false
        private set

    /** Starts the client for the session; with no SDK no plugin starts. */
    fun activate() {
        isActive = true
    }

    /** Destroys the plugins started for the current screen; the stand-in starts none. */
    fun destroyPlugins() {
        destroyRequests++
    }

    /** The profile values set on this device, by key. */
    val profileValues: MutableMap<String, String> = mutableMapOf()

    /** The privacy legislation that the app told the SDK of, null before it did. */
    var privacyLegislation: String? = null
        private set

    fun setProfileValue(key: String, value: String) {
        profileValues[key] = value
    }

    fun setPrivacyLegislation(legislation: String) {
        privacyLegislation = legislation
    }

    /** A page view of a screen; with no SDK nothing is sent and the callback is not called. */
    fun createPageViewEvent(screenName: String, activity: android.app.Activity, data: Map<*, *>, callback: (Any?) -> Unit) {
    }
}
