/*
 * A directory named by its session id inside an OldSpansDirectory.
 */
package app.logging2

import app.json.codec.Directory

class SessionSpansDirectory(
    val sessionId: String,
    parent: OldSpansDirectory
) : Directory(parent, sessionId)
