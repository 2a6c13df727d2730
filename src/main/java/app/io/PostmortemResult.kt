/*
 * Postmortem outcome: an optional attributed process plus unattributed ledgers; EMPTY has neither.
 */
package app.io

import app.process.ProcessRecord

data class PostmortemResult(
    val attributedToProcess: ProcessRecord?,
    val unattributed: List<ProcessLedger>
) {
    companion object {
        @JvmField
        val EMPTY = PostmortemResult(attributedToProcess = null, unattributed = emptyList())
    }
}
