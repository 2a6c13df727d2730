/*
 * Exposes an array of argument values as a map keyed by KParameter, where a slot holding UNSET
 * counts as an absent key.
 */
package json2

import java.util.LinkedHashSet
import kotlin.collections.AbstractMutableMap
import kotlin.reflect.KParameter

internal class ParameterArgumentMap(
  private val parameterKeys: List<KParameter>,
  private val parameterValues: Array<Any?>
) : AbstractMutableMap<KParameter, Any?>() {
  override fun containsKey(key: KParameter): Boolean {
    // Lookups go by key.index, so each parameter's index must be a valid position in
    // parameterValues.
    return parameterValues[key.index] !== UNSET
  }

  override fun get(key: KParameter): Any? {
    val value = parameterValues[key.index]
    return if (value !== UNSET) value else null
  }

  override fun put(key: KParameter, value: Any?): Any? {
    return null
  }

  override val entries: MutableSet<MutableMap.MutableEntry<KParameter, Any?>>
    get() {
      // Keys and values are paired by list position, so parameterKeys and parameterValues must
      // line up index for index.
      val allPossibleEntries = parameterKeys.mapIndexed { index, key ->
        SimpleEntry(key, parameterValues[index])
      }
      // The LinkedHashSet keeps the entries in parameter order while the UNSET slots are dropped.
      return allPossibleEntries.filterTo(LinkedHashSet<MutableMap.MutableEntry<KParameter, Any?>>()) {
        it.value !== UNSET
      }
    }
}
