/*
 * Function object that shuts down the crash delegate it is applied to; CLEAR and RESET are shared
 * instances built with kinds 0 and 1.
 */
package app.actions

import app.crash.jvm.JvmFatalCrashDelegate

class ResetCallback(private val kind: Int) : (JvmFatalCrashDelegate) -> Unit {
    companion object {
        val CLEAR = ResetCallback(0)
        val RESET = ResetCallback(1)
    }

    override fun invoke(delegate: JvmFatalCrashDelegate) {
        when (kind) {
            0 -> delegate.shutdown()
            else -> delegate.shutdown()
        }
    }
}
