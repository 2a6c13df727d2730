/*
 * Undo action that puts the saved Window.Callback back on the window, then clears the engagement's
 * stored reference to this restorer.
 */
package com.amplitude.android.engagement

import android.view.Window

class RestoreOriginalWindowCallback(
    private val window: Window,
    private val existingCallback: Window.Callback,
    private val engagement: AmplitudeEngagementImpl
) : Function0<Unit> {
    override fun invoke() {
        window.callback = existingCallback
        engagement.restoreOriginalWindowCallback = null
    }
}
