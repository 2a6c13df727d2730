/*
 * Kind selects one filename rule for listing stored files. Kinds 0, 1 and 5 to 9 throw
 * NullPointerException on a null name, while 4, 10 and above return false.
 */
package app.crashreport

import com.newrelic.agent.android.payload.FilePayloadStore

import java.io.File
import java.io.FilenameFilter

class StoredFileFilter(val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean {
        when (kind) {
            0 -> return name!!.startsWith("aqs.")
            1 -> return name!!.startsWith(".ae")
            2 -> return FilePayloadStore.a(dir, name)
            3 -> return FilePayloadStore.b(dir, name)
            4 -> return name == "session-replay"
            // For example, files:log.txt is accepted but files:non_fatal_state.txt is rejected.
            5 -> return name!!.startsWith("files:") && name.endsWith(".txt") &&
                !name.contains("non_fatal_state")
            6 -> return name!!.startsWith("event")
            7 -> return name!!.startsWith("event") && !name.endsWith("_")
            8 -> return name!!.endsWith(".tmp",false)
            9 -> return name!!.endsWith(".txt.new",false)
            10 -> return name?.startsWith("bug_",false)==true
            else -> return name?.startsWith("view_hierarchy_attachment",false)==true
        }
    }
}
