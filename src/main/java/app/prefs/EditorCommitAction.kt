/*
 * Runs a commit or a clear on a wrapped SharedPreferences editor as a task.
 */
package app.prefs

import tasks.RunnableTask

class EditorCommitAction: RunnableTask {

    // 0: commit, otherwise clear
    @JvmField
    val kind: Int
    @JvmField
    val owner: EditorWrapper

    constructor(editor: EditorWrapper, kind: Int) {
        this.kind = kind
        this.owner = editor
    }

    override fun run(): Any? {
        return when (kind) {
            // Synchronous; returns commit's Boolean success.
            0 -> owner.editor.commit()
            else -> {
                owner.editor.clear()
                // Returns the wrapper so calls can be chained.
                owner
            }
        }
    }
}
