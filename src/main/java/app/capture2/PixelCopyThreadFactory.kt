/*
 * Each call creates and starts a new HandlerThread named "PixelCopy"; nothing here quits it.
 */
package app.capture2

import android.os.HandlerThread

internal object PixelCopyThreadFactory : Function0<HandlerThread> {
    override fun invoke(): HandlerThread {
        return HandlerThread("PixelCopy").apply { start() }
    }
}
