/*
 * Holds one edition's identifiers, type, optional region, issue and publish dates, optional
 * headline text and optional cover.
 */
package app.graphql2

import app.content2.EditionType
import app.content2.Region2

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
