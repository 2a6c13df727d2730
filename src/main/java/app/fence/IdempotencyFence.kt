package app.fence

import app.diagnostics5.Fence
import app.diagnostics5.IdempotencyKey
import app.layout.CustomLayout
import kotlinx.collections.immutable.ImmutableList

public class IdempotencyFence {
  /**
   * Typed as Any so the second constructor can store a converted list and an int array here.
   */
  public val idempotencyKey: Any
  public val fence: Any

  public constructor(idempotencyKey: IdempotencyKey, fence: Fence) {
    this.idempotencyKey = idempotencyKey
    this.fence = fence
  }

  // Second form: stores the converted list and the raw int array in the same two slots.
  public constructor(r: ImmutableList<*>, b: IntArray) {
    idempotencyKey = CustomLayout.from(r)
    fence = b
  }
}
