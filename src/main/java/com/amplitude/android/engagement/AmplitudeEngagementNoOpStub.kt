/*
 * Implements the full AmplitudeEngagement surface, but every method only writes a debug line. Each
 * line starts with the tag and shows the arguments. No call changes state, shows UI or reaches the
 * network, so calls may come in any order and any number of times. Methods that must return a
 * value give fixed results: false for link intents and an empty list for list(). The plugin is the
 * only object created, and a new one is built on each access.
 */
package com.amplitude.android.engagement

import android.app.Activity
import android.content.Intent

import annotations.SerializableConstructorAnnotation

import com.amplitude.android.engagement.types.GuideOrSurvey
import com.amplitude.android.engagement.ui.theme.ThemeMode
import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.amplitude.core.utilities.JSONUtil

/**
 * [AmplitudeEngagement] stand-in that only logs each call at debug level.
 */
class AmplitudeEngagementNoOpStub(
    internal val logger: AmplitudeLogger = DefaultLogger(),
    override val platform: DevelopmentPlatform = DevelopmentPlatform.android,
) : AmplitudeEngagement {

    /**
     * The setter is private and nothing here assigns it, so callers always read false.
     */
    override var isTestUser: Boolean = false
        private set

    /**
     * Begins every log line, so these debug messages can be told apart from those of other
     * engagement implementations.
     */
    private val tag = "AmplitudeEngagementNoOpStub[error!]"

    /**
     * Each read logs and returns a fresh anonymous Plugin, so two reads never return the same
     * instance.
     */
    override val plugin: Plugin
        get() {
            logger.debug("$tag.getPlugin()")

            return object : Plugin {
                // Observe type, and this plugin overrides no event-handling method.
                override val type: Plugin.Type = Plugin.Type.Observe

                // Set only by setup; reading it before setup runs throws
                // UninitializedPropertyAccessException.
                override lateinit var amplitude: Amplitude

                override fun setup(amplitude: Amplitude) {
                    // Runs the interface's default setup before storing the instance, so any base
                    // behaviour still applies.
                    super.setup(amplitude)
                    this.amplitude = amplitude
                }
            }
        }

    override fun addCallback(key: String, func: () -> Unit) {
        logger.debug("$tag.addCallback(key=$key, func=$func)")
    }

    override fun shutdown() {
        logger.debug("$tag.shutdown()")
    }

    override fun enable() {
        logger.debug("$tag.enable()")
    }

    override fun disable() {
        logger.debug("$tag.disable()")
    }

    override fun boot(options: AmplitudeBootOptions) {
        logger.debug("$tag.boot(options=$options)")
    }

    override fun boot(userId: String, deviceId: String?, autoRefreshIntervalSeconds: Int) {
        logger.debug("$tag.boot(userId=$userId, deviceId=$deviceId, autoRefreshIntervalSeconds=$autoRefreshIntervalSeconds)")
    }

    override fun closeAll() {
        logger.debug("$tag.closeAll()")
    }

    override fun handleLinkIntent(intent: Intent?): Boolean {
        logger.debug("$tag.handleLinkIntent(intent=$intent)")

        // False tells the caller the intent was not handled, so the caller can pass it on
        // elsewhere.
        return false
    }

    @SerializableConstructorAnnotation
    override fun handlePreviewLinkIntent(intent: Intent?): Boolean {
        logger.debug("$tag.handlePreviewLinkIntent(intent=$intent)")

        return false
    }

    override fun list(): List<GuideOrSurvey> {
        logger.debug("$tag.list()")

        // An empty list, never null, so callers can iterate without a check.
        return emptyList()
    }

    override fun publishViewHierarchyMutation() {
        logger.debug("$tag.publishViewHierarchyMutation()")
    }

    override fun refresh() {
        logger.debug("$tag.refresh()")
    }

    override fun repositionPinNudges() {
        logger.debug("$tag.repositionPinNudges()")
    }

    override fun reset(key: String, stepIndex: Int) {
        logger.debug("$tag.reset(key=$key, stepIndex=$stepIndex)")
    }

    override fun resetSmartInteractions() {
        logger.debug("$tag.resetSmartInteractions()")
    }

    override fun screen(screenName: String) {
        logger.debug("$tag.screen(screenName=$screenName)")
    }

    override fun setAutoRefreshInterval(seconds: Int) {
        logger.debug("$tag.setAutoRefreshInterval(seconds=$seconds)")
    }

    override fun setCurrentActivity(activity: Activity?) {
        logger.debug("$tag.setCurrentActivity(activity=$activity)")
    }

    override fun setRouter(router: ((String) -> Unit)) {
        logger.debug("$tag.setRouter(router=$router)")
    }

    override fun setThemeMode(themeMode: ThemeMode) {
        logger.debug("$tag.setThemeMode(themeMode=$themeMode)")
    }

    override fun show(key: String, stepIndex: Int) {
        logger.debug("$tag.show(key=$key, stepIndex=$stepIndex)")
    }

    override fun updateLanguage(locale: String) {
        logger.debug("$tag.updateLanguage(locale=$locale)")
    }

    override fun forwardEvent(event: BaseEvent) {
        // Kotlin builds the interpolated string before debug is called, so the event is converted
        // to JSON on every call, even if the logger drops debug output.
        logger.debug("$tag.forwardEvent(event=${JSONUtil.eventToJsonObject(event)})")
    }

    override fun unsetRouter() {
        logger.debug("$tag.unsetRouter()")
    }

}
