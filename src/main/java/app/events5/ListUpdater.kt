package app.events5

/** Adds (kind 0) or removes [item] from the list held by [holder]. */
class ListUpdater(
  private val holder: UpdateSyncFlagsContinuation,
  private val item: ColumnScope2,
  private val kind: Int
) {
  /**
   * The change is emitted as a new collection built from the current value, not by mutating it in
   * place.
   */
  suspend operator fun invoke() {
    holder.items.run {
        when (kind) {
            0 ->  {
                emit(
                    value + item
                )
            }
            else -> {
                emit(
                    value - item
                )
            }
        }
    }
  }
}
