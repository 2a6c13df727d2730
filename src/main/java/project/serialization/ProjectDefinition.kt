/*
 * Serializable pairing of query definitions with a string-keyed map of nullable metadata values.
 */
package project.serialization

import app.interpreter.functions.QueryDefinitions
import kotlinx.serialization.Serializable

@Serializable
data class ProjectDefinition(
    val queries: QueryDefinitions,
    val queriesMetadata: Map<String, String?>,
)
