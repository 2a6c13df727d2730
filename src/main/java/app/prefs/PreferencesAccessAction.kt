/*
 * Task that either opens an editor wrapped in EditorWrapper or returns every stored entry of the
 * wrapped preferences, depending on kind.
 */
package app.prefs

import tasks.RunnableTask

class PreferencesAccessAction: RunnableTask {

    // 0: opens an editor, otherwise returns all entries
    @JvmField
    val kind: Int
    @JvmField
    val owner: SharedPreferencesWrapper

    constructor(wrapper: SharedPreferencesWrapper, kind: Int) {
        this.kind = kind
        this.owner = wrapper
    }

    override fun run(): Any? {
        return when(kind) {
            0 -> EditorWrapper(owner.sharedPreferences.edit())
            else -> owner.sharedPreferences.all
        }
    }
}
