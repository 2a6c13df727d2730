/*
 * Declares a suspending text animation that reports partial text to onUpdate and can resume
 * partway through.
 */
package com.amplitude.android.engagement.ui.formfactors

interface TextAnimation {
    suspend fun animate(
        text: String,
        onUpdate: (String) -> Unit,
        onFinished: suspend () -> Unit,
        resumeFromVisibleCount: Int = 0,
    )
}
