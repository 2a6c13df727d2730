/*
 * Creates a Handler bound to the looper of the shared handler thread that AudioClickLambda holds.
 */
package app.runnables

import android.os.Handler
import android.os.HandlerThread
import kotlin.jvm.functions.Function0

object HandlerLambda : Function0<Handler> {
    override fun invoke(): Handler = Handler((AudioClickLambda.handlerThread.value as HandlerThread).looper)
}
