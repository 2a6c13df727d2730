/*
 * Exposes a switch named "TimedEvents" that starts enabled and stores false on any assignment. On
 * construction it adds one null entry to pending for each trigger in the component's update flags.
 */
package app.timedevents

import components.AppComponent
import app.config7.NamedSwitch

internal class TimedEventsSource(
    context: AppComponent,
) : NamedSwitch {

    override val name: String
        get() = "TimedEvents"

    // Can only be switched off; the requested value is ignored.
    override var isEnabled: Boolean = true
        set(value) {
            field = false
        }

    private val pending = ArrayList<Any?>()

    init {
        LinkedHashMap<Any?, Any?>()
        @Suppress("UNCHECKED_CAST")
        val triggers = context.updateFlags.triggers as ArrayList<Trigger>
        if (triggers.size > 0) {
            // Iterates over an array copy of the triggers, so pending ends with exactly one null
            // per trigger present at construction.
            for (trigger in triggers.toTypedArray()) {
                pending.add(null)
            }
        }
    }
}
