/*
 * Wraps a CopyableStringContext and returns it from getHolder typed as AppServiceHub.
 */
package app.holders

import app.core3.AppServiceHub
import app.wrappers.TaggedHolder

class HolderNode(
    @JvmField val holder: CopyableStringContext,
) : TaggedHolder(holder) {
    override fun getHolder(): AppServiceHub = holder
}
