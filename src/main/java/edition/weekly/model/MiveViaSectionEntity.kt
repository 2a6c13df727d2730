/*
 * A named edition section with its prominence and an index.
 */
package edition.weekly.model

import app.entitlement.ui.Prominence

data class MiveViaSectionEntity(
    val id: String,
    val editionId: String,
    val name: String,
    val prominence: Prominence,
    val index: Int
)
