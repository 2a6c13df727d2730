/*
 * Opens a controller connection to a session service given by its component class and exposes the
 * pending result as a Deferred. A session token, the current looper and a future builder are
 * passed into a Connection2. A ConnectionTask then runs on that looper, and the Deferred completes
 * when controllerFuture does.
 */
package app.audio.player

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import app.ads4.EventHandlerAdapter
import app.callbacks3.AsyncFutureBuilder
import app.callbacks3.Connection2
import app.callbacks3.ConnectionTask
import app.callbacks3.SessionToken
import app.content2.DatabaseMigrations
import app.datasource.SessionCallbackWrapper
import app.mediaclient.MediaClientFactory
import datahub.TextUtilsHelper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.guava.asDeferred

class PlayerSessionFactory(private val appContext: Context) {

    fun createMediaSession(target: Class<*>): Deferred<*> {
        val deferred = SessionToken(appContext, ComponentName(appContext, target))
        val looper = TextUtilsHelper.currentLooper()
        val controllerFuture = AsyncFutureBuilder(looper)
        // Legacy components get an EventHandlerAdapter around a media client as the connection
        // request adapter; other components get null.
        val interop =
            Connection2(
                appContext,
                deferred, Bundle.EMPTY, DatabaseMigrations(15), looper, controllerFuture,
                connectionRequestAdapter = if (deferred.componentInfo.isLegacy)
                    EventHandlerAdapter(SessionCallbackWrapper(MediaClientFactory(appContext, 1)), 15)
                else null
            )

        // Runs the connection right away when already on the looper's thread, otherwise posts it
        TextUtilsHelper.postOrRun(Handler(looper), ConnectionTask(controllerFuture, interop, 0))
        // The Deferred mirrors controllerFuture, so callers await the controller without using
        // Guava directly.
        return controllerFuture.asDeferred()
    }
}
