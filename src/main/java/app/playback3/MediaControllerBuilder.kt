package app.playback3

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.media3.common.util.Util
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.priraro.liskov.playerkit.core.session.service.PrimaryPlayerSessionService
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.guava.asDeferred

class MediaControllerBuilder(
    @JvmField val appContext: Context,
) {
    /**
     * The returned value completes once the controller has connected to the primary player
     * session service, on the calling thread's looper.
     */
    fun buildControllerFlow(): Deferred<MediaController> {
        val context = this.appContext
        val origin = SessionToken(context, ComponentName(context, PrimaryPlayerSessionService::class.java))
        var bundle = Bundle.EMPTY
        // The looper of the calling thread, used both for the controller and for posting its start
        // task.
        val looper = Util.getCurrentOrMainLooper()
        // The builder gives a legacy session its bitmap loader and posts the controller's start to
        // that looper, after the controller is fully built.
        val job = MediaController.Builder(context, origin).setConnectionHints(bundle).setApplicationLooper(looper).buildAsync()
        return job.asDeferred()
    }

}
