/*
 * Suspends for CoroutineLauncher.delay(1000), then asks the engagement instance to close the given
 * nudge.
 */
package com.amplitude.android.engagement.ui.formfactors

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import coroutines.CoroutineLauncher

suspend fun closeNudgeAfterDelay(engagement: AmplitudeEngagementImpl, nudge: Nudge) {
    CoroutineLauncher.delay(1000)
    engagement.closeNudge(nudge)
}
