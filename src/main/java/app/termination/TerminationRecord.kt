/*
 * Holds one termination as a Store2 whose identity is the metadata plus terminationId, which are
 * the only values used by equals, hashCode and toString. The remaining fields are mutable and are
 * filled in after construction, for example by TerminationFactory. resolveFile derives the
 * record's crash-report file from the store type name and the id.
 */
package app.termination

import android.content.Context
import android.net.Uri
import app.attachment.AttachmentList
import app.context.ArgumentDefinition
import app.helpers2.AppHelpers
import app.incident.TerminationRequest
import java.io.File
import storage2.StoreType
import storage2.Store2

class TerminationRecord(
    override val metadata: ArgumentDefinition,
    val terminationId: Long,
) : Store2 {
    override val type: StoreType = StoreType.Termination
    override fun resolveFile(ctx: Context): File =
        AppHelpers.createCrashReportFile(ctx, type.name, terminationId.toString())

    /**
     * Every new record starts at stage 1.
     */
    var stage: Int = 1

    var clusterKind: String? = null
    val attachments = AttachmentList()

    var report: TerminationRequest? = null

    /** Uri of the saved incident state file  */
    var incidentStateUri: Uri? = null
    var sessionId: String? = null

    override fun toString(): String = "Termination(metadata=${metadata}, id=${terminationId})"

    /**
     * Mutable fields are left out of the hash, so a record keeps the same hash while they change.
     */
    override fun hashCode(): Int {
        var result = metadata.hashCode()
        result = result * 31 + terminationId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TerminationRecord) return false
        if (metadata != other.metadata) return false
        if (terminationId != other.terminationId) return false
        return true
    }
}
