/*
 * Holds one edition entry: its ids, edition type, optional region, issue and publish dates typed
 * as Any, optional headline, fly title, rubric and cover.
 */
package app.graphql

import app.content2.Cover
import app.schema.EditionTypeHolder
import app.schema.RegionTypeHolder

data class Node4(
    val id: String,
    val tegId: String,
    val editionType: EditionTypeHolder,
    val region: RegionTypeHolder?,
    val issueDate: Any,
    val headline: String?,
    val flyTitle: String?,
    val rubric: String?,
    val datePublished: Any,
    val cover: Cover?,
)
