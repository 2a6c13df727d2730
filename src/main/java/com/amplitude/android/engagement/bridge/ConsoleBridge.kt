/*
 * Forwards QuickJS console output to the engagement logger by level. Info and log both go to the
 * plain log call, and a null message is written as the text "null".
 */
package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.quickjs.wrapper.QuickJSContext

/**
 * Console bridge for the bridge module.
 */
class ConsoleBridge : QuickJSContext.Console {

    override fun debug(info: String?) {
        AmplitudeEngagementImpl.logger.debug("$info")
    }

    override fun error(info: String?) {
        AmplitudeEngagementImpl.logger.error("$info")
    }

    override fun info(info: String?) {
        AmplitudeEngagementImpl.logger.log("$info")
    }

    override fun log(info: String?) {
        AmplitudeEngagementImpl.logger.log("$info")
    }

    override fun warn(info: String?) {
        AmplitudeEngagementImpl.logger.warn("$info")
    }
}
