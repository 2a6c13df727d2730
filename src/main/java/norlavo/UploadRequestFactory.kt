/*
 * Builds a POST upload request for one session's file. The caller supplies the metadata and
 * directory pair and a function that picks the file to send. The endpoint's :session_id
 * placeholder is filled from the app token, start time and partial id. Null is returned when the
 * file's path or name cannot be taken from its URI.
 */
package norlavo

import android.net.Uri
import android.webkit.MimeTypeMap
import core.InternalCore
import operations.SessionReplayHelpersV2
import app.api.ApiRequest
import app.api.RequestBuilder
import app.core3.AppServiceHub
import java.io.File

/**
 * Shared utility for building upload [ApiRequest]s
 * (The call site needs to provide a mapping of SessionDirectory -> File)
 */
object UploadRequestFactory {
    @JvmField
    val sharedHelper = SessionReplayHelpersV2(1)

    @JvmStatic
    fun buildUploadRequest(
        composite: Pair<SessionMetadata, SessionDirectory>,
        fileGetter: (SessionDirectory) -> File,
        endpoint: String,
    ): ApiRequest? {
        val (metadata, sessionDirectory) = composite

        // For example, token abc, start time 1000 and partial id 2 give abc-1000-2.
        val sessionId =
            "${InternalCore.getInstance().appToken}-${metadata.startTime}-${metadata.partialId}"

        // Replace the :session_id path placeholder
        val url = Regex(":session_id").replace(endpoint, sessionId)

        // An exception from fileGetter or from parsing becomes the null pair, which makes the
        // method return null.
        val uri = runCatching {
            val uri = Uri.parse(fileGetter(sessionDirectory).absolutePath)
            uri.path to uri.lastPathSegment // use file name as param name
        }

        val (path, fileName) = uri.getOrDefault(null to null)

        if (path != null && fileName != null) {
            val extension = MimeTypeMap.getFileExtensionFromUrl(fileName)
            // An extension with no known MIME type, or no extension at all, leaves the media type
            // as an empty string.
            val mimeType = extension
                ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
                ?: ""
            return RequestBuilder()
                .method("POST")
                .url(url)
                .priority(2)
                .fileToUpload(
                    AppServiceHub(
                        type = "file",
                        paramName = fileName,
                        file = path,
                        mediaType = mimeType,
                    ),
                )
                .build()
        } else {
            return null
        }
    }
}
