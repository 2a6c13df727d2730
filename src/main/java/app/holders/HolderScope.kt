/*
 * Wraps a CopyableFlagContext and returns it from getHolder typed as TelemetryHub.
 */
package app.holders

import app.graphql.builder.TypedWrapper
import app.event4.TelemetryHub

class HolderScope(
    @JvmField val holder: CopyableFlagContext,
) : TypedWrapper(holder) {
    override fun getHolder(): TelemetryHub = holder
}
