/*
 * Plugin that forwards its init, start, stop, sleep and wake calls to every WebViewDelegate in
 * AppContext.delegates. Its feature is enabled by the same flag the core listener checks. start
 * also posts an ActionRunnable after the delegates start, and stop disposes a lazily made
 * DisposableGroup.
 */
package app.webview2

import ai.belmetor.library.core.plugin.a_2
import android.content.Context
import android.support.v4.media.session.b_2
import common.TypedDelegate as ValueHolder
import app.executor2.AppComponent
import app.tasks2.ActionRunnable
import callback.AppContext
import disposable.DisposableGroup
import events.NoOpTask
import events.WebViewDelegate

internal class WebViewPlugin : a_2() {

    private val controller = lazy { DisposableGroup() }

    override fun init(context: Context) {
        b_2.O("Belmetor-WebView", "Core Plugin initialized")
        super.init(context)
        forEachListener { init(context) }
    }

    override fun start(context: Context) {
        forEachListener { start(context) }
        AppComponent.postTask(ActionRunnable(this, 10))
    }

    override fun stop() {
        // Each delegate's stop work is queued on the ordered executor
        forEachListener {
            // Inside the block `this` is the delegate, so one task is queued per delegate, all
            // under the same executor name.
            AppComponent.getInstance().orderedExecutor.execute("webview-lifecycle-ops-exec", NoOpTask(this, 0))
        }
        // The group is lazy, so if nothing touched it earlier, this access creates it just to
        // dispose it.
        controller.value.dispose()
    }

    override fun getLastActivityTime(): Long = 0L

    override fun isFeatureEnabled(): Boolean = ValueHolder.isBelmetorEnabled()

    override fun sleep() { forEachListener { sleep() } }

    override fun wake() { forEachListener { wake() } }

    private companion object {
        /**
         * Runs block with each delegate as receiver, in list order.
         */
        fun forEachListener(block: WebViewDelegate.() -> Unit) {
            for (listener in AppContext.delegates.value) {
                listener.block()
            }
        }
    }
}
