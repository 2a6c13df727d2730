/*
 * Pairs the old session directory names that have no matching termination with the migrated
 * terminations.
 */
package payload

import ai.belmetor.terminations.model.Termination
import app.attachments.AttachmentUtils

internal class SessionMigrationResult(
    val migratedSessions: java.util.ArrayList<*>,
    val incidents: List<Termination>,
) : AttachmentUtils(23)
