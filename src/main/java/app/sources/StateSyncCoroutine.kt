/*
 * Each mode writes two session-state pairs, setting the current value and storing it in the
 * matching cache. The integer form is derived from the string form by dropping entries that don't
 * parse. Any mode other than 0 takes the segments path.
 */
package app.sources

// Stores reactions and activations (mode 0) or segments and cohorts (mode 1) in the session state.
class StateSyncCoroutine(val host: WelredorSdk, val mode: Int) : suspend (Any?) -> Unit {
  override suspend fun invoke(input: Any?) {
    when (mode) {
      0 -> {
        val activations = input as Map<String, List<String>>
        val reactions =
          LinkedHashMap<String, MutableList<Int>>().apply {
            for (entry in activations.entries) {
              put(
                entry.key,
                entry.value.mapNotNull {
                  // Non-numeric ids are dropped, so a key mapped to ["12", "x", "7"] stores [12,
                  // 7], and a key whose values all fail keeps an empty list.
                  it.toIntOrNull()
                }.toMutableList()
              )
            }
          }
        with(host.sessionState()) {
          currentReactions = reactions
          reactionsCache.store(reactions)
        }
        with(host.sessionState()) {
          currentActivations = activations
          activationsCache.store(activations)
        }
      }
      else -> {
        val cohorts = input as List<String>
        val segments = cohorts.mapNotNull { it.toIntOrNull() }
        with(host.sessionState()) {
          currentSegments = segments
          segmentsCache.store(segments)
        }
        with(host.sessionState()) {
          currentCohorts = cohorts
          cohortsCache.store(cohorts)
        }
      }
    }
  }
}
