/*
 * Holds narration audio details read as a fragment. All nine properties are nullable, so none is
 * guaranteed present. toString names the value NarrationFragment.
 */
package app.content2

data class Narration4(
  val album: String?,
  val bitrate: String?,
  val duration: Int?,
  val filename: String?,
  val id: String?,
  val provider: String?,
  val url: String?,
  val isAiGenerated: Boolean?,
  val fileHash: String?,
) : com.apollographql.apollo.api.Fragment.Data {
  override fun toString(): String =
    "NarrationFragment(album=${album}, bitrate=${bitrate}, duration=${duration}, filename=${filename}, id=${id}, " +
      "provider=${provider}, url=${url}, isAiGenerated=${isAiGenerated}, fileHash=${fileHash})"
}
