/*
 * Inputs for a postmortem: last seen config and optional process ledgers.
 */
package app.io

import app.ads4.TaggedHolder

data class PostmortemInput(
    val lastSeenConfig: TaggedHolder?,
    val processLedger: ProcessLedger?,
    val currentProcess: ProcessLedger? = null
)
