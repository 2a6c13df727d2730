/*
 * Function object that, when applied to a crash delegate, calls its start with the held target and
 * payload.
 */
package app.actions

import app.core3.FlexibleHolder
import app.crash.jvm.JvmFatalCrashDelegate
import com.google.android.gms.internal.ads.q61_2

/**
 * The kind field is stored per instance and read only inside invoke.
 */
class ActionCallback(
    private val target: FlexibleHolder,
    private val payload: q61_2,
    private val kind: Int,
) : (JvmFatalCrashDelegate) -> Unit {
    override fun invoke(delegate: JvmFatalCrashDelegate) {
        when (kind) {
            0 -> delegate.start(target, payload)
            else -> delegate.start(target, payload)
        }
    }
}
