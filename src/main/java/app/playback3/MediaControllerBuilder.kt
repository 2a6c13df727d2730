package app.playback3

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.priraro.liskov.playerkit.core.session.service.PrimaryPlayerSessionService
import connectors.ServiceConnector
import controls.AudioModeButtons
import helpers.AppUtils
import app.dispatch18.TaggedHolder
import io.reactivex.internal.functions.j_2
import ki1.g0
import app.runtime.CancellableTask
import session.ControllerStartTask
import app.runtime.PlayerController
import session.ServiceToken
import listener.ConstantsHolder

class MediaControllerBuilder(
    @JvmField val appContext: Context,
) {
    /**
     * The returned value completes through job once the start task has run on the captured looper.
     */
    fun buildControllerFlow(): g0<PlayerController> {
        val context = this.appContext
        val origin = ServiceToken(context, ComponentName(context, PrimaryPlayerSessionService::class.java))
        var bundle = Bundle.EMPTY
        var latch = j_2()
        // The looper of the calling thread, used both for the controller and for posting its start
        // task.
        val looper = ConstantsHolder.currentLooper()
        var job = CancellableTask<PlayerController>(looper)
        // The coordinator exists only when the session's capabilities report legacy; otherwise the
        // controller gets null.
        var coordinator = if (origin.capabilities.isLegacy()) {
            val shadowBridge = AudioModeButtons(ServiceConnector(context, 1))
            val claimGuard = TaggedHolder(shadowBridge)
            claimGuard
        } else {
            null
        }
        val ciphertextReference = PlayerController(context, origin, bundle, latch, looper, job, coordinator)
        // Starting happens via the handler on that looper, after the controller is fully built.
        ConstantsHolder.postOrRun(Handler(looper), ControllerStartTask(job, ciphertextReference, 0))
        return AppUtils.toDeferred(job)
    }

}
