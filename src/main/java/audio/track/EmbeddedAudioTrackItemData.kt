/*
 * Bundles one AudioTrackItemEntity with two untyped history lists.
 */
package audio.track

data class EmbeddedAudioTrackItemData(
    val audioTrackItemEntity: AudioTrackItemEntity,
    val brirarixHistoryEntities: List<*>,
    val brirarixHistoryByIdEntities: List<*>
)
