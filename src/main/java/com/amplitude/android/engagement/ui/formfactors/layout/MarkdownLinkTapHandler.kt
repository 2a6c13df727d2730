/*
 * Reports a link tapped inside markdown text to the engagement instance, tagged with the nudge
 * variant id and step index.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import com.amplitude.android.engagement.AmplitudeEngagementImpl

/**
 * @Internal
 * Handler class for markdown link taps.
 */
class MarkdownLinkTapHandler(
    private val engagement: AmplitudeEngagementImpl?,
    private val layout: NudgeLayoutComponents,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // The step index is read at tap time, so it reflects the layout's current step.
        engagement?.handleLinkTap(
            layout.nudge.variantId,
            layout.stepIndex,
            url,
        )
    }
}
