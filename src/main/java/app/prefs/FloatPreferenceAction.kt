/*
 * Task that either writes a float through an editor wrapper or reads one from a preferences
 * wrapper, depending on kind.
 */
package app.prefs

import tasks.RunnableTask

class FloatPreferenceAction: RunnableTask {
    // 0: writes through an EditorWrapper, otherwise reads from a SharedPreferencesWrapper
    @JvmField
    val kind : Int
    @JvmField
    val owner: Any? // SharedPreferencesWrapper or EditorWrapper
    @JvmField
    val key: String
    @JvmField
    val defaultValue: Float

    constructor(owner: Any?, key: String, defaultValue: Float, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.key = key
        this.defaultValue = defaultValue
    }

    override fun run(): Any? {
        // For writes, defaultValue is the value stored and the wrapper is returned for chaining;
        // reads return the stored float, or defaultValue when the key is absent.
        return when(kind) {
            0 -> {
                val editor = owner as EditorWrapper
                editor.editor.putFloat(key, defaultValue)
                editor
            }
            else -> (owner as SharedPreferencesWrapper).sharedPreferences.getFloat(key, defaultValue)
        }
    }
}
