/*
 * Builds a TerminationRecord for an app termination in one pass. It first creates a random
 * metadata id and marks the request as foreground. When both a context and a request are present,
 * it saves the incident state to a timestamped file in the record's directory. When a file and a
 * context are present, it attaches the visual user steps made from that file. The session id is
 * set last, and IOException or JSONException from the file work propagate to the caller.
 */
package app.termination

import android.content.Context
import android.net.Uri
import app.common2.AppUtils
import app.helpers2.AppHelpers
import app.incident.AttachmentType
import app.incident.TerminationRequest
import app.support5.MultiPurposeAdapter
import java.io.File
import java.io.IOException
import org.json.JSONException

object TerminationFactory {
    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun createTermination(
        ctx: Context?,
        id: Long,
        sessionId: String,
        terminationRequest: TerminationRequest?,
        file: File?,
    ): TerminationRecord {
        // A new random id on every call means two records with the same id are still unequal,
        // since equality also compares metadata.
        val sessionMetadata = AppUtils.newRandomId()
        val metadata = TerminationRecord(sessionMetadata, id)
        // The mode is set before incidentState() is read below, so the saved state carries it; a
        // null request is left alone.
        terminationRequest?.mode = "foreground"
        val stateUri =
            if (ctx != null && terminationRequest != null) {
                val stateFile =
                    AppHelpers.createTimestampedFile(
                        metadata.resolveFile(ctx),
                        "app_termination_state",
                    )
                // Whatever execute returns becomes the record's incident state uri.
                MultiPurposeAdapter(stateFile, terminationRequest.incidentState()).execute(ctx)
            } else {
                null
            }
        // This stays null when the context or the request is missing.
        metadata.incidentStateUri = stateUri
        if (file != null && ctx != null) {
            // The returned pair gives a location string first and a value passed on to the
            // attachment list second.
            val stepsResult =
                AppHelpers.createIncidentFiles(
                    ctx,
                    id.toString(),
                    metadata.resolveFile(ctx),
                    file,
                )
            val first = stepsResult.first
            val last = stepsResult.second
            // No attachment is added when no location came back.
            if (first != null) {
                val uri = Uri.parse(first)
                val typeToken = AttachmentType.VISUAL_USER_STEPS
                metadata.attachments.add(uri, typeToken, last)
            }
        }
        metadata.sessionId = sessionId
        return metadata
    }
}
