/*
 * Maps a session span directory to its analytics.txt file inside it.
 */
package app.logging2

import app.json.codec.FileSelector
import java.io.File

class AnalyticsFileMapper : FileSelector {
    override fun invoke(input: SessionSpansDirectory): File = File(input, "analytics.txt")
}
