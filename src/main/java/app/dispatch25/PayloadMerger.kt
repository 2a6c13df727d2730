/*
 * Merges a sequence of incremental response payloads into one accumulated map. The first non-empty
 * payload is stored whole. Each later payload deep-merges every incremental entry's data at that
 * entry's path inside the stored "data" map, records the path and label, and replaces the
 * top-level errors and extensions. Every call returns the same live map that dataView exposes.
 */
package app.dispatch25

import com.apollographql.apollo3.api.DeferredFragmentIdentifier as PendingFragment

public class PayloadMerger {
  private val data = LinkedHashMap<String, Any?>()
  public val dataView: Map<String, Any?>
    get() = data
  private val pendingFragmentsInternal = LinkedHashSet<PendingFragment>()
  public val pendingFragments: Set<PendingFragment>
    get() = pendingFragmentsInternal
  public var hasNext: Boolean = true
    private set

  private var _complete: Boolean = false
  public val complete: Boolean
    get() = _complete

  @Suppress("UNCHECKED_CAST")
  public fun applyPayload(payload: Map<String, Any?>): Map<String, Any?> {
    val currentData = dataView
    // The first payload is copied in and returned without updating hasNext or complete. An empty
    // payload leaves data empty, so the next call is treated as the first one again.
    if (currentData.isEmpty()) {
      // First payload.
      data.putAll(payload)
      return currentData
    }

    val incrementals = payload["incremental"] as? List<Map<String, Any?>>

    if (incrementals == null) {
      // There are no incremental fields, so we just check the `hasNext` flag.
      _complete = true
    } else {
      _complete = false
      // Process the incremental payloads
      val allErrors = mutableListOf<Any?>()
      val allExtensions = mutableListOf<Map<String, Any>>()

      incrementals.forEach { incremental ->
        val fragmentData = incremental["data"] as Map<String, Any?>?
        val path = incremental["path"] as List<Any>
        @Suppress("UNCHECKED_CAST")
        var target: Any? = currentData["data"] as Map<String, Any?>

        // Example: path ["hero", "friends", 0] steps into data.data.hero, then its friends list,
        // then element 0, and fragmentData is merged into that map. List steps must be Ints.
        if (fragmentData != null) {
          // Follow the path to the object that should be merged with the incremental data
          path.forEach { step ->
            target = if (target is List<*>) {
              (target as List<*>)[step as Int]
            } else {
              (target as Map<Any, Any?>)[step]
            }
          }

          // Merge the fragmentData into the target
          deepMerge(target as MutableMap<String, Any?>, fragmentData)

          pendingFragmentsInternal.add(PendingFragment(path, incremental["label"] as String?))
        }
        // Collect errors and extensions
        (incremental["errors"] as? List<Any?>)?.let { allErrors.addAll(it) }
        (incremental["extensions"] as? Map<*, *>)?.let { allExtensions.add(it as Map<String, Any>) }
      }
      // Errors and extensions do not accumulate across payloads: each incremental payload either
      // overwrites them or removes them when it has none.
      if (allErrors.isNotEmpty()) {
        data["errors"] = allErrors
      } else {
        data.remove("errors")
      }
      if (allExtensions.isNotEmpty()) {
        data["extensions"] = mapOf<String, Any>("incremental" to allExtensions)
      } else {
        data.remove("extensions")
      }
    }
    // A missing hasNext counts as false.
    hasNext = payload["hasNext"] as Boolean? ?: false
    return currentData
  }

  /**
   * Nested maps already in destination are merged recursively; any other value, including a list,
   * replaces the old one. Example: {a:{b:1}} merged with {a:{c:2}, d:3} gives {a:{b:1, c:2}, d:3}.
   */
  @Suppress("UNCHECKED_CAST")
  private fun deepMerge(destination: MutableMap<String, Any?>, map: Map<String, Any?>) {
    map.forEach { (key, value) ->
      if (destination.containsKey(key) && destination[key] is MutableMap<*, *>) {
        val previousDestinationValue = destination[key]
        // was a map in destination, it must be a map in map too
        val mapValue = value as? Map<String, Any?>
        check(mapValue != null) {
          "'$key' is an object in destination but not in map"
        }
        deepMerge(previousDestinationValue as MutableMap<String, Any?>, mapValue)
      } else {
        destination[key] = value
      }
    }
  }
}
