/*
 * Passes a tapped header link URL to the engagement instance, together with the nudge's variant id
 * and current step index.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import com.amplitude.android.engagement.AmplitudeEngagementImpl

/**
 * @Internal
 * Handler class for header link taps.
 */
class HeaderLinkTapHandler(
    private val engagement: AmplitudeEngagementImpl?,
    private val layout: NudgeLayoutComponents,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // When engagement is null, the tap is dropped without any effect.
        engagement?.handleLinkTap(
            layout.nudge.variantId,
            layout.stepIndex,
            url,
        )
    }
}
