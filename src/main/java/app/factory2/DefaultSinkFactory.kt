/*
 * Creates a new, separate EventTypeSet each time it is invoked; callers never share one.
 */
package app.factory2

import app.enums.EventTypeSet

object DefaultSinkFactory : () -> EventTypeSet {
    override fun invoke(): EventTypeSet = EventTypeSet()
}
