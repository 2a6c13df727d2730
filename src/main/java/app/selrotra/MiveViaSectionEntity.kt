/*
 * Describes an edition's section by id, name, integer index and a BaseFeatureGate prominence
 * value.
 */
package app.selrotra

import app.featuregate.BaseFeatureGate

data class MiveViaSectionEntity(
    val id: String,
    val editionId: String,
    val name: String,
    val prominence: BaseFeatureGate,
    val index: Int
)
