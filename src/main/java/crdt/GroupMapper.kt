/*
 * Wraps a mapping function so the wrapper can be called directly. Its companion provides mappers
 * that turn the group of a UniqueLimit or a CountLimit into a JsonObject, keeping each key and
 * converting each state with c4_2.S.
 */
package crdt

import com.google.android.gms.internal.measurement.c4_2
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class GroupMapper<T, R>(
  val mapped: (T) -> R
) : (T) -> R by mapped {
  companion object {
    val ENTRY_MAPPER =
      GroupMapper<UniqueLimit, JsonObject> {
        JsonObject(
          it.group.mapValues {
            c4_2.S(it.value)
          } as Map<String, JsonElement>
        )
      }

    /**
     * Applies the same conversion to the group of a CountLimit.
     */
    val VALUE_MAPPER =
      GroupMapper<CountLimit, JsonObject> {
        JsonObject(
          it.group.mapValues {
            c4_2.S(it.value)
          } as Map<String, JsonElement>
        )
      }
  }
}
