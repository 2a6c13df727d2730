/*
 * Builds a PlayerController bound to the given service class and returns a Deferred for the
 * connection. The controller gets empty connection hints, the main looper and a CancellableTask
 * executor on that looper. Attaching the controller to that task is posted to the looper rather
 * than done inline. The returned Deferred is derived from the same task.
 */
package app.playback6

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import kotlinx.coroutines.Deferred
import app.deferred.toDeferred
import app.dispatch18.TaggedHolder
import app.media6.MediaSourceFactory
import app.providers.ProviderContext
import app.runtime.CancellableTask
import app.runtime.PlayerController
import app.runtime.ServiceComponent
import app.util.Converters
import io.reactivex.internal.functions.SdkBridge

class SessionConnector(val appContext: Context) {

    fun connectToService(serviceClass: Class<*>): Deferred<Any?> {
        val serviceComponent = ServiceComponent(
            appContext,
            ComponentName(appContext, serviceClass),
        )
        val connectionHints = Bundle.EMPTY
        val sessionEmitter = SdkBridge()
        val looper = Converters.mainLooper()
        val mainLooperExecutor = CancellableTask(looper)
        // A bitmap loader is supplied only when the service token allows playback resumption;
        // otherwise null is passed.
        val bitmapLoader = if (serviceComponent.tokenInfo.isPlaybackResumptionAllowed()) {
            TaggedHolder(
                MediaSourceFactory(ProviderContext(appContext, 1))
            )
        } else {
            null
        }

        val result = PlayerController(
            appContext,
            serviceComponent,
            connectionHints,
            sessionEmitter,
            looper,
            mainLooperExecutor,
            bitmapLoader,
        )

        // Finish the connection on the controller's looper thread.
        Converters.post(Handler(looper)) {
            mainLooperExecutor.attach(result)
        }

        return mainLooperExecutor.toDeferred()
    }
}
