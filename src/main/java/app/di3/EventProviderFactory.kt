/*
 * Returns a newly constructed EventProvider on each call, with no shared instance kept.
 */
package app.di3

import events.EventProvider

object EventProviderFactory : () -> EventProvider {
    override fun invoke(): EventProvider {
        return EventProvider()
    }
}
