/*
 * No-argument callback that logs the nudge variant and step title, then reruns
 * searchForTargetRectBySelector with the scope, selector, view manager and target rectangle state
 * captured at construction.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.NudgeViewManager
import kotlinx.coroutines.CoroutineScope

class RepositionNudgeSubscriber(
    private val nudge: Nudge,
    private val step: NudgeStep,
    private val coroutineScope: CoroutineScope,
    private val selector: String,
    private val nudgeViewManager: NudgeViewManager,
    private val targetRect: MutableState<Rect?>,
) : () -> Unit {
    override fun invoke() {
        AmplitudeEngagementImpl.logger.debug("Repositioning Nudge ${nudge.variantId} for step: ${step.title}")
        // Every invocation passes the same targetRect state, so repeated calls share one holder.
        searchForTargetRectBySelector(coroutineScope, selector, nudgeViewManager, targetRect)
    }
}
