/*
 * Maps an event to its runtime KClass and gives null for a null event; instance is a shared mapper
 * for reuse.
 */
package app.common

import app.lifecycle.AppStateEvent
import kotlin.reflect.KClass

class ClassOfMapper : (AppStateEvent?) -> KClass<*>? {
    override fun invoke(event: AppStateEvent?): KClass<*>? {
        return event?.let {
            it::class
        }
    }

    companion object {
        val instance = ClassOfMapper()
    }
}
