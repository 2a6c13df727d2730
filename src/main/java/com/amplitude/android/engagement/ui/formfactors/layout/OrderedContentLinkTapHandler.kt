/*
 * Sends a URL tapped in ordered content to the engagement instance, using the layout's variant id
 * and current step index.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import com.amplitude.android.engagement.AmplitudeEngagementImpl

/**
 * @Internal
 * Handler class for OrderedContent link taps.
 */
class OrderedContentLinkTapHandler(
    private val engagement: AmplitudeEngagementImpl?,
    private val layout: NudgeLayoutComponents,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // With a null engagement, nothing is recorded and the tap is ignored.
        engagement?.handleLinkTap(
            layout.nudge.variantId,
            layout.stepIndex,
            url,
        )
    }
}
