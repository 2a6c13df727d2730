/*
 * Groups one row id with an optional header and its entries.
 */
package app.sync

import app.sync.model.ProgressHistory

class RowBatch(
    val rowId: String,
    val header: ProgressHistory?,
    val entries: List<MediaInteractionEntry>,
)
