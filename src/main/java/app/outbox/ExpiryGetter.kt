/*
 * Function object that returns an outbox entry's expiry, or null when it has none.
 */
package app.outbox

internal object ExpiryGetter : (OutboxEntry) -> Long? {
    override fun invoke(entry: OutboxEntry): Long? {
        return entry.expiry
    }
}
