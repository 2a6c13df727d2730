/*
 * Handles a tap on an image that carries a link. The URL is first recorded as a link tap for the
 * current variant and step, and then the link action itself runs.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.LinkAction

/**
 * @Internal
 * Handler class for image tap actions.
 *
 * Tracks the link tap and executes the link action for image blocks.
 */
class ImageTapHandler(
    private val engagement: AmplitudeEngagementImpl,
    private val layout: NudgeLayoutComponents,
    private val linkAction: LinkAction,
) : () -> Unit {
    /**
     * Both calls always run, because engagement cannot be null here. The tap is reported with
     * linkAction.value as its URL, before the action executes.
     */
    override fun invoke() {
        // Click tracking is invoked first
        engagement.handleLinkTap(
            layout.nudge.variantId,
            layout.stepIndex,
            linkAction.value,
        )
        // Then trigger the action
        engagement.executeLinkAction(linkAction)
    }
}
