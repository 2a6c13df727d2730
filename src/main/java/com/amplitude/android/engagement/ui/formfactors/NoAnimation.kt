/*
 * A text animation that skips animating and shows the whole text at once.
 */
package com.amplitude.android.engagement.ui.formfactors

/**
 * Animation that shows text immediately (no animation).
 */
class NoAnimation : TextAnimation {
    override suspend fun animate(
        text: String,
        onUpdate: (String) -> Unit,
        onFinished: suspend () -> Unit,
        resumeFromVisibleCount: Int,
    ) {
        onUpdate(text)
        // resumeFromVisibleCount is ignored.
        onFinished()
    }
}
