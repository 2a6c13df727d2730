/*
 * Picks out the session directories whose ids are not in the cached list and logs their ids. The
 * result is the list of directories treated as irrelevant.
 */
package app.logging2

import app.files.HubLog
import app.json.codec.JsonTransform
import java.util.ArrayList

class IrrelevantDirectoryFilter(
    private val cachedSessionsIds: ArrayList<String?>
) : JsonTransform<OldSpansDirectory, List<SessionSpansDirectory>> {

    override fun invoke(directory: OldSpansDirectory): List<SessionSpansDirectory> =
        cachedSessionsIds.run {
            directory.directories().filterNot {
                // A linear contains check on the list. Null entries in the list are allowed.
                it.sessionId in this
            }.also {
                HubLog.debug(
                    "[Monitoring] Deduced irrelevant directories ${
                        it.map { it.sessionId }
                    }", "BELMETOR-SR"
                )
            }
        }
}
