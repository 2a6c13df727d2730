package app.fence

import app.diagnostics5.LogType
import app.json5.JsonWriter2
import app.layout.CustomLayout
import kotlinx.collections.immutable.ImmutableList
import java.io.Serializable

public class ItemPayload {
  /**
   * Declared Serializable and Any so the converted list and the int array from the second
   * constructor fit these slots.
   */
  public val itemType: Serializable
  public val payload: Any

  public constructor(itemType: LogType, payload: JsonWriter2) {
    this.itemType = itemType
    this.payload = payload
  }

  // Second form: stores the converted list and the raw int array in the same two slots.
  public constructor(r: ImmutableList<*>, b: IntArray) {
    itemType = CustomLayout.from(r)
    payload = b
  }
}
