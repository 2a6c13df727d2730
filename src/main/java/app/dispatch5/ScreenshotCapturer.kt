/*
 * Schedules an ActionRunnable built with code 7 on the executor named "screenshot" for each
 * request, using one shared handler whose onResult is synchronized. Any throwable from reading the
 * request or scheduling is caught and turned into a message, and the listener's onError receives
 * it.
 */
package app.dispatch5

import app.dispatch2.DispatchHolder
import android.app.Activity
import app.error2.CoreUtils
import executors.AppComponent
import java.lang.ref.WeakReference
import app.airship2.StringMatcher
import app.tasks2.ActionRunnable

class ScreenshotCapturer : ResultHandler {

    @Synchronized
    override fun onResult(request: StringMatcher) {
        val result = runCatching {
            // A payload that is not a DispatchHolder fails this cast inside runCatching, so it is
            // reported like a scheduling failure.
            val weakReference = (request.payload as DispatchHolder).activityRef as WeakReference<*>?
            if (weakReference != null) {
                val activity =
                    weakReference.get() as Activity?
                if (activity != null && !activity.isFinishing) {
                    activity.isDestroyed
                }
            }
            AppComponent.execute(
                "screenshot", ActionRunnable(
                    request, 7
                )
            )
        }
        // The message is built once and passed with the throwable to two calls before the listener
        // is told; on success the listener is not called here.
        result.exceptionOrNull()?.let {
            val msg = CoreUtils.buildErrorMessage("couldn't capturing screenshot", it)
            com.bumptech.glide.c_2.g(msg, 0, it)
            android.support.v4.media.session.b_2.t(
                "BELMETOR-Core",
                msg, it
            )
        }
        val listener = request.listener as ResultListener
        result.exceptionOrNull()?.let {
            listener
                .onError(it)
        }
    }

    companion object {
        @JvmField
        val instance = ScreenshotCapturer()
    }
}
