/*
 * Builds the click callback for a nudge button. A click action first passes its value to the
 * anchor trigger and may step the nudge forward. Every other case sends the action to the
 * engagement instance along with the variant id and button metadata.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Action
import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ClickAction

/**
 * @Internal
 * Handler class for action button clicks that handles both ClickAction and other action types.
 */
class ActionButtonClickHandler(
    private val action: Action,
    private val block: ButtonBlock,
    private val engagement: AmplitudeEngagementImpl?,
    private val layout: NudgeLayoutComponents,
) : (Action) -> Unit {
    override fun invoke(it: Action) {
        // The argument passed to invoke is ignored, so the action captured at construction is
        // always the one handled.
        val action = this.action

        // Handle ClickAction value first
        if (action is ClickAction) {
            // The Boolean returned by the anchor trigger for this click value decides whether the
            // nudge advances instead of executing the action.
            val shouldStepForward =
                NudgeLayoutComponents.`Actions$ActionButton$triggerAnchorAction`(
                    action.value,
                )
            if (shouldStepForward) {
                NudgeLayoutComponents.`Actions$ActionButton$stepForwardAction`(
                    engagement,
                    layout,
                    block.meta,
                )
                // Returning here skips execNudgeAction. Other actions, and click actions whose
                // trigger returned false, fall through to it, and that call does nothing when
                // engagement is null.
                return
            }
        }

        // Execute the nudge action if not a special case
        engagement?.execNudgeAction(
            layout.nudge.variantId,
            action,
            block.meta,
        )
    }
}
