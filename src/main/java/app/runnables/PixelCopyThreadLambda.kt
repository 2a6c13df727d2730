/*
 * Creates and starts a new HandlerThread named PixelCopy each time it is invoked.
 */
package app.runnables

import android.os.HandlerThread
import kotlin.jvm.functions.Function0

object PixelCopyThreadLambda : Function0<Thread> {

    override fun invoke(): Thread = HandlerThread("PixelCopy").apply { start() }
}
