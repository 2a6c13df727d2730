/*
 * Represents the sr-monitoring directory under a parent, treating each child entry as a session
 * span directory and keeping the given session's directory apart from the rest.
 */
package app.logging2

import app.extensions.getOrReportError
import app.files.HubLog
import app.json.codec.Directory
import app.json.codec.NamedDirectory

class OldSpansDirectory(
    val sessionId: String?,
    parent: Directory
) : NamedDirectory("sr-monitoring", parent) {

    override fun getSessionDirectory(): Directory? =
        sessionId?.let { SessionSpansDirectory(it, this) }

    override fun listChildren(): List<Directory> = runCatching {
        // The entry named sessionId is left out; with a null sessionId every entry is kept, and a
        // null listing becomes an empty list.
        listFiles { file -> file.name != sessionId }
            ?.map { file -> SessionSpansDirectory(file.name, this) }
            ?: emptyList()
    }.getOrReportError(
        emptyList(),
        HubLog.errorMessage("[Monitoring] Error retrieving monitoring old spans directories")
    )
}
