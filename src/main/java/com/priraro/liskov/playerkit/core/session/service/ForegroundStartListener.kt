/*
 * Told by the media session service when Android refuses to start it in the foreground (the app
 * is in the background): it logs the refusal with the intent that would bring the app back.
 */
package com.priraro.liskov.playerkit.core.session.service

import android.app.PendingIntent
import androidx.media3.session.MediaSessionService
import app.logging.Logger3

class ForegroundStartListener(
    private val service: PrimaryPlayerSessionService,
    private val launchIntent: () -> Any?
) : MediaSessionService.Listener {
    override fun onForegroundServiceStartNotAllowedException() {
        val intent = launchIntent() as PendingIntent?
        Logger3.log.warn("${service.javaClass.simpleName}: foreground start not allowed; open the app with $intent")
    }
}
