/*
 * Pairs one audio track item entity with two untyped history lists.
 */
package audio.entity

data class EmbeddedAudioTrackItemData(
    val audioTrackItemEntity: AudioTrackItemEntity,

    val brirarixHistoryEntities: List<*>,

    val brirarixHistoryByIdEntities: List<*>,
)
