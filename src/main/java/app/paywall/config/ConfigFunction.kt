/*
 * A single function object whose work is picked by mode, sharing one mutable map across every
 * call. Modes 0, 5 and 6 resolve regex matches through the map, mode 1 fills custom keys, mode 2
 * copies a state, modes 3 and 4 store their argument, and any other mode builds form parts. An
 * argument of the wrong type throws ClassCastException.
 */
package app.paywall.config

import app.feed.list.HomeUiState
import app.task2.EditionType
import crash.CustomKeysBuilder
import form.FormDataBuilder
import form.FormPart
import headers.EmptyHeaders

class ConfigFunction(private val map: MutableMap<Any, Any>, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val match = p1 as MatchResult
                // Returns the mapped replacement, or the match text unchanged when the key is
                // absent; with map {"$a" to "1"}, "$a" becomes "1" and "$b" stays "$b". A non-null
                // value that is not a String throws.
                map[match.value] as String? ?: match.value
            }
            1 -> {
                (p1 as CustomKeysBuilder).apply {
                    for ((key, value) in map) {
                        key as String
                        // Every branch stores the value's string form, so custom keys only ever
                        // receive strings.
                        when (value) {
                            is String -> this.customKeys.map[key] = value
                            is Boolean -> this.customKeys.map[key] = value.toString()
                            is Int -> this.customKeys.map[key] = value.toString()
                            is Long -> this.customKeys.map[key] = value.toString()
                            is Double -> this.customKeys.map[key] = value.toString()
                            is Float -> this.customKeys.map[key] = value.toString()
                            else -> this.customKeys.map[key] = value.toString()
                        }
                    }
                }
                Unit
            }
            2 -> {
                (p1 as HomeUiState).copy(
                    downloadStatuses = p1.downloadStatuses + (EditionType.PODCAST_EPISODE to map)
                )
            }
            3 -> {
                p1 as Int
                // Writes into the shared map, so the value stays there after the call; mode 4 does
                // the same under key 1.
                map[0] = p1
                Unit
            }
            4 -> {
                p1 as Int
                map[1] = p1
                Unit
            }
            5 -> {
                val match = p1 as MatchResult
                map[match.value] as String? ?: match.value
            }
            6 -> {
                val match = p1 as MatchResult
                map[match.value] as String? ?: match.value
            }
            else -> {
                (p1 as FormDataBuilder).apply {
                    for ((key, value) in map) {
                        // Key and value must both be Strings; each entry becomes one part with no
                        // headers, added after any parts already present.
                        val part = FormPart(key as String, value as String, EmptyHeaders)
                        this.parts.add(part)
                    }
                }
                Unit
            }
        }
    }
}
