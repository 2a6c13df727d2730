/*
 * Declares a caption track record and one preset English WebVTT captions track that points at a
 * remote text.vtt file.
 */
package media.captions

data class MediaTrack(
    val url: String,
    val label: String,
    val type: CaptionType,
    val mimeType: String,
)

val DefaultTrack = MediaTrack(
    url = "https://house-fastly-signed-eu-west-1-prod.brightcovecdn.com/media/v1/text/vtt/clear/YOUR_ACCOUNT_ID/0cbfac4f-0eaa-4e26-a873-7f6f879d688c/49d5b1c8-3d87-41a9-bcc8-99c0fee9a57c/text.vtt?fastly_token=YOUR_FASTLY_TOKEN",
    label = "English",
    type = CaptionType.CAPTIONS,
    mimeType = "text/vtt"
)
