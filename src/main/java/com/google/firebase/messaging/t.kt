/*
 * A broadcast receiver whose behaviour is set by the mode a. In mode 0, a() registers it for
 * connectivity changes through the app context of the FirebaseMessaging inside the yy_2 in b, and
 * the first broadcast for which that yy_2's a() is true starts a zero-delay sync, then
 * unregisters. In mode 1, b and c hold the monitor and source, and every broadcast starts a
 * completable on the e_2.a scheduler.
 */
package com.google.firebase.messaging

import actions.ActionDispatchFunction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.amplitude.experiment.a_2
import com.google.android.gms.internal.ads.yy_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import app.callbacks5.NetworkStateMonitor
import io.reactivex.internal.operators.completable.c_2
import io.reactivex.internal.operators.observable.y0_2
import io.reactivex.schedulers.e_2
import app.explore.search.LambdaDispatcher

/**
 * a is fixed at construction, while what b and c hold depends on a.
 */
class t private constructor(@JvmField val a: Int, @JvmField var b: Any?, @JvmField var c: Any?) : BroadcastReceiver() {

    constructor() : this(0, null, null)
    constructor(monitor: NetworkStateMonitor, source: y0_2) : this(1, monitor, source)

    fun a() {
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            LogInstrumentation.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        (b as yy_2?)?.let { task ->
            val appContext = (task.d as FirebaseMessaging).b
            // The context is kept so onReceive unregisters from the same context it registered
            // with.
            c = appContext
            appContext.registerReceiver(this, intentFilter)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (a) {
            0 -> {
                val task = b as yy_2?
                if (task != null && task.a()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        LogInstrumentation.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    FirebaseMessaging.b(b as yy_2, 0L)
                    (c as Context?)?.unregisterReceiver(this)
                    // With b cleared, the null check fails on later broadcasts, so the sync starts
                    // once per registration.
                    b = null
                }
            }
            else -> {
                val monitor = b as NetworkStateMonitor?
                try {
                    val source = c as y0_2?
                    val callable = a_2(5, source, monitor)
                    val completable = c_2(callable, 1).subscribeOn(e_2.a)
                    io.reactivex.rxkotlin.d_2.a(completable, ActionDispatchFunction(monitor, 28), LambdaDispatcher(16))
                } catch (e: Throwable) {
                    // Failures while building or subscribing the completable are logged here
                    // instead of escaping onReceive.
                    monitor!!.logger.error("Unhandled error when receiving connectivity", e)
                }
            }
        }
    }
}
