/*
 * Adapts an UpdateSource to UpdateListener: onChanged calls the target's notifyUpdate. Equality
 * and hashCode go through a function reference built from the same target, so two adapters
 * wrapping one target compare equal and hash alike.
 */
package app.belmetor.core

import functions.FunctionDelegate
import kotlin.jvm.internal.t
import kotlin.jvm.internal.w
import listeners.UpdateListener

class UpdateListenerAdapter(@JvmField val target: UpdateSource) : UpdateListener, t {
    override fun onChanged() {
        target.notifyUpdate()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is UpdateListener && other is t) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): FunctionDelegate {
        return w(0, 0, UpdateSource::class.java, target, "notifyUpdate", "notifyUpdate()V")
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
