/*
 * Serializable holder for query data: integer-keyed query and event-segment maps plus lookup
 * lists, all kept as raw JsonElement. The Aho-Corasick and subexpression lookups are nullable and
 * default to null when absent.
 */
package app.interpreter.functions

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class QueryDefinitions(val queries: Map<Int, JsonElement>, val literalsLookup: List<JsonElement>,
                            val eventsLookup: List<JsonElement>, val propertiesLookup: List<JsonElement>,
                            val ahoCorasickLookup: List<JsonElement>? = null,
                            val eventSegments: Map<Int, JsonElement>,
                            val stateSyncReplays: List<JsonElement>,
                            val subexpressionsLookup: List<JsonElement>? = null)
