package app.sync5

/**
 * How a sync run or batch ended: how many entries were synced and how many failed.
 */
abstract class SyncOutcome(
    val synced: Int,
    val failed: Int,
)
