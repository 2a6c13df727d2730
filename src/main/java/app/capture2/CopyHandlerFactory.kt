/*
 * Each call returns a new Handler posting to the io scheduler thread's looper.
 */
package app.capture2

import android.os.Handler

internal object CopyHandlerFactory : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Schedulers.ioScheduler.value.looper)
    }
}
