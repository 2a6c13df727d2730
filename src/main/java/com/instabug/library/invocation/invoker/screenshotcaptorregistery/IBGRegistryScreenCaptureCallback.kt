/*
 * Relays an Android screenshot notification to the invocation manager's current request listener
 * on the main thread, calling onRequest with null. A null manager does nothing, and a missing
 * listener reference or target only logs.
 */
package com.instabug.library.invocation.invoker.screenshotcaptorregistery

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import cl.InvocationManager
import pm.MainThreadExecutor
import th.InvocationManagerImpl
import Nq.InstabugLogger

/**
 * Forwards system screenshot notifications to the invocation request listener.
 */
class IBGRegistryScreenCaptureCallback(
    private val invocationManager: InvocationManager?
) : Activity.ScreenCaptureCallback {

    @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    override fun onScreenCaptured() {

        MainThreadExecutor.execute {

            if (invocationManager != null) {
                // The cast requires the concrete InvocationManagerImpl; any other
                // InvocationManager implementation throws ClassCastException inside the
                // main-thread task.
                val cm = invocationManager as InvocationManagerImpl
                val listener = cm.listenerReference

                if (listener != null && listener.get() != null) {
                    listener.get().onRequest(null)
                } else {
                    InstabugLogger.log("IBG-Core", "invocationRequestListenerImp == null ")
                }
            }
        }

    }
}
