/*
 * Holds one edition's identifiers, type, optional region, issue and publish dates, optional
 * headline text and optional cover.
 */
package app.graphql2

import app.schema.EditionTypeHolder as EditionType
import app.schema.RegionTypeHolder as Region2

data class Node(
    val id: String,
    val tegId: String,
    val editionType: EditionType,
    val region: Region2?,
    val issueDate: Any,
    val headline: String?,
    val flyTitle: String?,
    val rubric: String?,
    val datePublished: Any,
    val cover: Cover?
)
