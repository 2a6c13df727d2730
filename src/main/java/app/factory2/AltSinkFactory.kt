/*
 * Supplies a new EventCategories on each call, as a function object that takes no arguments.
 */
package app.factory2

import app.enums.EventCategories

object AltSinkFactory : () -> EventCategories {
    override fun invoke(): EventCategories = EventCategories()
}
