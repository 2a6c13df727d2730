/*
 * Holds one video id; toString labels it Param, not VideoParam.
 */
package app.entitlement3

data class VideoParam(
    val videoId: String
) {
    override fun toString(): String {
        return "Param(videoId=$videoId)"
    }
}
