/*
 * Launches an initiator interaction through the Android view launcher base class and then logs the
 * launch under the interactions tag.
 */
package apptentive.com.android.feedback.initiator.interaction

import app.logging.Logger
import logging.LogTags

import apptentive.com.android.feedback.engagement.EngagementContext
import apptentive.com.android.feedback.platform.AndroidViewInteractionLauncher

internal class InitiatorInteractionLauncher : AndroidViewInteractionLauncher<InitiatorInteraction>() {

    override fun launchInteraction(engagementContext: EngagementContext, interaction: InitiatorInteraction) {
        // The base launch runs first, so the log line is written only if that call returns without
        // throwing.
        super.launchInteraction(engagementContext, interaction)
        Logger.log(LogTags.INTERACTIONS, "launching digital initiator interaction")
    }
}
